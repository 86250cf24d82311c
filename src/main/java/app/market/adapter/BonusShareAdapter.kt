/*
 * Fills RecyclerView rows from two sources matched by position. The base adapter's list of string
 * rows gives the plan and time texts at index 1 and 2. A separate list of base info beans gives
 * the stock info view its bean at the same position. setStocks swaps that bean list after
 * construction.
 */
package app.market.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.StringUtils
import app.resources.LayoutRes
import app.resources.ViewIds
import app.ui.recycler.AbstractRecyclerAdapter
import com.jd.jr.stock.core.bean.stock.BaseInfoBean
import com.jd.jr.stock.core.view.StockBaseInfoView
import ui.widget.text.ValueTextView

/**
 * 分红送股列表适配器
 *
 * @param context 上下文
 * @param stocks 股票列表
 */
class BonusShareAdapter(private val context: Context, private var stocks: List<BaseInfoBean>?) : AbstractRecyclerAdapter<List<String>>() {

    /**
     * 重新设置stocks
     */
    fun setStocks(stocks: ArrayList<BaseInfoBean>?) {
        // Replaces only the reference and redraws nothing, so the caller must trigger a refresh
        // before bound rows show the new beans.
        this.stocks = stocks
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BonusShareViewHolder) {
            val datas = list[position]
            if (datas != null) {
                // Index 0 of a row is never shown, and a blank cell shows "--". A row with only
                // two entries updates the plan view and leaves the time view untouched.
                if (datas.size > 1) {
                    holder.planView.text = if (!StringUtils.isBlank(datas[1])) datas[1] else "--"
                }
                if (datas.size > 2) {
                    holder.timeView.text = if (!StringUtils.isBlank(datas[2])) datas[2] else "--"
                }
            }
            val stockBean = stocks?.get(position)
            stockBean?.let {
                holder.stockInfoView.setData(stockBean)
            }
        }
    }

    override fun getItemViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder? {
        val view = LayoutInflater.from(context).inflate(LayoutRes.shhxj_market_bonus_share_market_list_item, parent, false)
        return BonusShareViewHolder(view)
    }

    override fun hasFooterLoading(): Boolean {
        return true
    }

    class BonusShareViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stockInfoView: StockBaseInfoView = itemView.findViewById(ViewIds.stock_info_view)!!
        val planView: ValueTextView = itemView.findViewById(ViewIds.tv_bonus_plan)!!
        val timeView: TextView = itemView.findViewById(ViewIds.tv_bonus_time)!!
    }
}
