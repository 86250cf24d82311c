/*
 * Binds a list of PieLegend rows to a RecyclerView as a pie chart legend made of header rows and
 * colored item rows. Each row's own viewType decides both the layout chosen in getItemViewHolder
 * and the binding done in bindView. Both methods compare that type against the companion's
 * viewTypeHeader and viewTypeItem. Item rows take their dot color from chartColors by adapter
 * position, so the legend colors follow row order. Both kinds of row show the key on the left and
 * the value on the right.
 */
package app.market.piechart.legend

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes2
import app.resources.LayoutRes
import app.resources.ViewIds
import app.ui.recycler.AbstractRecyclerAdapter
import com.jd.jr.stock.frame.widget.CircleImageView

/**
 * 类名：PieChartLegendAdapter
 * 描述：饼图图例Adapter
 */
class PieChartLegendAdapter(val mContext: Context) : AbstractRecyclerAdapter<PieLegend>() {
    /**
     * Created once from mContext and reused for every row this adapter inflates.
     */
    private val inflater = LayoutInflater.from(mContext)

    companion object {
        // Holds nine color resources. Item color indexes wrap at this size, so a tenth item
        // repeats the first color.
        val chartColors = intArrayOf(
                ColorRes2.color_chart_blue, ColorRes2.color_chart_purple, ColorRes2.color_chart_blue_light, ColorRes2.color_chart_orange, ColorRes2.color_chart_green_light, ColorRes2.color_chart_red_light, ColorRes2.color_chart_pink, ColorRes2.color_chart_green, ColorRes2.color_chart_yellow
        )

        // The header type is 3 and the item type is 4. Both are var on the companion, so
        // reassigning either changes how every adapter instance classifies rows.
        var viewTypeHeader = 0X3
        var viewTypeItem = viewTypeHeader + 0X1
    }

    override fun bindView(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        val type = getItemType(position)
        // Item rows use the color at (position - 1) % 9: position 1 gets index 0, position 9 gets
        // index 8, and position 10 wraps back to 0. Rows of any other type are left unbound.
        if (type == viewTypeHeader) {
            (viewHolder as? HeaderViewHolder)?.let { holder ->
                holder.leftText.text = mList[position].key
                holder.rightText.text = mList[position].value
            }
        } else if (type == viewTypeItem) {
            (viewHolder as? ItemViewHolder)?.let { holder ->
                // cycle through the chart colors, offset by one row
                holder.colorView.setImageResource(chartColors[(position - 1) % chartColors.size])
                holder.leftText.text = mList[position].key
                holder.rightText.text = mList[position].value
            }
        }
    }

    /**
     * The type comes from the data rather than from the position, so a header can appear anywhere
     * in mList.
     */
    override fun getItemType(itemPosition: Int): Int {
        return mList[itemPosition].viewType
    }

    override fun getItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // A viewType matching neither constant falls back to the item layout and an
        // ItemViewHolder, so an unexpected type still gets a row.
        return if (viewType == viewTypeHeader) {
            val headerView = inflater.inflate(LayoutRes.shhxj_market_header_pie_chart_legend, parent, false)
            HeaderViewHolder(headerView)
        } else if (viewType == viewTypeItem) {
            val itemView = inflater.inflate(LayoutRes.shhxj_market_item_pie_chart_legend, parent, false)
            ItemViewHolder(itemView)
        } else {
            val itemView = inflater.inflate(LayoutRes.shhxj_market_item_pie_chart_legend, parent, false)
            ItemViewHolder(itemView)
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes a layout without this id throw when the holder is built, not later during
         * binding.
         */
        val leftText: TextView = itemView.findViewById(ViewIds.tvLeft)!!
        val rightText: TextView = itemView.findViewById(ViewIds.tvRight)!!
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val colorView: CircleImageView = itemView.findViewById(ViewIds.ivColor)!!
        val leftText: TextView = itemView.findViewById(ViewIds.tvLeft)!!
        val rightText: TextView = itemView.findViewById(ViewIds.tvRight)!!
    }

}
