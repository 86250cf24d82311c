/*
 * Shows gold trade cards in a looping banner that advances on its own, with a dot indicator.
 * initParams reads the item array and the colour and height settings from the group bean. initView
 * builds the pager, sizes it from those settings and wires up the adapter and indicator. Once the
 * view is attached, it asks the shared poll timer for a 5-unit interval and listens on the event
 * bus. Each matching refresh event moves the pager one page forward, unless the user dragged it
 * since the last tick. Tapping a card opens its jumpInfo route and reports a click statistic.
 */
package com.jd.jr.stock.template.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.widget.CustomPointIndicator;
import com.jd.jr.stock.frame.widget.CustomViewPager;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import app.event.message.TimedRefreshEvent;
import app.res.pager.LoopPagerAdapter;
import app.common.util.DeviceInfo2;
import app.common.util.EventBusHelper;
import app.common.util.JsonUtils;
import app.common.util.TextFormat;
import app.stock.analytics.StatisticsTracker;
import app.http.poll.PollTimer;
import h.g.a.b.b.router.Router;
import app.res2.BaseElementGroupView;
import app.res2.LayoutRes;
import app.res2.TemplateUtils;
import app.res2.ViewIds;
import h.g.a.b.f.card.GoldTradeView;

/**
 * 黄金交易轮播图
 */

public class GoldTradeElementGroup extends BaseElementGroupView {
    /**
     * 手动滑动标志
     */
    public boolean isDraging = false;

    public ImgBannerPagerAdapter mAdapter;
    public String normalColor;
    public String selectedColor;
    public CustomPointIndicator mIndicator;
    public CustomViewPager mViewPager;
    public JsonArray adItemBeens;
    /**
     * Banner height read from ext. It is halved before use in initView, and zero or less means the
     * default of 95 is used.
     */
    public int bannerHeight;
    /**
     * Holds only the card most recently created by the adapter, because each instantiateRotateItem
     * call overwrites it.
     */
    public GoldTradeView mElement;

    public GoldTradeElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    @Override
    public void initParams() {
        try {
            // mAdapter is only created in initView, so the notify below runs only when parameters
            // are re-read after the view exists. Any exception is swallowed and leaves the fields
            // as they were.
            adItemBeens = groupBean.getData();
            if (ext != null) {
                normalColor = JsonUtils.getString(ext, "normalColor");
                selectedColor = JsonUtils.getString(ext, "selectedColor");
                // The parsed value is truncated to an int, so "190.8" becomes 190.
                bannerHeight = (int) TextFormat.parseDoubleSafe(JsonUtils.getString(ext, "bannerHeight"));
            }

            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public void initView() {
        View view = LayoutInflater.from(context).inflate(LayoutRes.element_group_ad_banner, null);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        mIndicator = (CustomPointIndicator) findViewById(ViewIds.indicator_ad_banner);
        // Color.parseColor throws IllegalArgumentException on a malformed string, and initView has
        // no try block, so colours in ext must be valid values such as "#RRGGBB".
        if (TextUtils.isEmpty(normalColor)) {
            mIndicator.setNormalColor(Color.parseColor("#a5a5a5"));
        } else {
            mIndicator.setNormalColor(Color.parseColor(normalColor));
        }

        if (TextUtils.isEmpty(selectedColor)) {
            mIndicator.setSelectColor(Color.parseColor("#3284ea"));
        } else {
            mIndicator.setSelectColor(Color.parseColor(selectedColor));
        }

        // 按照 375:? 的比例设置高度，默认 ? 为 95
        int height = (bannerHeight > 0) ? (bannerHeight / 2) : 95;
        // The code multiplies before it divides so that integer division loses less. A
        // bannerHeight of 200 gives 100, and on a 1080px-wide screen 100*1080/375 = 288 px. With
        // no bannerHeight, 95*1080/375 truncates to 273 px.
        height = height * (DeviceInfo2.getInstance(context).getScreenWidth()) / 375;
        mViewPager = (CustomViewPager) findViewById(ViewIds.pager_ad_banner);
        mViewPager.getLayoutParams().height = height;
        mViewPager.setCanScroll(true);
        mAdapter = new ImgBannerPagerAdapter(context);
        mViewPager.setAdapter(mAdapter);
        mIndicator.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions run past the item count because the adapter loops, so the modulo
                // maps them back to an item index. For example, position 7 with 3 items is item 1.
                if (adItemBeens != null && adItemBeens.size() > 0) {
                    reportExposure(position % adItemBeens.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only the start of a drag is recorded here; the settling and idle states leave
                // the flag unchanged.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isDraging = true;
                }
            }
        });
        mViewPager.setCurrentItem(0);

        // A single item neither loops nor auto-advances, so the dots are hidden.
        if (adItemBeens != null && adItemBeens.size() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            mIndicator.setVisibility(View.GONE);
        }

        // 设置更多Layout
        initBottomMore(new ClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (groupBean != null) {
            // Registers the 5-unit interval that onTemplateRefresh filters on, then subscribes to
            // events. Both steps happen only when a group bean exists.
            PollTimer.getInstance().addInterval(5);
            EventBusHelper.register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (groupBean != null) {
            // Mirrors the registration in onAttachedToWindow, so a detached group stops receiving
            // refresh events.
            EventBusHelper.unregister(this);
        }
    }

    @Override
    public void onSkinChangeUpdate() {
        super.onSkinChangeUpdate();
        if (mViewPager != null) {
            // Calls bindData on each GoldTradeView the pager currently holds as a child, so
            // visible cards are bound again after a skin change.
            for (int i = 0; i < mViewPager.getChildCount(); i++) {
                View child = mViewPager.getChildAt(i);
                if (child instanceof GoldTradeView) {
                    ((GoldTradeView) child).bindData();
                }
            }
        }
    }

    @Override
    public void onTemplateRefresh(TimedRefreshEvent event) {
        // A null event is handled like a matching tick, and other intervals are ignored. The pager
        // advances only while the group is visible and has at least two items to cycle through.
        if (event == null || event.matchesInterval(5)) {
            if (isVisibile && adItemBeens != null && adItemBeens.size() > 1) {
                autoRefresh();
            }
        }
    }

    /**
     * 自动刷新
     */
    private void autoRefresh() {
        // Automatic advancing is suppressed whenever TemplateUtils.isEnabled() returns true.
        if (TemplateUtils.isEnabled()) return;

        if (mViewPager != null && !mViewPager.isDragging()) { // 如果广告被滑动中，则不自动滑动
            // 如果手动滑动page时，暂停滑动并重置标志。
            if (isDraging) {
                isDraging = false;
                return;
            }

            // getCount is Integer.MAX_VALUE for two or more items, so this index keeps rising
            // instead of wrapping back to 0.
            int nextItem = mViewPager.getCurrentItem() + 1;
            mViewPager.setCurrentItem(nextItem, true);
        }
    }

    @Override
    public void refreshData(ElementGroupBean groupBean) {
        super.refreshData(groupBean);
        // After the base refresh, exposure is reported for the first item.
        reportExposure(0);

    }

    public class ImgBannerPagerAdapter extends LoopPagerAdapter {
        public Context context;

        public ImgBannerPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            if (adItemBeens == null) {
                return 0;
            }
            // With zero or one item the real count is returned and nothing loops. With two or
            // more, the count is made effectively endless so the pager can keep moving forward.
            return adItemBeens.size() <= 1 ? adItemBeens.size() : Integer.MAX_VALUE;
        }

        @Override
        public int getItemCount() {
            // The real number of items, as opposed to the virtual count returned by getCount.
            return adItemBeens != null ? adItemBeens.size() : 0;
        }

        @Override
        public Object instantiateRotateItem(ViewGroup container, final int position) {
            // position is used directly as an index into adItemBeens, so it must already lie
            // within 0..size-1.
            final JsonObject adItemBean = adItemBeens.get(position).getAsJsonObject();
            mElement = new GoldTradeView(context, adItemBean);
            mElement.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the group asks to reload on return, the page's saved flag is cleared
                    // before navigating away.
                    if (groupBean != null && groupBean.isBackReload()) {
                        TemplateUtils.saveFlag(groupBean.getPageId(), false);
                    }

                    if (adItemBean != null && adItemBean.has("jumpInfo")) {
                        Router.open(context, adItemBean.get("jumpInfo").getAsJsonObject().toString());

                        // A click statistic is reported only when a jump was actually opened.
                        trackPoint(adItemBean, position);
                    }
                }
            });
            container.addView(mElement);
            return mElement;
        }

    }


    @Override
    public void trackPoint(JsonObject jsonObject, int position) {
        if (jsonObject != null) {
            try {
                // Missing fields fall back to empty strings. targetId comes from
                // jumpInfo.p.targetId only when both objects exist. Any exception, such as a null
                // anchorBean, is swallowed, and then no click is reported.
                String title = jsonObject.has("title") ? JsonUtils.getString(jsonObject, "title") : "";
                String subTitle = jsonObject.has("subTitle") ? JsonUtils.getString(jsonObject, "subTitle") : "";
                String targetId = "";
                if (jsonObject.has("jumpInfo")) {
                    JsonObject jumpInfo = JsonUtils.getJsonObject(jsonObject, "jumpInfo");
                    if (jumpInfo != null && jumpInfo.has("p")) {
                        JsonObject p = JsonUtils.getJsonObject(jumpInfo, "p");
                        targetId = JsonUtils.getString(p, "targetId");
                    }
                }

                StatisticsTracker tracker = StatisticsTracker.create();
                tracker.setSkuId(targetId);
                // The material name is the title and subtitle joined by a space, so "A" and "B"
                // give "A B".
                tracker.setMatId("", title + " " + subTitle);
                tracker.reportClick(groupBean.getPageCode(), anchorBean.getEventId());
            } catch (Exception e) {
            }
        }
    }

    public void reportExposure(int position) {
    }

}
