/*
 * Turns sparse row data and base info beans into StockBean items and shows each one as a four-text
 * row of name, code, change range and value. updateData builds the whole list, passes it to
 * refreshNotRefreshUI and then calls notifyDataSetChanged. bindView stores each bean in its item
 * view's tag, and the click listener reads that tag to report the stock's name.
 */
package app.market.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.SparseArray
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
import com.jd.jr.stock.core.bean.stock.BaseInfoBean

/**
 * 资金流向适配器
 *
 * @param context 上下文
 */
class FundFlowAdapter(private val context: Context) : AbstractRecyclerAdapter<StockBean>() {
    /**
     * Shows one row per position of the arrays: name and code from the stock's base info, value
     * and change range from the row's cells (request column c at index c + 1, as
     * MarketRankingListBean reads them). null clears the rows.
     */
    fun updateData(strings: SparseArray<List<String>>?, beans: SparseArray<BaseInfoBean>?, position: Int) {
        val stocks = ArrayList<StockBean>()
        // Rows are walked by sparse-array index, and each row's key picks its bean, so rows and
        // beans pair by key rather than by order. A row with key 5 takes beans.get(5), and a
        // missing bean leaves name and code null, which bindView shows as "--".
        for (i in 0 until (strings?.size() ?: 0)) {
            val row = strings!!.valueAt(i)
            val info = beans?.get(strings.keyAt(i))
            stocks.add(StockBean().apply {
                name = info?.getString("name")
                code = info?.getString("code")
                // Because getOrNull is used, a row with fewer than four cells gives a null value
                // or range instead of throwing.
                value = row?.getOrNull(2)
                changeRange = row?.getOrNull(3)
            })
        }
        refreshNotRefreshUI(stocks)
        notifyDataSetChanged()
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FundFlowViewHolder) {
            val stock = list[position]
            if (stock != null) {
                holder.nameView.text = if (!StringUtils.isBlank(stock.name)) stock.name else "--"
                holder.codeView.text = if (!StringUtils.isBlank(stock.code)) stock.code else "--"
                holder.rangeView.text = if (!StringUtils.isBlank(stock.changeRange)) stock.changeRange else "--"
                holder.incomeView.text = if (!StringUtils.isBlank(stock.value)) stock.value else "--"
                // The click listener reads this tag to build its report.
                holder.itemView.tag = stock
            }
        }
    }

    override fun getItemViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder? {
        val view = LayoutInflater.from(context).inflate(LayoutRes.shhxj_market_fund_flow_list_item, parent, false)
        return FundFlowViewHolder(view)
    }

    class FundFlowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(ViewIds.tv_fund_flow_list_item_name)!!
        val codeView: TextView = itemView.findViewById(ViewIds.tv_fund_flow_list_item_code)!!
        val rangeView: TextView = itemView.findViewById(ViewIds.tv_fund_flow_list_item_range)!!
        val incomeView: TextView = itemView.findViewById(ViewIds.tv_fund_flow_list_item_income)!!

        init {
            attachClickListener()
        }

        @SuppressLint("ClickableViewAccessibility")
        fun attachClickListener() {
            itemView.setOnClickListener(FundFlowClickListener())
        }

        /**
         * Casts the tag to StockBean, which holds for tags set by bindView; a view with no tag
         * reports nothing.
         */
        class FundFlowClickListener : View.OnClickListener {
            override fun onClick(v: View?) {
                v?.let {
                    if (v.tag != null) {
                        PageHelper.reportEvent("sname:${(it.tag as StockBean).name}")
                    }
                }

            }
        }
    }
}
