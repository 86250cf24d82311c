/*
 * Shows a vertical list in which each row displays the first two values of a bean's data list,
 * with "--" standing in for a missing or blank value. The view installs its linear layout manager
 * at construction, and setData then builds a new adapter from the given list each time it is
 * called. The adapter reads each bean only while binding its row and keeps no other state.
 */
package com.jd.jr.stock.market.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.StringUtils
import com.jd.jt2.R
import com.jd.jr.stock.frame.widget.CustomRecyclerView
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager
import com.jd.jr.stock.market.bean.DragonTigerDetailHeadItemBean

/**
 * 龙虎榜：头部营业部数组下方
 */
class DragonTigerHeadBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CustomRecyclerView(context, attrs, defStyleAttr) {
    class DragonTigerHeadAdapter(val context: Context, var items: List<DragonTigerDetailHeadItemBean>?) : RecyclerView.Adapter<DragonTigerHeadAdapter.DragonTigerHeadViewHolder>() {
        override fun onBindViewHolder(viewHolder: DragonTigerHeadViewHolder, i: Int) {
            // Both labels are reset first because holders are recycled; without this a row whose
            // bean has fewer values would keep text from an earlier binding.
            viewHolder.name1.text = "--"
            viewHolder.name2.text = "--"
            items?.get(i)?.apply {
                this.data?.let {
                    if (it.isNotEmpty()) {
                        viewHolder.name1.text = if (!StringUtils.isBlank(it[0].value)) it[0].value
                        else "--"
                    }
                    // Only index 1 fills the second label, so entries past the second are ignored;
                    // a single-value bean shows its value and "--".
                    if (it.size >= 2) {
                        viewHolder.name2.text = if (!StringUtils.isBlank(it[1].value)) it[1].value
                        else "--"
                    }
                }
            }
        }


        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        override fun onCreateViewHolder(view: ViewGroup, i: Int): DragonTigerHeadViewHolder {
            return DragonTigerHeadViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.shhxj_view_tiger_head_bottom_item, view, false))
        }
        class DragonTigerHeadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val name1: TextView = itemView.findViewById(R.id.tv_name1)!!
            val name2: TextView = itemView.findViewById(R.id.tv_name2)!!
        }
    }

    init {
        // The layout manager must be present before an adapter is set, or no rows are laid out.
        layoutManager = CustomLinearLayoutManager(context)
    }

    fun setData(context: Context, list: List<DragonTigerDetailHeadItemBean>?) {
        // A null list sets the adapter to null, which clears any rows already shown; a non-null
        // list always gets a fresh adapter rather than reusing the old one.
        adapter = list?.let { DragonTigerHeadAdapter(context, it) }
    }
}
