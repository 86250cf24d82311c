/*
 * Renders a three-column grid of tabs from a JSON array and turns a tap into navigation plus a
 * click report. fillElementGroup replaces the shared tab list and hands it to the grid, and the
 * click listener set in initView reads that list at tap time, so a tap acts on the latest data. A
 * posted reset event clears the pressed tab in every group that listens for it before the tapped
 * tab is marked.
 */
package com.jd.jr.stock.template.group

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.common.util.EventBusHelper
import app.common.util.StringUtils
import flash.model.FlashEventFlag
import app.jump2.StockJumpManager
import h.g.a.b.b.router.Router
import app.stock.analytics.StatisticsTracker
import app.res2.BaseElementGroupView
import com.jd.jt2.R
import app.fund.event.MoreQuoteTabEvent
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.jd.jr.stock.template.bean.ElementGroupBean
import com.jd.jr.stock.template.bean.ElementTabBean
import com.jd.jr.stock.template.view.GrideTabsLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TabsElementGroup(
    context: Context, elementGroupBean: ElementGroupBean
) : BaseElementGroupView(context, elementGroupBean, true) {

    private var mTabsList: ArrayList<ElementTabBean>? = null //tab页数据

    override fun initView() {
        addView(LayoutInflater.from(context).inflate(R.layout.element_group_tabs, null))
        // 3列10dp间隔的九宫格
        findViewById<GrideTabsLayout>(R.id.gride_tabs_container).configureGrid(3, 10f, 10f)

        mTabsList = ArrayList()

        findViewById<GrideTabsLayout>(R.id.gride_tabs_container).setOnTabsClickListener(object :GrideTabsLayout.OnTabsClickListener {
            override fun onTabsClick(tabsTitle: TextView?, position: Int) {
                val tabs = mTabsList
                // Positions outside the current list are ignored, which covers taps that arrive
                // after the list was cleared or replaced by a shorter one.
                if (tabs != null && position >= 0 && position < tabs.size) {
                    val tabData = tabs[position]
                    if (tabData != null) {
                        // A tab missing any of plateType, type or column does nothing at all:
                        // there is no reset, no navigation and no report.
                        if (StringUtils.isBlank(tabData.plateType)
                            || StringUtils.isBlank(tabData.type) || StringUtils.isBlank(tabData.column)
                        ) {
                            return
                        }
                        //通知各标签分组重置点选状态
                        EventBusHelper.postEvent(MoreQuoteTabEvent())
                        //把自己tab内点击的索引，设置为点中状态
                        findViewById<GrideTabsLayout>(R.id.gride_tabs_container).setPressedStatus(position)

                        val jumpInfo = tabData.jumpInfo
                        // Only types "9" and "10" that carry a jumpInfo open it as a route; a "9"
                        // without jumpInfo falls through to the rank list.
                        if (("9" == tabData.type || "10" == tabData.type) && jumpInfo != null) {
                            //指定了跳转信息
                            Router.open(context, jumpInfo.toString())
                        } else {
                            val plateType = tabData.plateType
                            val type = tabData.type
                            val column = tabData.column
                            // The three fields are strings parsed to Int here; for example,
                            // plateType "1", type "2" and column "3" open the rank list with 1, 2
                            // and 3.
                            StockJumpManager.openRankList(context, plateType.toInt(), type.toInt(), column.toInt(), "")
                        }
                        val elementGroupBean = groupBean
                        // The click is reported only when a group bean is present, identified by
                        // the floor title and the tab title.
                        if (elementGroupBean != null) {
                            var tracker = StatisticsTracker.create()
                            tracker.setMatId(elementGroupBean.floorTitle, tabData.title)
                            tracker.addExtra("pageid",elementGroupBean.pageId)
                            tracker.addExtra("pagecode",elementGroupBean.pageCode)
                            tracker.reportClick(elementGroupBean.pageCode, "jdgp_gp_list_click")
                        }
                    }
                }
            }
        })
    }

    /**
     * 填充数据
     *
     * @param dataItemJO
     */
    override fun fillElementGroup(dataItemJO: JsonArray?) {
        // Old tabs are cleared before the null check, so a null array leaves no stale entries for
        // the click listener to act on.
        mTabsList?.clear()
        //如果数据错误隐藏做该施工
        if (dataItemJO == null) {
            findViewById<GrideTabsLayout>(R.id.gride_tabs_container).visibility = View.GONE
            return
        }
        // A non-null array replaces the list object outright, and the grid is made visible again
        // in case an earlier null input hid it.
        mTabsList = Gson().fromJson<ArrayList<ElementTabBean>>(
            dataItemJO.toString(),
            object : TypeToken<ArrayList<ElementTabBean>>() {}.type
        )
        findViewById<GrideTabsLayout>(R.id.gride_tabs_container).visibility = View.VISIBLE
        findViewById<GrideTabsLayout>(R.id.gride_tabs_container).setTabData(mTabsList)
    }

    /**
     * Delivered on the main thread because resetTabStatus changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(tabClickEvent: MoreQuoteTabEvent) {
        //设置当前tab页不处于点击状态
        resetTabStatus()
    }

    @Subscribe
    fun onEventMainThread(flagEvent: FlashEventFlag?) {
    }

    fun resetTabStatus() {
        findViewById<GrideTabsLayout>(R.id.gride_tabs_container).clearPressedStatus()
    }
}
