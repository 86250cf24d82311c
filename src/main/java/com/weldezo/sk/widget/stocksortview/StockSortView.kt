/*
 * A clickable sort header that shows a title and an icon for one of three sort states, and reports
 * each click to a listener. Clicks move through the states via switchSortType, while the sortType
 * setter and resetSort change the state without notifying the listener. The text, colour, size and
 * the sortStatus cycle mode can come from XML attributes, read in the three-argument constructor
 * that the other constructors delegate to.
 */
package com.weldezo.sk.widget.stocksortview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.jd.jt2.R
import app.color.ThemeColors

/**
 * 排序tab
 */
class StockSortView : FrameLayout {

    private var titleView: TextView? = null
    private var sortIconView: ImageView? = null

    /**
     * Assigning the current value does nothing, and any other value updates the icon and the title
     * weight. The initial SORT_NONE never passes through this setter, which is why initView sets
     * the idle icon and normal typeface itself.
     */
    var sortType = SORT_NONE
        set(value) {
            if (field == value) {
                return
            }
            field = value
            when (value) {
                SORT_NONE -> {
                    sortIconView?.setImageResource(R.drawable.shhxj_common_stock_sort_no)
                    titleView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                SORT_DOWN -> {
                    titleView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    sortIconView?.setImageResource(R.drawable.shhxj_common_stock_sort_down)
                }
                SORT_UP -> {
                    sortIconView?.setImageResource(R.drawable.shhxj_common_stock_sort_up)
                    titleView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }
        }

    private var sortTextColorRes = R.color.shhxj_color_level_three

    private var sortText: String? = ""

    private var sortTextSize: Float = 12.toFloat()

    /**
     * With 1, a click on SORT_UP goes back to SORT_DOWN, so the cycle is NONE, DOWN, UP, DOWN and
     * never returns to NONE. Any other value gives NONE, DOWN, UP, NONE.
     */
    var sortStatus = 0


    private var sortTypeListener: OnSortTypeChangeListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // initView must run first, because every setter below writes through titleView, which
        // stays null until the layout is inflated.
        initView()
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StockSortView, defStyleAttr, 0)
        sortTextColorRes = typedArray.getResourceId(R.styleable.StockSortView_sortTextColor, R.color.shhxj_color_level_three)
        sortText = typedArray.getString(R.styleable.StockSortView_sortText)
        // The default is 12sp converted to whole pixels, e.g. 24 px at a scaled density of 2.0.
        // The result is in pixels, which matches what setSortTextSize expects.
        sortTextSize = typedArray.getDimensionPixelSize(R.styleable.StockSortView_sortTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sortTextSize,
                        resources.displayMetrics
                ).toInt()).toFloat()
        sortStatus = typedArray.getInt(R.styleable.StockSortView_sortStaus, 0)
        typedArray.recycle()
        sortText?.let {
            setTitleText(it)
        }
        setSortTextSize(sortTextSize)
        setTitleText(sortText)
        setSortTextColorResource(sortTextColorRes)
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.shhxj_common_view_stock_sort, this)
        titleView = findViewById(R.id.tv_text)
        sortIconView = findViewById(R.id.iv_sort)
        sortIconView?.setImageResource(R.drawable.shhxj_common_stock_sort_no)
        titleView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        setOnClickListener {
            switchSortType()
        }
    }

    /**
     * The listener is called after every call, even when sortType holds a value outside the three
     * constants, matches no branch and so stays unchanged.
     */
    fun switchSortType() {
        if (sortType == SORT_NONE) {
            sortType = SORT_DOWN
            sortIconView?.setImageResource(R.drawable.shhxj_common_stock_sort_down)
            titleView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else if (sortType == SORT_DOWN) {
            sortType = SORT_UP
            sortIconView?.setImageResource(R.drawable.shhxj_common_stock_sort_up)
            titleView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else if (sortType == SORT_UP) {
            if (sortStatus == 1) {
                sortType = SORT_DOWN
                sortIconView?.setImageResource(R.drawable.shhxj_common_stock_sort_down)
                titleView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                sortType = SORT_NONE
                sortIconView?.setImageResource(R.drawable.shhxj_common_stock_sort_no)
                titleView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
        sortTypeListener?.onSortTypeChanged(sortType)
    }

    /**
     * Unlike switchSortType, this method does not call the listener, so the listener is not told
     * about a reset.
     */
    fun resetSort() {
        sortType = SORT_NONE
        sortIconView?.setImageResource(R.drawable.shhxj_common_stock_sort_no)
        titleView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }

    fun hideSortIcon() {
        sortIconView?.visibility = View.GONE
    }

    fun showSortIcon() {
        sortIconView?.visibility = View.VISIBLE
    }

    fun setSortIconVisible(visible: Boolean) {
        if (visible) {
            sortIconView?.visibility = View.VISIBLE
        } else {
            sortIconView?.visibility = View.GONE
        }
    }

    fun setSortTextColorResource(resId: Int) {
        // resId is a colour resource, which ThemeColors resolves with this view's context; it is
        // not a colour int.
        val color = ThemeColors.getColor(context, resId)
        titleView?.setTextColor(color)
    }

    fun setSortTextSize(textSize: Float) {
        // Takes a size in pixels, as the constructor produces. For a size in sp, use
        // setSortTextSizeSp instead.
        titleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    fun setSortTextSizeSp(textSize: Float) {
        titleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    fun setTitleText(title: String?) {
        titleView?.text = title
    }

    fun setTitleTextResource(resId: Int) {
        titleView?.setText(resId)
    }

    fun setOnSortTypeChangeListener(onSortTypeChangeListener: OnSortTypeChangeListener) {
        this.sortTypeListener = onSortTypeChangeListener
    }

    interface OnSortTypeChangeListener {
        fun onSortTypeChanged(sortType: Int)
    }

    companion object {
        /**
         * These are the values that switchSortType compares against and that onSortTypeChanged
         * receives.
         */
        const val SORT_NONE = 0
        var SORT_DOWN = 1
        var SORT_UP = 2
    }
}
