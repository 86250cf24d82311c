/*
 * Feeds an ExpandableListView with titled groups whose children are stock rows. Three lists share
 * the group index: groups holds titles, childs holds each child's string cells, and stockInfos
 * holds the bean for the child at the same index. Both kinds of row view cache a plain holder in
 * the view tag, and ids are the positions themselves.
 */
package app.market.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import app.quote.display.StockUtils2
import app.resources.DrawableIds2
import app.resources.LayoutRes
import app.resources.ViewIds
import com.jd.jr.stock.core.bean.stock.BaseInfoBean
import com.jd.jr.stock.core.view.StockBaseInfoView

class DragonTigerAdapter(private val context: Context,
                         private val groups: ArrayList<String>,
                         private var childs: ArrayList<List<List<String>>>,
                         private var stockInfos: ArrayList<List<BaseInfoBean>>) : BaseExpandableListAdapter() {

    /**
     * Returns the child's cell list, or the number 0 when the group's list or the child entry is
     * null, so a caller gets Any and has to check its type.
     */
    override fun getChild(parentPosition: Int, childPosition: Int): Any {
        if (childs[parentPosition] == null)
            return 0
        val child = childs[parentPosition][childPosition]
        return if (child != null) {
            child
        } else 0
    }

    override fun getChildId(parentPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    /**
     * Inflates a view and builds a holder only when convertView is null, and otherwise takes the
     * holder from the tag. The bean is read with getOrNull, so a shorter bean list leaves the
     * stock info view unset, while the cells are read by plain indexing.
     */
    override fun getChildView(parentPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View? {
        var view = convertView
        val holder: DragonTigerChildViewHolder
        if (view == null) {
            view = LayoutInflater.from(parent.context).inflate(LayoutRes.shhxj_dragon_tiger_market_child_item, parent, false)
            holder = DragonTigerChildViewHolder()
            holder.stockInfoView = view!!.findViewById(ViewIds.stock_info_view)
            holder.priceView = view.findViewById(ViewIds.tv_stock_price)
            holder.rangeView = view.findViewById(ViewIds.tv_stock_range)
            view.tag = holder
        } else {
            holder = view.tag as DragonTigerChildViewHolder
        }
        if (stockInfos[parentPosition] != null) {
            val baseInfoBean = stockInfos[parentPosition].getOrNull(childPosition)
            if (baseInfoBean != null && holder.stockInfoView != null) {
                holder.stockInfoView!!.setData(baseInfoBean)
            }
        }
        if (childs[parentPosition] == null)
            return view
        val childList = childs[parentPosition][childPosition] ?: return view
        // Cell 1 is the price, and cell 2 is the range that also picks the price color. For cells
        // ["x", "12.30", "+1.5%"] the price shows 12.30, colored by StockUtils2.getPercentColor
        // from "+1.5%". A two-cell row sets the price only and leaves its color as it was.
        if (childList.size >= 2 && holder.priceView != null) {
            holder.priceView!!.text = childList[1]
        }
        if (childList.size >= 3) {
            if (holder.rangeView != null) {
                holder.rangeView!!.text = childList[2]
            }
            holder.priceView?.setTextColor(StockUtils2.getPercentColor(context,childList[2]))
        }
        return view
    }

    /**
     * A null child list counts as zero children, in line with the null checks in getChild and
     * getChildView.
     */
    override fun getChildrenCount(parentPosition: Int): Int {
        return if (childs[parentPosition] != null) childs[parentPosition].size else 0
    }

    override fun getGroup(groupPosition: Int): Any {
        return groups[groupPosition]!!
    }

    override fun getGroupCount(): Int {
        return groups.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View? {
        var view = convertView
        val holder: DragonTigerGroupViewHolder
        if (view == null) {
            view = LayoutInflater.from(parent.context).inflate(LayoutRes.shhxj_dragon_tiger_market_parent_item, parent, false)
            holder = DragonTigerGroupViewHolder()
            holder.titleView = view!!.findViewById(ViewIds.tv_parent_title)
            holder.arrowView = view.findViewById(ViewIds.iv_parent_arrow)
            holder.dividerView = view.findViewById(ViewIds.divider)
            view.tag = holder
        } else {
            holder = view.tag as DragonTigerGroupViewHolder
        }
        // The first group hides its divider and every later group shows it. Both branches run on
        // each bind because a recycled view may come from either kind of group.
        if (groupPosition == 0 && holder.dividerView != null) {
            holder.dividerView!!.visibility = View.GONE
        } else if (holder.dividerView != null) {
            holder.dividerView!!.visibility = View.VISIBLE
        }
        if (holder.titleView != null) {
            holder.titleView!!.text = groups[groupPosition]
        }
        // The arrow points up while the group is expanded and down while it is collapsed, and it
        // is reset on every bind.
        if (isExpanded) {
            if (holder.arrowView != null) {
                holder.arrowView!!.setImageResource(DrawableIds2.shhxj_ic_common_arrow_line_up)
            }
        } else {
            if (holder.arrowView != null) {
                holder.arrowView!!.setImageResource(DrawableIds2.shhxj_ic_common_arrow_line_down)
            }
        }
        return view
    }

    /**
     * Both getGroupId and getChildId return the position, so these ids stay stable only while each
     * position keeps the same item.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    class DragonTigerGroupViewHolder {
        var titleView: TextView? = null
        var arrowView: ImageView? = null
        var dividerView: View? = null
    }

    class DragonTigerChildViewHolder {
        var stockInfoView: StockBaseInfoView? = null
        var priceView: TextView? = null
        var rangeView: TextView? = null
    }
}
