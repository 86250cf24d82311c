/*
 * Shows a recycler list with a bar-chart header of restricted-share unlock values, followed by one
 * row per entry in the adapter's list. updateData stores the chart bean and collects stock info;
 * it does not refresh the views itself. bindView dispatches on the holder type. ChartHolder sets
 * up the fixed chart styling once, in its init block, and bindChart then rebuilds the bar data on
 * each bind. Each row reads its string fields from the inherited list and its stock info from
 * mStocksData at the same position, so both lists must stay index-aligned.
 */
package app.market.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chart.util.NumberUtils as FormatUtils
import app.charting.formatter.BaseValueFormatter
import app.color.ThemeColors
import app.common.util.StringUtils
import com.jd.jt2.R
import app.ui.recycler.AbstractRecyclerAdapter
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.formatter.YAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.ViewPortHandler
import com.jd.jr.stock.core.bean.stock.BaseInfoBean
import com.jd.jr.stock.core.chart.MarketBarChart
import com.jd.jr.stock.core.view.StockBaseInfoView
import com.jd.jr.stock.market.bean.NoTradableChartBean
import java.math.BigDecimal

/**
 * 限售股解禁 包含市值和股票列表
 */
class NonTradeMarketAdapter(
        val mContext: Context,
        var mChartData: NoTradableChartBean?,
        var mStocksData: ArrayList<BaseInfoBean>?
): AbstractRecyclerAdapter<List<String>>() {

    /**
     * Every non-header view type gets a StockHolder, so rows share one layout.
     */
    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        val view = LayoutInflater.from(mContext).inflate(R.layout.shhxj_market_non_trade_market_list_item, parent, false)
        return StockHolder(view)
    }

    /**
     * The header arrives as a ChartHolder from getHeaderViewHolder, and every other holder is a
     * row.
     */
    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StockHolder) {
            bindStockItem(position, holder)
        } else if (holder is ChartHolder) {
            bindChart(holder)
        }
    }

    /**
     * Only the view is inflated here. ChartHolder's init applies the chart styling, and bindChart
     * later fills in the data.
     */
    override fun getHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.shhxj_market_non_trade_market_head, parent, false)
        return ChartHolder(view, mContext)
    }


    /**
     * The chart bean is always replaced, even by null. A null stock list keeps the current stocks,
     * and a non-null one is appended: 3 existing plus 2 new gives 5, matched to rows by position.
     */
    fun updateData(chartData: NoTradableChartBean?, stocksData: ArrayList<BaseInfoBean>?) {
        this.mChartData = chartData
        if(stocksData != null) {
            // New stocks are appended, never replaced. If mStocksData was null, the new list is
            // used as it.
            if (this.mStocksData == null) this.mStocksData = stocksData else this.mStocksData?.addAll(stocksData)
        }
    }

    override fun hasHeader(): Boolean {
        return true
    }

    override fun hasFooterLoading(): Boolean {
        return true
    }

    /**
     * Index 0 fills time, 2 fills num and 3 fills ratio; index 1 is not read. A blank value shows
     * "--". For ["a","b","","5%"] the row shows a, --, 5%. A missing index leaves that TextView as
     * it was.
     */
    private fun bindStockItem(pos: Int, holder: StockHolder) {
        // 数据
        val item = list[pos]
        if (item != null) {
            if (item.isNotEmpty()) holder.time.text = if(!StringUtils.isBlank(item[0])) item[0] else "--"
            if (item.size > 2) holder.num.text = if(!StringUtils.isBlank(item[2])) item[2] else "--"
            if (item.size > 3) holder.ratio.text = if(!StringUtils.isBlank(item[3])) item[3] else "--"
        }

        // Uses the same pos as list, so mStocksData must hold the stock for each row at the
        // matching index.
        if(mStocksData != null && mStocksData!![pos] != null) {
            holder.stockInfoView.setData(mStocksData!![pos])
        }
    }

    /**
     * Builds a new BarData on every bind, so the chart always shows the current mChartData.
     */
    private fun bindChart(holder: ChartHolder) {
        ThemeColors.isNightMode()
        val xAxis = ArrayList<String>()
        val entries = ArrayList<BarEntry>()
        xAxis.clear()
        // Any exception is logged and the chart is cleared, so no earlier data stays on it.
        try {
            if (mChartData != null) {
                if (mChartData!!.list != null) {
                    // For each point, the x label is the day part of its date. The bar height is
                    // its num string parsed by BigDecimal, with null parsed as "0": num "1500000"
                    // gives a bar of 1500000f at x index i.
                    val count = mChartData!!.list!!.size
                    for (i in 0..(count - 1)) {
                        xAxis.add(FormatUtils.getDayPart(mChartData!!.list!![i]?.date))
                        val num = FormatUtils.formatWithoutUnit(mChartData!!.list!![i]?.num)
                        var itemValue = num?.toFloat()
                        // A non-numeric num throws here, and the catch block clears the chart.
                        itemValue = BigDecimal(mChartData!!.list!![i]?.num ?: "0").toFloat()
                        val entry = BarEntry(itemValue, i, "")
                        entries.add(entry)
                    }
                }

                // A blank or missing title falls back to the default label.
                holder.title.text = if(!StringUtils.isBlank(mChartData?.title)) mChartData?.title else "限售股解禁市值"
            }

            //设置颜色
            val blue: Int = ThemeColors.getColor(mContext, R.color.shhxj_color_blue)
            // The same themed blue colours both the bars and their value text.
            val color: Int = blue

            // With mChartData null, the chart still gets a dataset with no entries and no x
            // labels.
            val dataset = BarDataSet(entries, "")
            dataset.color = color
            dataset.setDrawValues(false)
            dataset.setBarSpacePercent(70f)
            dataset.isHighlightEnabled = false
            // BarValueFormatter gives bar labels the same formatting as the left axis labels.
            dataset.valueFormatter = BarValueFormatter()
            val sets = ArrayList<IBarDataSet>()
            sets.add(dataset)
            val data = BarData(xAxis, sets)
            data.setValueTextSize(11f)
            // BarData.setDrawValues applies to every dataset it holds, so this later call turns
            // value drawing back on for the dataset above.
            data.setDrawValues(true)

            data.setValueTextColor(color)
            // invalidate forces the chart to redraw with the new data.
            holder.chart.data = data
            holder.chart.invalidate()
        } catch (e: Exception) {
            Log.e("NonTradeMarketAdapter", "bindChart failed", e)
            holder.chart.clear()
        }
    }

    class StockHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val time = itemView.findViewById<TextView>(R.id.tv_stock_time)
        val stockInfoView = itemView.findViewById<StockBaseInfoView>(R.id.stock_info_view)
        val num = itemView.findViewById<TextView>(R.id.tv_stock_num)
        val ratio = itemView.findViewById<TextView>(R.id.tv_stock_ratio)
    }

    /**
     * Holds the header views; the init block runs once for each holder, not on each bind.
     */
    class ChartHolder(itemView: View, mContext: Context) : RecyclerView.ViewHolder(itemView) {
        val chart = itemView.findViewById<MarketBarChart>(R.id.non_trade_bar_chart)
        val title = itemView.findViewById<TextView>(R.id.tv_title)
        private val healthChartRemarkTv = itemView.findViewById<TextView>(R.id.tv_tip_title)
        private val isNightMode = ThemeColors.isNightMode()

        /**
         * A single shared formatter for left-axis labels: the float is converted with formatPlain,
         * then given units by formatUnits.
         */
        object AxisValueFormatter : YAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: YAxis?): String {
                return FormatUtils.formatUnits(FormatUtils.formatPlain(value), true)

            }
        }


        init {

            chart.setPinchZoom(false) // scaling can now only be done on x- and y-axis separately

            chart.setTouchEnabled(false) // 是否可以点击
            chart.setDragEnabled(false)// 是否可以拖拽
            chart.setScaleEnabled(false)// 是否可以缩放

            chart.setAutoScaleTransY(true);

            chart.setNoDataText("数据加载中..."); //没有数据时显示的文字
            chart.setDescription("") // 图描述描述
            chart.setDrawGridBackground(false)// 图标背景线

            chart.setHighlightPerTapEnabled(false)

            chart.legend.isEnabled = false//隐藏图例
            chart.axisRight.isEnabled = false //隐藏右边y轴
            chart.setAutoScaleTransY(true)

            val color = ThemeColors.getColor(mContext, R.color.shhxj_color_line)
            val textColor = ThemeColors.getColor(mContext, R.color.shhxj_color_level_two)


            // Grid lines are off on the x axis and labels sit below the bars.
            val xAxis = chart.xAxis
            xAxis.isEnabled = true
            xAxis.setDrawAxisLine(false)
            xAxis.setDrawGridLines(false)
            xAxis.axisLineWidth = 1f
            xAxis.axisLineColor = color
            xAxis.textSize = 11f
            xAxis.textColor = textColor
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setAvoidFirstLastClipping(true)
            xAxis.setLabelsToSkip(0) // x轴标签不跳过，全部显示

            val leftAxis = chart.axisLeft
            leftAxis.isEnabled = true
            leftAxis.setDrawAxisLine(true)
            leftAxis.setDrawGridLines(false)
            leftAxis.axisLineColor = color
            leftAxis.axisLineWidth = 0.5f
            // Fixing the minimum at 0 makes every bar rise from a zero baseline, however small the
            // values are.
            leftAxis.setAxisMinValue(0f)
            leftAxis.textSize = 11f
            leftAxis.textColor = textColor
            // Passing true forces exactly 7 labels, evenly spaced from the minimum to the maximum.
            leftAxis.setLabelCount(7, true)

            leftAxis.valueFormatter = AxisValueFormatter

            // The x-axis line is not drawn, so this limit line at 0 draws the baseline under the
            // bars.
            val ll = LimitLine(0f)
            ll.lineWidth = 0.5f
            ll.lineColor = color
            leftAxis.addLimitLine(ll)
        }
    }
    /**
     * Formats bar value labels the same way as AxisValueFormatter, so the values on the bars read
     * like the axis labels.
     */
    class BarValueFormatter : BaseValueFormatter(), ValueFormatter {

        override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
            return FormatUtils.formatUnits(FormatUtils.formatPlain(value), true)
        }

    }
}
