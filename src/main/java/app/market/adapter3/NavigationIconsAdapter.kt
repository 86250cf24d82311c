/*
 * Binds navigation entries, each an icon with a title, into fixed-width cells of a RecyclerView.
 * update sets the icon size, the cell width and the text color, and updateIcons re-chooses only
 * the color. Both only change fields that bindView reads, so rows already on screen keep their old
 * look until they are bound again. bindView picks the icon URL and applies the text color
 * according to night mode each time a row is bound.
 */
package app.market.adapter3

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.color.ThemeColors
import app.image.load.ImageLoader
import app.res2.LayoutRes
import app.res2.ViewIds
import app.ui.recycler.AbstractRecyclerAdapter
import app.ui.recycler.PlaceholderViewHolder
import com.jd.jr.stock.template.bean.NavigationItemBean

class NavigationIconsAdapter(private val context: Context)
    : AbstractRecyclerAdapter<NavigationItemBean>() {
    /**
     * Stays 0 until update is called, so rows bound before that get a zero-sized icon and a
     * zero-wide cell.
     */
    private var iconSize: Int = 0
    private var itemWidth: Int = 0
    /**
     * Hex color string parsed in bindView and set only by applyColors and resetColor.
     */
    private var textColor = "#363C46"

    fun update(iconSize: Int, width: Int, colors: Array<String>?) {
        this.iconSize = iconSize
        itemWidth = width
        applyColors(colors)
    }

    fun updateIcons(colors: Array<String>?) {
        applyColors(colors)
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NavigationViewHolder) {
            val bean = list[position]
            val title: String? = bean?.title
            holder.text.text = title

            // An empty string skips setting a color, so the text keeps whatever color the inflated
            // layout gives it.
            if (textColor.isNotEmpty()) {
                try {
                    holder.text.setTextColor(Color.parseColor(textColor))
                } catch (e: Exception) {
                    if (ThemeColors.isNightMode()) {
                        holder.text.setTextColor(Color.parseColor("#363C46"))
                    } else {
                        holder.text.setTextColor(Color.parseColor("#CFD0D1"))
                    }
                }
            }

            val iconUrls = bean?.iconUrl
            if (iconUrls != null) {
                // In night mode with at least two URLs the second is loaded; otherwise the first,
                // so a non-null list needs at least one entry.
                if (iconUrls!!.size > 1 && ThemeColors.isNightMode()) {
                    ImageLoader.loadImage(iconUrls[1], holder.icon)
                } else {
                    ImageLoader.loadImage(iconUrls[0], holder.icon)
                }
            }
            val iconLayoutParams = holder.icon.layoutParams
            iconLayoutParams.width = iconSize
            iconLayoutParams.height = iconSize
            holder.icon.layoutParams = iconLayoutParams

            // The item's layout params are replaced on every bind, so every cell gets the current
            // itemWidth.
            val params = LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            holder.itemView.layoutParams = params
        }
    }

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        // Inflated with no parent, so the layout root's own params are not applied; bindView sets
        // them instead.
        val view = LayoutInflater.from(context).inflate(LayoutRes.element_icons_text_layout, null)
        return NavigationViewHolder(view)
    }

    /**
     * Index 0 is the day color and index 1 the night color; e.g. ["#111111", "#EEEEEE"] gives
     * "#EEEEEE" in night mode, ["#111111"] in night mode leaves the color unchanged, and null
     * resets to the mode's default.
     */
    private fun applyColors(colors: Array<String>?) {
        if (colors != null) {
            // An empty array leaves the current color unchanged
            if (colors.size != 0) {
                if (ThemeColors.isNightMode()) {
                    if (colors.size > 1) {
                        textColor = colors[1]
                    }
                } else {
                    textColor = colors[0]
                }
            }
        } else {
            resetColor()
        }

    }

    /**
     * The mode is read at call time; a later switch of mode does not change textColor until
     * applyColors or resetColor runs again.
     */
    fun resetColor() {
        if (ThemeColors.isNightMode()) {
            textColor = "#CFD0D1"
        } else {
            textColor = "#363C46"
        }
    }

    class NavigationViewHolder(view: View) : PlaceholderViewHolder(view) {

        val icon: ImageView

        val text: TextView

        init {

            // Both ids must exist in the inflated layout with these view types, or the casts throw
            // when the holder is created.
            icon = view.findViewById<View>(ViewIds.iv_icons) as ImageView
            text = view.findViewById<View>(ViewIds.tv_icons) as TextView
        }

    }

}
