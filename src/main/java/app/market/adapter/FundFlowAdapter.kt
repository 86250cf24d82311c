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
     * Per-position data kept as given. bindView draws only from the base adapter's list.
     */
    private var stringsByPosition: SparseArray<List<String>>? = null
    private var beansByPosition: SparseArray<BaseInfoBean>? = null

    /**
     * Replaces both arrays together, and null clears them. Nothing is redrawn here.
     */
    fun updateData(strings: SparseArray<List<String>>?, beans: SparseArray<BaseInfoBean>?, position: Int) {
        stringsByPosition = strings
        beansByPosition = beans
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FundFlowViewHolder) {
            val stock = list[position]
            if (stock != null) {
                // Every field falls back to "--" when blank. Because all four are always written,
                // a reused row never shows another stock's text. A null item leaves the row
                // untouched.
                holder.nameView.text = if (!StringUtils.isBlank(stock.name)) stock.name else "--"
                holder.codeView.text = if (!StringUtils.isBlank(stock.code)) stock.code else "--"
                holder.rangeView.text = if (!StringUtils.isBlank(stock.changeRange)) stock.changeRange else "--"
                holder.incomeView.text = if (!StringUtils.isBlank(stock.value)) stock.value else "--"
            }
        }
    }

    override fun getItemViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder? {
        val view = LayoutInflater.from(context).inflate(LayoutRes.shhxj_market_fund_flow_list_item, parent, false)
        return FundFlowViewHolder(view)
    }

    /**
     * Holds the four columns: name, code, change range and value.
     */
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
            // 仅创建监听器，未设置到任何视图
            FundFlowClickListener()
        }

        class FundFlowClickListener : View.OnClickListener {
            override fun onClick(v: View?) {
                v?.let {
                    // Only a view carrying a tag sends a report event. A null or untagged view
                    // does nothing.
                    if (v.tag != null) {
                        PageHelper.reportEvent("sname:$(it.name)")
                    }
                }

            }
        }
    }
}
