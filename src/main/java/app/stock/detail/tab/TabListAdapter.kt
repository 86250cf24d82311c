package app.stock.detail.tab

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import chart.axis.AxisScale
import h.f.b.a.f.e_2
import java.text.DecimalFormat

class TabListAdapter {

    class AxisLabelFormatter(private val axis: AxisScale): e_2() {

        override fun a(value: Float): String {
            return axis.doAxisLabelFormat(value)
        }
    }
    class AxisLabelFormatterAlt(private val axis: AxisScale): e_2() {

        override fun a(value: Float): String {
            return axis.doAxisLabelFormat(value)
        }
    }
    class DecimalValueFormatter(private val format: DecimalFormat): e_2() {
        override fun a(value: Float): String {
            return format.format(value)
        }
    }
    /**
     * The value is taken as already a percentage. With pattern "0.00", 1.5f gives "1.50%", not
     * "150.00%".
     */
    class PercentValueFormatter(private val format: DecimalFormat): e_2() {

        override fun a(value: Float): String {
            return format.format(value) + "%"
        }
    }
    /**
     * One shared instance with no state. It flips only the clicked view's isSelected.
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
     * Selected means the layout is hidden. The holder must be an SsbkLabelViewHolder, or the click
     * throws ClassCastException.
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
