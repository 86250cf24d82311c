/*
 * Renders DragonTigerDetailItem rows into a RecyclerView, building every view in code. Each holder
 * is a vertical root with a title TextView and a column container. The container's orientation is
 * fixed from the view type when the holder is created. bindView clears the holder and refills the
 * container according to the item's type. addColumns is the shared building step: it lays texts
 * out as equal-weight columns and starts a new horizontal row per call only when the container is
 * vertical. Small formatter classes turn float values into text, and two click listeners flip a
 * view's selected state.
 */
package app.stock.detail.tab

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.recycler.AbstractRecyclerAdapter
import chart.axis.AxisScale
import com.jd.jr.stock.market.bean.Cell
import com.jd.jr.stock.market.bean.Label
import fund.proxy.ProxyService
import h.g.a.b.b.router.Router
import h.f.b.a.f.e_2
import java.text.DecimalFormat

/**
 * One list for the F10-style tabs: each DragonTigerDetailItem is a row whose type picks the payload
 * shown (see DragonTigerDetailItem). Cells and labels are laid out as equal-width columns; header
 * rows are bold; a head block's names are picked through the listener with their index.
 */
class TabListAdapter(private val context: Context) : AbstractRecyclerAdapter<DragonTigerDetailItem>() {

    private var stockType: String? = null
    /**
     * Receives the index of a tapped head-block name; while it is null those taps do nothing.
     */
    private var listener: ProxyService? = null

    fun setStockType(stockType: String?) {
        this.stockType = stockType
    }

    fun setListener(listener: ProxyService?) {
        this.listener = listener
    }

    override fun hasEmptyView(): Boolean = true

    /**
     * A position with no item falls back to TYPE_ITEM instead of throwing.
     */
    override fun getItemType(i: Int): Int = list.getOrNull(i)?.type ?: TYPE_ITEM

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 12 dp converted to pixels and truncated; at density 2.0 that gives 24 px left and right
        // and 12 px top and bottom.
        val pad = (context.resources.displayMetrics.density * 12).toInt()
        root.setPadding(pad, pad / 2, pad, pad / 2)
        val title = TextView(context)
        root.addView(title)
        val layout = LinearLayout(context)
        // Types 17 to 20 hold several rows, so their container stacks rows vertically and
        // addColumns adds one horizontal row per call. Other types place all columns side by side
        // in one row. Orientation is set only here, so it depends on a holder always being bound
        // to items of its own view type.
        layout.orientation = if (viewType == 18 || viewType == 19 || viewType == 20 || viewType == 17) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        root.addView(layout)
        return SsbkLabelViewHolder(root, title, layout)
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is SsbkLabelViewHolder) return
        val item = list.getOrNull(position) ?: return
        // Holders are reused across positions, so views, the title listener, the selected flag and
        // the collapsed state from the last bind are all reset first. Without this, a section
        // collapsed at another position would reappear hidden.
        holder.layout.removeAllViews()
        holder.title.visibility = View.GONE
        holder.title.setOnClickListener(null)
        holder.title.isSelected = false
        holder.layout.visibility = View.VISIBLE
        // Types 5 and 9 are header rows and draw all of their columns bold.
        val bold = item.type == 5 || item.type == 9
        when (item.type) {
            4 -> addCell(holder.layout, item.cellItem?.cell, bold)
            5 -> addCell(holder.layout, item.cellHeader?.cell, bold)
            7 -> {
                showTitle(holder, item.cellTitle?.title)
                addCell(holder.layout, item.cellTitle?.cell, bold)
            }
            8 -> addColumns(holder.layout, labelTexts(item.labelItem?.label), bold)
            9 -> {
                addColumns(holder.layout, labelTexts(item.labelHeader?.label), bold)
            }
            10 -> item.labelPair?.let {
                addColumns(holder.layout, if (it.label != null) labelTexts(it.label) else listOf(it.first ?: "--", it.second ?: "--"), bold)
            }
            11 -> addColumns(holder.layout, labelTexts(item.labelFooter?.label), bold)
            12 -> addColumns(holder.layout, labelTexts(item.labelTail?.label), bold)
            13 -> item.tripleLabelTail?.let {
                addColumns(holder.layout, if (it.label != null) labelTexts(it.label) else listOf(it.first ?: "--", it.second ?: "--", it.third ?: "--"), bold)
            }
            14 -> addColumns(holder.layout, labelTexts(item.labelSingle?.label), bold)
            15 -> item.tripleLabel?.let {
                addColumns(holder.layout, if (it.label != null) labelTexts(it.label) else listOf(it.first ?: "--", it.second ?: "--", it.third ?: "--"), bold)
            }
            16 -> item.pairLabel?.let {
                addColumns(holder.layout, labelTexts(it.left) + labelTexts(it.right), bold)
            }
            17 -> item.summary?.let {
                showTitle(holder, "${it.name ?: "--"}  ${it.value ?: "--"}")
                // Item rows are never bold, and a null items list leaves only the title.
                it.items?.forEach { one -> addColumns(holder.layout, listOf(one.name ?: "--", one.value ?: "--"), false) }
            }
            18 -> item.group?.let {
                showTitle(holder, it.title)
                // Tapping the title hides or shows the point rows, using the title's selected flag
                // as the collapsed state.
                holder.title.setOnClickListener(ToggleVisibilityListener(holder))
                it.points?.forEach { point -> addColumns(holder.layout, listOf(point.label ?: "--", it.marker + point.value), false) }
            }
            19 -> item.section?.let {
                showTitle(holder, it.title)
                holder.title.setOnClickListener(ToggleVisibilityListener(holder))
                // The header row is bold. With two weighted points the container ends up with
                // three rows, and the last two rows have three columns each.
                addColumns(holder.layout, listOf(it.head ?: "--", it.subhead ?: "--"), true)
                it.weights?.forEach { point ->
                    addColumns(holder.layout, listOf(point.label ?: "--", it.marker1 + point.value, it.marker2 + point.weight), false)
                }
            }
            20 -> item.labelList?.labels?.forEach { label -> addColumns(holder.layout, labelTexts(label), false) }
            // Type 21 uses a horizontal container, so the names sit side by side in one row and
            // each gets its own click handler.
            21 -> item.headBlock?.names?.forEachIndexed { index, name ->
                val view = addColumns(holder.layout, listOf(name), false)[0]
                // The listener gets the picked name's index.
                view.setOnClickListener { listener?.invoke(index) }
            }
            // 3 (EmptyCell) and unknown types are a blank spacer row.
        }
    }

    /**
     * Titles are always bold; a null text still leaves the title visible, but empty.
     */
    private fun showTitle(holder: SsbkLabelViewHolder, text: String?) {
        holder.title.visibility = View.VISIBLE
        holder.title.text = text ?: ""
        holder.title.typeface = Typeface.DEFAULT_BOLD
    }

    /** The cell's text as one column; a tap opens the cell's jump. */
    private fun addCell(layout: LinearLayout, cell: Cell?, bold: Boolean) {
        // addColumns returns the views it created, so [0] is the single column just added.
        val view = addColumns(layout, listOf(cellText(cell)), bold)[0]
        // Only a cell with a non-null jump becomes tappable; the jump is passed to Router as a
        // string.
        cell?.jump?.let { jump -> view.setOnClickListener { Router.open(context, jump.toString()) } }
    }

    /**
     * A null cell and a null value both show as "--".
     */
    private fun cellText(cell: Cell?): String = cell?.value ?: "--"

    /**
     * A null label or null data gives no texts, so no columns are added for that row.
     */
    private fun labelTexts(label: Label?): List<String> = label?.data?.map { cellText(it) } ?: emptyList()

    /** Adds one equal-width column per text; the first is left-aligned, the others right-aligned. */
    private fun addColumns(layout: LinearLayout, texts: List<String>, bold: Boolean): List<TextView> {
        // In a vertical container each call appends a fresh horizontal row. In a horizontal one
        // the columns go straight into the container, so repeated calls keep widening the same
        // row.
        val row = if (layout.orientation == LinearLayout.VERTICAL) LinearLayout(context).also { layout.addView(it) } else layout
        return texts.mapIndexed { index, text ->
            val view = TextView(context)
            view.text = text
            view.gravity = if (index == 0) Gravity.START else Gravity.END
            if (bold) view.typeface = Typeface.DEFAULT_BOLD
            // Zero width with weight 1 splits the row evenly, so three texts each get a third of
            // the width.
            row.addView(view, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            view
        }
    }

    /** A row: an optional title above the layout that holds the columns. */
    class SsbkLabelViewHolder(itemView: View, val title: TextView, val layout: LinearLayout) : RecyclerView.ViewHolder(itemView)

    /**
     * Each formatter overrides a to turn a float into display text; this one and the next pass the
     * value to the axis scale's large-value formatting.
     */
    class AxisLabelFormatter(private val axis: AxisScale): e_2() {

        override fun a(value: Float): String {
            return axis.formatLargeValue(value)
        }
    }
    class AxisLabelFormatterAlt(private val axis: AxisScale): e_2() {

        override fun a(value: Float): String {
            return axis.formatLargeValue(value)
        }
    }
    /**
     * Formats the value with the supplied DecimalFormat pattern.
     */
    class DecimalValueFormatter(private val format: DecimalFormat): e_2() {
        override fun a(value: Float): String {
            return format.format(value)
        }
    }
    /**
     * Works like DecimalValueFormatter, with a percent sign appended to the formatted result.
     */
    class PercentValueFormatter(private val format: DecimalFormat): e_2() {

        override fun a(value: Float): String {
            return format.format(value) + "%"
        }
    }
    /**
     * Flips the tapped view's selected state on each click and changes nothing else.
     */
    object ToggleSelectListener : View.OnClickListener {

        override fun onClick(view: View) {
            if (view.isSelected) {
                view.isSelected = false
            } else {
                view.isSelected = true
            }
        }
    }
    /**
     * The title's selected flag doubles as the collapsed state. The first tap selects the title
     * and hides the column container, and the next tap restores both.
     */
    class ToggleVisibilityListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener {

        override fun onClick(view: View) {
            if (view.isSelected) {
                view.isSelected = false
                (holder as SsbkLabelViewHolder).layout.visibility = View.VISIBLE
            } else {
                view.isSelected = true
                (holder as SsbkLabelViewHolder).layout.visibility = View.GONE
            }
        }
    }
}
