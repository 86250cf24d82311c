/*
 * Binds RecyclerView rows from two sources matched by position. The base adapter's string rows
 * give the price at index 1 and the range at index 2. The stocks list gives the base info bean at
 * the same position to the stock info view.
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
 * ETF适配器
 *
 * @param context 上下文
 * @param stocks 股票列表
 */
class EtfAdapter(private val context: Context, stocks: List<BaseInfoBean>?) : AbstractRecyclerAdapter<List<String>>() {

    /**
     * Kept as a mutable property so that setStocks can swap the list; the constructor argument is
     * only the starting list.
     */
    private var stocks: List<BaseInfoBean>? = stocks

    /**
     * 重新设置stocks
     */
    fun setStocks(stocks: ArrayList<BaseInfoBean>?) {
        this.stocks = stocks
    }

    /**
     * A blank cell shows "--" and index 0 is never shown. A null stocks list or a null bean leaves
     * the stock info view as it was.
     */
    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EtfViewHolder) {
            val datas: List<String>? = list[position]
            if (datas != null) {
                if (datas.size > 1) {
                    holder.priceView.text = if (!StringUtils.isBlank(datas[1])) datas[1] else "--"
                }
                if (datas.size > 2) {
                    holder.rangeView.text = if (!StringUtils.isBlank(datas[2])) datas[2] else "--"
                }
            }
            val stockBean = stocks?.get(position)
            stockBean?.let {
                holder.stockInfoView.setData(stockBean)
            }
        }
    }

    override fun getItemViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder? {
        val view = LayoutInflater.from(context).inflate(LayoutRes.shhxj_market_etf_list_item, parent, false)
        return EtfViewHolder(view)
    }

    override fun hasFooterLoading(): Boolean {
        return true
    }

    class EtfViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stockInfoView: StockBaseInfoView = itemView.findViewById(ViewIds.stock_info_view)!!
        val priceView: ValueTextView = itemView.findViewById(ViewIds.tv_new_price)!!
        val rangeView: TextView = itemView.findViewById(ViewIds.tv_range)!!
    }
}
