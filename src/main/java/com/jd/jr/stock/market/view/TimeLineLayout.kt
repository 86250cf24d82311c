/*
 * Shows a horizontal, scrollable strip of time labels joined by connector lines, with one label
 * highlighted as selected. The first non-null setData creates the adapter, which captures the
 * current click listener and selects the last label; later calls only swap the labels and refresh.
 * A scroll listener records the first visible item's index and left offset on every scroll-state
 * change, and scrollToSavedPosition restores that spot. A tap reports the tapped row's bound index
 * through the listener, and setSelectPos moves the highlight without scrolling.
 */
package com.jd.jr.stock.market.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.DeviceInfo2 as DeviceUtils
import app.common.util.TextFormat
import com.jd.jt2.R
import app.color.ThemeColors
import com.jd.jr.stock.frame.widget.CustomRecyclerView

class TimeLineLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CustomRecyclerView(context, attrs, defStyleAttr) {

    var timeLineAdapter: TimeLineAdapter? = null

    /**
     * Index to restore; set to the last index on the first setData, so restoring before any scroll
     * shows the end of the strip, e.g. 5 labels gives 4.
     */
    private var position = 0

    /**
     * Pixel offset of that item's left edge; negative when it is partly scrolled off the left
     * side.
     */
    private var offset = 0

    /**
     * The adapter copies this value when it is built, so a listener must be set before the first
     * non-null setData to receive clicks.
     */
    var listener: OnTimeLineClickListener? = null

    /**
     * Returns without changing anything when no child is attached, so an empty strip keeps the
     * previous values.
     */
    private fun getPositionAndOffset() {
        (layoutManager as LinearLayoutManager).apply {
            //获取可视的第一个view
            val topView: View = getChildAt(0) ?: return
            //获取与该view的左边的偏移量
            offset = topView.left
            //得到该View的数组位置
            position = getPosition(topView)
        }
    }

    init {
        // Each call to initScrollListener2 installs a new layout manager and adds another scroll
        // listener.
        initScrollListener2()
    }

    /**
     * 横向，滑动监听
     */
    fun initScrollListener2() {
        //设置布局管理器
        val layoutManager = LinearLayoutManager(context)
        //设置布局方向 横向滚动
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        this.layoutManager = layoutManager
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                (recyclerView.layoutManager)?.apply {
                    // The null check guards the LinearLayoutManager cast made inside
                    // getPositionAndOffset.
                    getPositionAndOffset()
                }
            }

        })
    }

    fun scrollToSavedPosition() {
        layoutManager?.apply {
            // An empty first list stores -1 (size 0 minus 1), and this check then skips the
            // scroll.
            if (position >= 0) {
                (this as LinearLayoutManager).scrollToPositionWithOffset(position, offset)
            }
        }
    }

    fun setOnTimeLineClickListener(listener: OnTimeLineClickListener) {
        this.listener = listener
    }

    fun setSelectPos(pos: Int) {
        // Without a refresh only the stored index would change; this rebinds every row so the old
        // highlight is cleared. Nothing happens before the adapter exists.
        timeLineAdapter?.setSelectedPosition(pos)
        timeLineAdapter?.notifyDataSetChanged()
    }

    fun setData(context: Context, list: List<String>?) {
        // A null first list leaves the adapter null, so the next call takes this branch again.
        if (timeLineAdapter == null) {
            // 默认选中最后一个
            if (list != null) {
                position = list.size - 1
            }
            timeLineAdapter = list?.let { TimeLineAdapter(context, it, listener) }
            adapter = timeLineAdapter
        } else {
            // A null list here is ignored and the old labels stay; the saved position and the
            // selection are left unchanged.
            list?.apply {
                timeLineAdapter?.setItems(this)
                timeLineAdapter?.notifyDataSetChanged()
            }
        }
    }

    interface OnTimeLineClickListener {
        fun onTimeLineClick(pos: Int)
    }

    class TimeLineAdapter(val context: Context, private var items: List<String>, val listener: OnTimeLineClickListener?) : RecyclerView.Adapter<TimeLineAdapter.TimeLineViewHolder>() {

        /**
         * Starts on the last label; an empty list gives -1, so no row is highlighted.
         */
        private var selectedPosition = items.size - 1

        override fun onBindViewHolder(viewHolder: TimeLineViewHolder, i: Int) {
            when (items.size) {
                1 -> {
                    // 只有一个的话，占满全屏
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    viewHolder.itemView.layoutParams = params
                }
                // Two fixed-width items are centred as a pair, e.g. screen 1080px at density 3:
                // item 375px, margin (1080-750)/2 = 165px on the outer sides.
                2 -> {
                    // 只有两个页签的话，第一个靠左显示，第二个靠右显示，且整个view在屏幕中间
                    val itemWidth = TextFormat.dpToPxFloat(context, 125F)
                    val screenWidth = DeviceUtils.getInstance(context).screenWidth
                    val margin = (screenWidth - itemWidth * 2) / 2
                    val params = LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                    if (i == 0) {
                        params.leftMargin = margin
                        params.rightMargin = 0
                    }
                    if (i == 1) {
                        params.leftMargin = 0
                        params.rightMargin = margin
                    }
                    viewHolder.itemView.layoutParams = params
                }
                else -> {
                    // Three or more labels each get a fixed 125dp width, so the strip scrolls once
                    // they exceed the screen.
                    val itemWidth = TextFormat.dpToPxFloat(context, 125F)
                    val params = LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                    viewHolder.itemView.layoutParams = params
                }
            }

            // The click handler reads this tag; setting it on every bind makes a recycled holder
            // report its current index.
            viewHolder.itemView.tag = i
            // 第一个左边不显示line，最后一个右边不显示line
            if (items.size == 1) {
                viewHolder.lineLeft.visibility = View.GONE
                viewHolder.lineRight.visibility = View.GONE
            } else if (i == 0) {
                viewHolder.lineLeft.visibility = View.GONE
                viewHolder.lineRight.visibility = View.VISIBLE
            } else if (i == items.size - 1) {
                viewHolder.lineRight.visibility = View.GONE
                viewHolder.lineLeft.visibility = View.VISIBLE
            } else {
                viewHolder.lineLeft.visibility = View.VISIBLE
                viewHolder.lineRight.visibility = View.VISIBLE
            }

            viewHolder.lineRight.setBackgroundResource(R.color.shhxj_color_line)
            viewHolder.lineLeft.setBackgroundResource(R.color.shhxj_color_line)

            // 选中状态颜色
            if (i == selectedPosition) {
                viewHolder.circleImage.setBackgroundResource(R.drawable.shhxj_market_time_line_circle_press)
                viewHolder.timeText.setTextColor(ThemeColors.getColor(context, R.color.shhxj_color_blue))
            } else {// 未选中颜色
                viewHolder.circleImage.setBackgroundResource(R.drawable.shhxj_market_time_line_circle_normol)
                viewHolder.timeText.setTextColor(ThemeColors.getColor(context, R.color.shhxj_color_level_two))
            }

            viewHolder.timeText.text = items[i]
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(view: ViewGroup, i: Int): TimeLineViewHolder {
            // The view is inflated without a parent; onBindViewHolder replaces its layout params
            // in every case.
            return TimeLineViewHolder(View.inflate(context, R.layout.shhxj_view_time_line_item, null), listener)
        }

        /**
         * Only stores the index; the caller must trigger a rebind, as setSelectPos does.
         */
        fun setSelectedPosition(position: Int) {
            this.selectedPosition = position
        }

        fun setItems(list: List<String>) {
            // Only replaces the list reference; the caller must notify the adapter, as setData
            // does.
            items = list
        }

        class TimeLineViewHolder(view: View, private val listener: OnTimeLineClickListener?) : RecyclerView.ViewHolder(view) {
            val timeText: TextView = view.findViewById(R.id.tv_time)!!
            val circleImage: ImageView = view.findViewById(R.id.iv_circle)!!
            val lineLeft: View = view.findViewById(R.id.view_line_left)!!
            val lineRight: View = view.findViewById(R.id.view_line_right)!!

            init {
                view.setOnClickListener {
                    // The tag is null until the first bind, so a tap before then is ignored.
                    if (it.tag != null) {
                        listener?.onTimeLineClick(it.tag as Int)
                    }
                }
            }
        }
    }
}
