/*
 * Shows StockBean items in a three-text row of name, code and change range, with "--" for any
 * blank field. Each view holder installs its own click listener when it is created. That listener
 * reports an event only for an item view whose tag is non-null.
 */
package app.market.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.PageHelper
import app.common.util.StringUtils
import app.resources.LayoutRes
import app.resources.ViewIds
import app.ui.recycler.AbstractRecyclerAdapter
import com.jd.jr.stock.core.bean.StockBean

/**
 * 通用类型适配器，相当于普通listview的adapter
 *
 * @param context 上下文
 */
class CommonListAdapter(private val context: Context) : AbstractRecyclerAdapter<StockBean>() {

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommonViewHolder) {
            val stock = list[position]
            if (stock != null) {
                // Any value that StringUtils.isBlank accepts, for name, code or range alike, is
                // shown as "--" instead.
                holder.firstTextView.text = if (!StringUtils.isBlank(stock.name)) stock.name else "--"
                holder.secondTextView.text = if (!StringUtils.isBlank(stock.code)) stock.code else "--"
                holder.thirdTextView.text = if (!StringUtils.isBlank(stock.changeRange)) stock.changeRange else "--"
            }
        }
    }

    override fun getItemViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder? {
        val view = LayoutInflater.from(context).inflate(LayoutRes.shhxj_market_common_list_item_three, parent, false)
        return CommonViewHolder(view)
    }

    class CommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val firstTextView: TextView = itemView.findViewById<TextView>(ViewIds.tv_content1)!!
        val secondTextView: TextView = itemView.findViewById<TextView>(ViewIds.tv_content2)!!
        val thirdTextView: TextView = itemView.findViewById<TextView>(ViewIds.tv_content3)!!

        /**
         * The listener is attached once per holder at creation rather than on each bind, so a
         * recycled holder keeps the same listener.
         */
        init {
            attachClickListener()
        }


        @SuppressLint("ClickableViewAccessibility")
        fun attachClickListener() {
            // 创建监听器并设置到条目视图
            itemView.setOnClickListener(CommonClickListener())
        }

        /**
         * Stateless listener that reads the clicked view's tag and sends no report when the tag is
         * null.
         */
        class CommonClickListener : View.OnClickListener {
            override fun onClick(v: View?) {
                v?.let {
                    if (v.tag != null) {
                        PageHelper.reportEvent("sname:$(it.name)")
                    }
                }
            }
        }
    }
}
