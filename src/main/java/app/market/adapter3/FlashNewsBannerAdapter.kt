/*
 * Shows flash news items as rotating pages, one TextView per item with the publish time in red
 * followed by the content, and opens the item's jump target on tap. setData stores the list and
 * the tracking group and triggers a refresh. getItemCount gives the real number of items, while
 * getCount reports either that number or Int.MAX_VALUE so the pager can loop.
 * instantiateRotateItem builds each page by indexing the list, and a tap also reports a click
 * event built from the stored group and the page position.
 */
package app.market.adapter3

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import app.common.util.TextFormat
import app.res.pager.LoopPagerAdapter
import app.res2.ColorRes2
import app.stock.analytics.StatisticsTracker
import com.jd.jr.stock.core.flashnews.bean.FlashNewsDataBean
import com.jd.jr.stock.template.bean.ElementGroupBean
import community.action.JumpHelper

/**
 * 快讯
 */
class FlashNewsBannerAdapter(private val context: Context) : LoopPagerAdapter() {

    /**
     * Held by reference from setData and read by both count methods and by the page builder.
     */
    private var flashNews: List<FlashNewsDataBean>? = null
    /**
     * Read inside the click handler when a page is tapped, not when the page is built, so a later
     * setData changes what already-built pages report.
     */
    var group: ElementGroupBean? = null
        private set

    override fun getItemCount(): Int {
        val size = if (flashNews != null) {
            flashNews!!.size
        } else {
            0
        }
        return size
    }

    override fun getCount(): Int {
        // With zero or one item the real size is returned, so the pager has nothing to scroll to;
        // with two or more it reports Int.MAX_VALUE pages so it can keep advancing.
        return if (flashNews != null && flashNews!!.size <= 1) flashNews!!.size else Integer.MAX_VALUE
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, which
        // is how pages pick up a list passed to setData.
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateRotateItem(container: ViewGroup?, position: Int): Any? {
        // position is used directly as a list index, so it must lie in 0 until getItemCount().
        val flash: FlashNewsDataBean? = if (flashNews != null) flashNews!![position] else null
        val dynamic2005VO = flash?.dynamic2005VO

        val flashTextView = TextView(context)
        flashTextView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val left = TextFormat.dpToPxInt(context, 14)
        val padding = TextFormat.dpToPxInt(context, 16)
        flashTextView.setPadding(left, padding, padding, padding)
        flashTextView.maxLines = 3
        flashTextView.ellipsize = TextUtils.TruncateAt.END
        // Without a dynamic2005VO the page stays an empty padded TextView with no click handling.
        if (dynamic2005VO != null) {
            val time = dynamic2005VO.publishTimeFormat
            val content: String = time + " " +
                    dynamic2005VO.content
            val style = SpannableString(content)
            // The red span covers only the time and the level-one span starts after the separating
            // space; e.g. time "10:30" and content "Up 2%" give "10:30 Up 2%", red on 0..5 and
            // level-one on 6..11.
            style.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,
                    ColorRes2.shhxj_color_red)), 0, time?.length ?: 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            style.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,
                    ColorRes2.shhxj_color_level_one)), (time + " ").length, content.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            flashTextView.text = style
            flashTextView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    JumpHelper.getInstance().jump(context, dynamic2005VO.jumpData)

                    if (group != null) {
                        val tracker = StatisticsTracker.create()
                        // The order id is the group's floor position, the group index and this
                        // page's position, all as strings.
                        tracker.setOrdId(
                                group!!.floorPosition.toString(),
                                group!!.index.toString(),
                                position.toString()
                        )
                        tracker.reportClick(
                                group!!.pageCode,
                                if (group!!.anchor == null) null else group!!.anchor!!.eventId
                        )
                    }
                }
            })
        }
        // With a null container the view is still returned but is not attached to anything.
        container?.addView(flashTextView)
        return flashTextView
    }

    /**
     * Replaces the list and the group together; the refresh depends on getItemPosition returning
     * POSITION_NONE.
     */
    fun setData(flashNews: List<FlashNewsDataBean>?, group: ElementGroupBean?) {
        this.flashNews = flashNews
        this.group = group
        notifyDataSetChanged()
    }
}
