/*
 * A FrameLayout that inflates a header title, three column headings and a recycler list, then
 * fills them from a MarketListWithHeadBean passed to setData. The recycler's layout manager and
 * the adapter are created once, at construction. The adapter is attached to the recycler only when
 * data with a non-null item list arrives. Every view lookup goes through findCachedView, which
 * remembers findViewById results by id, so repeated setData calls skip searching the view tree.
 */
package com.jd.jr.stock.market.detail.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import com.jd.jt2.R
import app.market.adapter.CommonListAdapter
import com.jd.jr.stock.frame.widget.CustomRecyclerView
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager
import com.jd.jr.stock.market.bean.MarketListWithHeadBean

class MarkeListWithHeadView : FrameLayout {
    private lateinit var adapter: CommonListAdapter

    private var marketData :MarketListWithHeadBean? = null
    /**
     * Created lazily on the first lookup and never cleared, so it holds each id's view for the
     * life of this view.
     */
    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        context.obtainStyledAttributes(attrs, R.styleable.MarkeListWithHeadView, defStyleAttr, 0).recycle()

        // Runs after super so the inflated children can be found, and it sets the adapter field
        // that bindData later relies on.
        initViews(context)
    }

    /**
     * Can be called repeatedly. Each call replaces the stored bean and rebinds, and any part whose
     * bean value is null keeps what was shown before.
     */
    fun setData(marketListWithHeadBean: MarketListWithHeadBean) {
        marketData = marketListWithHeadBean
        bindData()
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.shhxj_view_market_list_head, this, true)
        val linearLayoutManager = CustomLinearLayoutManager(context)
        val recyclerView = findCachedView(R.id.recy_market) as CustomRecyclerView
        recyclerView.layoutManager = linearLayoutManager
        adapter = CommonListAdapter(context)
    }

    private fun bindData() {
        if(marketData !=null){
            var headTitle = marketData?.headTitle
            if (headTitle != null){
                val title = findCachedView(R.id.tv_market_head_title) as TextView
                title.text = headTitle
            }
            var list = marketData?.titleList
            if (list != null){
                // Missing headings are padded with "--". For example, ["A","B"] shows A, B, "--".
                // An empty or null list leaves all three headings unchanged.
                if (list.size>=3){
                    val tv_title1: TextView = (findCachedView(R.id.list_head) as View).findViewById(R.id.tv_title1)
                    tv_title1.text = list[0]
                    val tv_title2: TextView = (findCachedView(R.id.list_head) as View).findViewById(R.id.tv_title2)
                    tv_title2.text = list[1]
                    val tv_title3: TextView = (findCachedView(R.id.list_head) as View).findViewById(R.id.tv_title3)
                    tv_title3.text = list[2]
                }else if (list.size >= 2) {
                    val tv_title1: TextView = (findCachedView(R.id.list_head) as View).findViewById(R.id.tv_title1)
                    tv_title1.text = list[0]
                    val tv_title2: TextView = (findCachedView(R.id.list_head) as View).findViewById(R.id.tv_title2)
                    tv_title2.text = list[1]
                    val tv_title3: TextView = (findCachedView(R.id.list_head) as View).findViewById(R.id.tv_title3)
                    tv_title3.text = "--"
                } else if (list.size > 0) {
                    val tv_title1: TextView = (findCachedView(R.id.list_head) as View).findViewById(R.id.tv_title1)
                    tv_title1.text = list[0]
                    val tv_title2: TextView = (findCachedView(R.id.list_head) as View).findViewById(R.id.tv_title2)
                    tv_title2.text = "--"
                    val tv_title3: TextView = (findCachedView(R.id.list_head) as View).findViewById(R.id.tv_title3)
                    tv_title3.text = "--"
                }
            }
            val itemsList = marketData?.itemsList
            if (itemsList != null){
                val recyclerView = findCachedView(R.id.recy_market) as CustomRecyclerView
                // The same adapter is attached again on every bind with items, so the recycler
                // stays empty until the first non-null itemsList arrives.
                recyclerView.adapter = adapter
                adapter.refresh(itemsList)
            }

        }
    }

    /**
     * The first call for an id runs findViewById and stores the result, and later calls return the
     * stored view. A failed lookup is stored as null, so it is retried on the next call, and the
     * final !! then throws a NullPointerException.
     */
    fun findCachedView(@IdRes id: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view!!
    }
}
