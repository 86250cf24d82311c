/*
 * Renders navigation icons as a horizontally paged grid with spanCount items per page and a dot
 * indicator. initParams reads the ext config to set items per page, column count, item width, icon
 * height and text colours, and these values are copied into each page's adapter when that page is
 * created. fillElementGroup parses the JSON into the list field, and updataIndexData slices it
 * into pages, growing or shrinking three index-aligned lists: page views, their adapters and their
 * data slices. onSkinChangeUpdate replays the stored list to reapply the colours.
 */
package com.jd.jr.stock.template.group

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.recycler.AbstractRecyclerAdapter
import app.common.util.DeviceInfo2
import app.common.util.TextFormat
import app.client.market.stock.common.widget.transformer.ScalePageTransformer
import h.g.a.b.b.router.Router
import app.stock.analytics.StatisticsTracker
import app.res2.BaseElementGroupView
import app.res2.LayoutRes
import app.res2.TemplateUtils
import app.res2.ViewIds
import app.market.adapter3.NavigationIconsAdapter
import app.market.adapter3.ViewPagerAdapter
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.jd.jr.stock.frame.widget.CustomPointIndicator
import com.jd.jr.stock.frame.widget.CustomRecyclerView
import com.jd.jr.stock.template.bean.ElementGroupBean
import com.jd.jr.stock.template.bean.NavigationItemBean
import com.jd.jr.stock.template.view.WrapContentHeightViewPager

class IconsViewPagerElementGroup(context: Context, elementGroupBean: ElementGroupBean) : BaseElementGroupView(context, elementGroupBean, true) {

    /**
     * This is the same list instance mPagerAdapter was built with, so adding or removing views
     * here and then calling notifyDataSetChanged changes the pager's pages.
     */
    private lateinit var mViewPagerViewList: ArrayList<View>
    /**
     * Per-page item slices; entry i feeds adapter i and page view i.
     */
    private lateinit var mIndexDateList: ArrayList<MutableList<NavigationItemBean>>
    private lateinit var mIndexpagerAdapterList: ArrayList<NavigationIconsAdapter>
    private lateinit var mPagerAdapter: ViewPagerAdapter
    var list: ArrayList<NavigationItemBean>? = null
    private var itemWidth = 0
    private var iconHeight = 0
    private var textColorArr: Array<String>? = null
    /**
     * Items per page; it also turns a page-local click position into a global index.
     */
    private var spanCount = 5//默认显示个数
    private var textColorStr = "#363C46,#CFD0D1"
    /**
     * Grid column count for each page, set in initParams to the smaller of the item count and
     * spanCount.
     */
    private var showSize = 1

    @SuppressLint("InflateParams")
    override fun initView() {
        // Clearing first lets a repeated initView replace the previous layout rather than stack
        // it, and the three lists are recreated with it.
        removeAllViews()
        addView(LayoutInflater.from(context).inflate(LayoutRes.element_group_icons_viewpager, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<WrapContentHeightViewPager>(ViewIds.element_group_icons_viewpager).setPageTransformer(true, ScalePageTransformer(0.9f))
        mViewPagerViewList = ArrayList()
        mIndexDateList = ArrayList()
        mIndexpagerAdapterList = ArrayList()
        mPagerAdapter = ViewPagerAdapter(mViewPagerViewList)
        findViewById<WrapContentHeightViewPager>(ViewIds.element_group_icons_viewpager).adapter = mPagerAdapter
    }

    /**
     * 添加page
     *
     * @param pageIndex
     */
    @SuppressLint("InflateParams")
    private fun addViewPage(pageIndex: Int) {
        val pageView = LayoutInflater.from(context).inflate(LayoutRes.element_icons_page_index_item, null)
        val moreViewIndexRecycle = pageView.findViewById<View>(ViewIds.index_recycler_view) as CustomRecyclerView
        moreViewIndexRecycle.setHasFixedSize(true)
        // The column count comes from showSize, so initParams must run before pages are created.
        val gridManager = GridLayoutManager(context, showSize)
        moreViewIndexRecycle.layoutManager = gridManager
        //加载适配器
        val indexAdapter = NavigationIconsAdapter(context)
        // Height, width and colours are copied in only here, so a later initParams change does not
        // reach existing pages; colours alone are refreshed later through updateIcons.
        indexAdapter.update(iconHeight,itemWidth,textColorArr)
        indexAdapter.setOnItemClickListener(object : AbstractRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(itemView: View, position: Int) {
                if (indexAdapter.list != null && position >= 0 && indexAdapter.list.size > position) {
                    val itemBean = indexAdapter.list[position]
                    enterIndexDetailPage(itemBean, position)
                    //埋点
                    if (groupBean != null) {
                        val tracker = StatisticsTracker.create()
                        // The order id uses the global item index: with spanCount 5, position 1 on
                        // page 2 reports 11.
                        tracker.setOrdId(groupBean!!.floorPosition.toString(), groupBean!!.index.toString(), (position + spanCount * pageIndex).toString())
                        tracker.setMatId("", itemBean.title)
                        tracker.reportClick(groupBean!!.pageCode, groupBean?.anchor?.eventId)
                    }
                }
            }
        })
        moreViewIndexRecycle.adapter = indexAdapter
        mIndexpagerAdapterList.add(indexAdapter)
        mViewPagerViewList.add(pageView)
    }

    /**
     * 根据数据刷新
     *
     * @param list
     */
    private fun updataIndexData(list: ArrayList<NavigationItemBean>) {
        // Page i gets items spanCount*i up to spanCount*(i+1)-1; for example, with spanCount 5 and
        // 12 items over 3 pages, the slices are 0–4, 5–9 and 10–11.
        val pagerCount = TemplateUtils.divideRoundUp(list.size, spanCount)
        // Pages are added here when more are needed. If fewer are needed, the surplus pages,
        // their adapters and data slices are removed.
        while (mIndexDateList.size > pagerCount) {
            mIndexDateList.removeAt(mIndexDateList.size - 1)
        }
        // Views and adapters are trimmed or extended only when the page count changes. Existing
        // pages are reused, and addViewPage appends only indices beyond the current size.
        if (mViewPagerViewList.size != pagerCount) {
            while (mViewPagerViewList.size > pagerCount) {
                mViewPagerViewList.removeAt(mViewPagerViewList.size - 1)
            }
            while (mIndexpagerAdapterList.size > pagerCount) {
                mIndexpagerAdapterList.removeAt(mIndexpagerAdapterList.size - 1)
            }
            for (i in 0 until pagerCount) {
                if (mViewPagerViewList.size <= i) {
                    addViewPage(i)
                }
            }
            mPagerAdapter.notifyDataSetChanged()
            findViewById<CustomPointIndicator>(ViewIds.indicator_element_group_icons_index).setViewPager(findViewById<WrapContentHeightViewPager>(ViewIds.element_group_icons_viewpager))
        }
        // A single page needs no indicator.
        if (pagerCount == 1) {
            findViewById<CustomPointIndicator>(ViewIds.indicator_element_group_icons_index).visibility = GONE
        }
        for (i in 0 until pagerCount) {
            if (mIndexDateList.size <= i) {
                mIndexDateList.add(ArrayList())
            }
            // Each slice is cleared and refilled, so stale items from a longer earlier list do not
            // remain.
            mIndexDateList[i].clear()
            for (j in spanCount * i until spanCount * (i + 1)) {
                if (j < list.size) {
                    mIndexDateList[i].add(list[j])
                } else {
                    break
                }
            }
            if (mIndexpagerAdapterList.size > i) {
                //更新图标
                mIndexpagerAdapterList[i].updateIcons(textColorArr)
                mIndexpagerAdapterList[i].refresh(mIndexDateList[i])
            }
        }
    }

    override fun fillElementGroup(dataItemJO: JsonArray) {
        try {
            // Parse failures are swallowed, and the list and pages then keep their previous
            // contents.
            list = Gson().fromJson(dataItemJO.toString(), object : TypeToken<ArrayList<NavigationItemBean?>?>() {}.type)
            if (list != null) {
                updataIndexData((list)!!)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * 跳转到指数详情页
     *
     * @param indexItem
     */
    private fun enterIndexDetailPage(indexItem: NavigationItemBean?, position: Int) {
        // Nothing opens unless the item has jumpInfo, whose string form is handed to Router.
        if (indexItem?.jumpInfo != null) {
            if (context != null) {
                Router.open(context, indexItem.jumpInfo.toString())
            }
        }

    }

    override fun initParams() {
        super.initParams()
        //计算宽度
        val leftPadding = TextFormat.dpToPxInt(context, 10f)
        val deviceInfo = DeviceInfo2.getInstance(context)
        val screenWidth = deviceInfo.screenWidth - 2 * leftPadding
        if (ext != null) {
            if (ext!!.has("maxNum")) {
                spanCount = TextFormat.parseIntSafe(ext!!["maxNum"].asString)
            }
            // A maxNum of zero falls back to 5.
            if (spanCount == 0) {
                spanCount = 5
            }
            if (ext!!.has("textColor")) {
                textColorStr = ext!!["textColor"].asString
                // Colours are comma-separated, and the checks below ensure at least two entries,
                // filling the second with #CFD0D1 when only one is given.
                textColorArr = textColorStr.split(",").toTypedArray()
            }
            if (textColorArr != null) {
                if (textColorArr!!.isEmpty()) {
                    textColorArr = arrayOf("#363C46", "#CFD0D1")
                }
            } else {
                textColorArr = arrayOf("#363C46", "#CFD0D1")
            }
            if (textColorArr != null && textColorArr!!.size == 1) {
                textColorArr = arrayOf(textColorArr!![0], "#CFD0D1")
            }
            if (ext!!.has("iconHeight")) {
                // The config value is halved before dp conversion, so 50 becomes 25dp; integer
                // division drops the half, so 51 also gives 25dp.
                iconHeight = TextFormat.dpToPxInt(context, (ext!!["iconHeight"].asInt / 2).toFloat())
            } else {
                iconHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, resources.displayMetrics).toInt()
            }
            if (dataJson.size() > 0) {
                //看配置个数和加载到数据个数比较
                if (dataJson.size() <= spanCount) {
                    itemWidth = screenWidth / dataJson.size()
                    showSize = dataJson.size()
                } else {
                    itemWidth = screenWidth / spanCount
                    showSize = spanCount
                }
            }
        } else {
            // Without ext, the column cap is a fixed 5 and textColorArr is left unchanged.
            iconHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, resources.displayMetrics).toInt()
            if (dataJson.size() > 0) {
                itemWidth = screenWidth / if (dataJson.size() > 5) 5 else dataJson.size()
                showSize = if (dataJson.size() > 5) 5 else dataJson.size()
            }
        }
    }

    override fun onSkinChangeUpdate() {
        super.onSkinChangeUpdate()
        // Replays the stored list so each page adapter receives textColorArr again through
        // updateIcons.
        if (list != null) {
            updataIndexData((list)!!)
        }
    }
}
