/*
 * Shows flash-news items as a looping, auto-advancing banner with a dot indicator. initView builds
 * the pager, adapter and indicator once, and fillElementGroup parses the JSON payload and hands
 * the first container's result list to the adapter. While attached, the view asks PollTimer for a
 * 5-unit interval and listens on the event bus, so each matching TimedRefreshEvent moves the
 * banner one page forward. A manual drag sets a flag that makes the next tick skip its advance, so
 * a swipe is not at once followed by an automatic move.
 */
package com.jd.jr.stock.template.group

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.event.message.TimedRefreshEvent
import app.common.util.EventBusHelper
import app.common.util.TextFormat
import app.http.poll.PollTimer
import app.res2.BaseElementGroupView
import app.res2.ColorRes2
import app.res2.LayoutRes
import app.res2.TemplateUtils
import app.res2.ViewIds
import app.market.adapter3.FlashNewsBannerAdapter
import app.page.floor.AlphaPageTransformer
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.jd.jr.stock.core.flashnews.bean.FlashNewsBeanContainer
import com.jd.jr.stock.core.flashnews.bean.FlashNewsDataBean
import com.jd.jr.stock.frame.widget.CustomPointIndicator
import com.jd.jr.stock.template.bean.ElementGroupBean
import com.jd.jr.stock.template.view.MyViewPager

@SuppressLint("ViewConstructor")
class FastNewBannerElementGroup(context: Context, elementGroupBean: ElementGroupBean) : BaseElementGroupView(context, elementGroupBean) {

    lateinit var mAdapter: FlashNewsBannerAdapter
    /**
     * Last parsed result list; it is null until a payload with at least one container arrives, and
     * autoRefresh only runs when it holds more than one item.
     */
    private var mDataList: List<FlashNewsDataBean>? = null
    /**
     * Set when the user starts dragging and cleared by the next autoRefresh tick, which then skips
     * its advance.
     */
    private var isDraging = false

    @SuppressLint("InflateParams")
    override fun initView() {
        // The layout fills the width and is fixed at 98dp high.
        addView(LayoutInflater.from(this.context).inflate(LayoutRes.shhxj_element_group_news_banner, null), -1, TextFormat.dpToPxInt(this.context, 98f))
        findViewById<CustomPointIndicator>(ViewIds.indicator_ad_banner).normalColor = ContextCompat.getColor(context, ColorRes2.shhxj_color_level_three_alpha30)
        findViewById<CustomPointIndicator>(ViewIds.indicator_ad_banner).selectColor = ContextCompat.getColor(context, ColorRes2.shhxj_color_level_three)
        findViewById<MyViewPager>(ViewIds.news_view_pager).isLoop = true
        mAdapter = FlashNewsBannerAdapter(context)
        findViewById<MyViewPager>(ViewIds.news_view_pager).adapter = mAdapter
        findViewById<MyViewPager>(ViewIds.news_view_pager).setPageTransformer(true, AlphaPageTransformer())
        findViewById<CustomPointIndicator>(ViewIds.indicator_ad_banner).setViewPager(findViewById<MyViewPager>(ViewIds.news_view_pager))
        findViewById<MyViewPager>(ViewIds.news_view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

            }

            // Only the start of a drag is recorded; settling and idle states leave the flag as it
            // is.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isDraging = true
                }
            }
        })
    }


    override fun fillElementGroup(dataItemJO: JsonArray?) {
        // Nothing is parsed when there is no data source or payload, and the previous list stays
        // shown.
        if (dataSource == null || dataItemJO == null || dataSource!!.size == 0) {
            return
        }
        // The payload is read as a list of containers, and only the first container's resultList
        // is used.
        val data = Gson().fromJson<List<FlashNewsBeanContainer>>(dataItemJO.toString(), object : TypeToken<List<FlashNewsBeanContainer?>?>() {}.type)
        if (data != null && !data.isEmpty()) {
            mDataList = data[0].resultList
            mAdapter.setData(mDataList, groupBean)
            // The indicator is hidden for a null, empty or single-item list, since there is
            // nothing to page between.
            if (mDataList != null) {
                if (mDataList!!.size <= 1) {
                    findViewById<CustomPointIndicator>(ViewIds.indicator_ad_banner).visibility = GONE
                } else {
                    findViewById<CustomPointIndicator>(ViewIds.indicator_ad_banner).visibility = VISIBLE
                }
            } else {
                findViewById<CustomPointIndicator>(ViewIds.indicator_ad_banner).visibility = GONE
            }
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (groupBean != null) {
            // Registers a 5-unit polling interval, the same interval checked in onTemplateRefresh.
            PollTimer.getInstance().addInterval(5)
            EventBusHelper.register(this)
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (groupBean != null) {
            EventBusHelper.unregister(this)
        }
    }

    override fun onTemplateRefresh(event: TimedRefreshEvent?) {
        // A null event counts as a match, so it also triggers an advance while the view is
        // visible.
        if ((event == null || event.matchesInterval(5)) && isVisibile) {
            if (mDataList != null && mDataList!!.size > 1) {
                autoRefresh()
            }
        }
    }

    /**
     * 自动刷新
     */
    private fun autoRefresh() {
        if (TemplateUtils.isEnabled()) {
            return
        }
        if (findViewById<MyViewPager>(ViewIds.news_view_pager) == null || findViewById<MyViewPager>(ViewIds.news_view_pager).isSliding) {
            return
        }
        // One tick after a drag is skipped so the banner does not jump right after the user lets
        // go.
        if (this.isDraging) {
            this.isDraging = false
        } else {
            // Always moves forward by one from the current item, with animation, for example from
            // 3 to 4; the index is not wrapped here.
            val idxTarget = findViewById<MyViewPager>(ViewIds.news_view_pager).currentItem + 1
            findViewById<MyViewPager>(ViewIds.news_view_pager).setCurrentItem(idxTarget, true)
        }
    }

}
