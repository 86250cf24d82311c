/*
 * Shows a looping image banner built from the group's data array, with a dot indicator, timed
 * auto-advance, and exposure and click reporting. initParams copies the data, colors, aspect size
 * and paddings from the group bean and its ext object into fields. initView then reads those
 * fields to size the pager and color the indicator, so the layout reflects them only if initParams
 * ran first. While attached, the view listens for timed refresh events on a 5 interval and
 * advances one page per matching event, unless the user dragged since the last tick. The inner
 * adapter serves the same array, opens each item's jumpInfo through Router and reports clicks
 * through trackPoint.
 */
package com.jd.jr.stock.template.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import app.common.util.DensityUtils;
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
import h.g.a.b.f.card.AdBannerCard;

public class ImgBannerElementGroup extends BaseElementGroupView {

    public CustomViewPager mViewPager;
    public CustomPointIndicator mIndicator;
    public ImgBannerPagerAdapter mAdapter;
    public int bannerHeight;
    /**
     * Reference width in the same units as bannerHeight; only the ratio bannerHeight / bannerWidth
     * matters when the pager is sized, and 686 is also the fallback used in initParams.
     */
    public int bannerWidth = 686;
    public int leftPadding = 0;
    public int rightPadding = 0;
    /**
     * Raw banner items shared by the adapter, the page listener and the exposure report; null
     * until initParams assigns it.
     */
    public JsonArray adItemBeens;
    public String normalColor;
    public String selectedColor;
    /**
     * Set when the user starts dragging and cleared by the next auto-advance tick, which then
     * skips one advance.
     */
    public boolean isDraging;


    public ImgBannerElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    @Override
    @SuppressLint("InflateParams")
    public void initView() {
        isMatchParent = true;
        int height = 0;
        if (bannerHeight > 0 && bannerWidth > 0) {
            // Scales the available width by the configured ratio, multiplying before dividing so
            // integer math keeps precision: a 1080 px screen with zero paddings and 220/686 gives
            // 1080 * 220 / 686 = 346 px.
            height = (DeviceInfo2.getInstance(context).getScreenWidth() - leftPadding - rightPadding) * bannerHeight / bannerWidth;
        }
        // A non-positive result, such as one from a negative bannerHeight, falls back to wrap
        // content.
        if (height <= 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        View view = LayoutInflater.from(context).inflate(LayoutRes.element_group_image_banner, null);
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Each side gets half the configured value in dp, and integer division drops an odd
        // remainder: 31 becomes 15 dp.
        setPadding(DensityUtils.dpToPx(context, leftPadding / 2), 0, DensityUtils.dpToPx(context, rightPadding / 2), 0);

        mIndicator = findViewById(ViewIds.indicator_ad_banner);
        // Missing or unparsable colors from ext fall back to these defaults instead of throwing.
        mIndicator.setNormalColor(parseColorOr(normalColor, "#b3fffefe"));
        mIndicator.setSelectColor(parseColorOr(selectedColor, "#ffffffff"));

        mViewPager = findViewById(ViewIds.pager_ad_banner);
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
                if (adItemBeens != null && adItemBeens.size() > 0) {
                    // The looping adapter reports huge virtual positions, so the position is
                    // reduced to a real item index: with 3 items, page 7 reports exposure for item
                    // 1.
                    reportExposure(position % adItemBeens.size());
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isDraging = true;
                }
            }
        });
        mViewPager.setCurrentItem(0);

        // The indicator appears only for two or more items, the same case in which the adapter
        // loops.
        if (adItemBeens != null && adItemBeens.size() > 1) {
            mIndicator.setVisibility(VISIBLE);
        } else {
            mIndicator.setVisibility(GONE);
        }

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
            // Adds the 5 interval to the poll timer and subscribes to events; onTemplateRefresh
            // filters for that same interval.
            PollTimer.getInstance().addInterval(5);
            EventBusHelper.register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (groupBean != null) {
            EventBusHelper.unregister(this);
        }
    }

    @Override
    public void onTemplateRefresh(TimedRefreshEvent refreshEvent) {
        // A null event counts as a match. Auto-advance also needs the view to be visible and more
        // than one item to rotate through.
        if ((refreshEvent == null || refreshEvent.matchesInterval(5))
                && isVisibile
                && adItemBeens != null
                && adItemBeens.size() > 1) {
            autoRefresh();
        }
    }

    @Override
    public void refreshData(ElementGroupBean groupBean) {
        super.refreshData(groupBean);
        reportExposure(0);
    }

    /**
     * Color.parseColor throws on null or unrecognised strings; any exception returns the fallback,
     * which must itself parse.
     */
    private int parseColorOr(String color, String fallback) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.parseColor(fallback);
        }
    }

    private void autoRefresh() {
        // No advance happens while TemplateUtils.isEnabled() is true.
        if (TemplateUtils.isEnabled()) return;
        if (null != mViewPager && !mViewPager.isDragging()) {
            // A drag since the last tick cancels exactly one advance, so a page the user just
            // moved to is not scrolled away at once.
            if (isDraging) {
                isDraging = false;
                return;
            }
            // No wraparound is needed, because getCount is Integer.MAX_VALUE whenever there is
            // more than one item.
            int item = mViewPager.getCurrentItem() + 1;
            mViewPager.setCurrentItem(item, true);
        }
    }


    @Override
    public void initParams() {
        try {
            // Any exception in this block is swallowed, so fields assigned before the failure keep
            // their new values and the rest keep their old ones.
            adItemBeens = groupBean.getData();
            if(ext != null) {
                normalColor = JsonUtils.getString(ext, "normalColor");
                selectedColor = JsonUtils.getString(ext, "selectedColor");
                bannerHeight = (int)TextFormat.parseDoubleSafe(JsonUtils.getString(ext, "bannerHeight"));
                bannerWidth = (int)TextFormat.parseDoubleSafe(JsonUtils.getString(ext, "bannerWidth"));
                // A width of 0 or below would divide by zero in initView, so it becomes 686. A
                // zero height becomes 220, while a negative height is kept and makes initView use
                // wrap content.
                if(bannerWidth <= 0 ){
                    bannerWidth = 686;
                }
                if(bannerHeight == 0 ){
                    bannerHeight = 220;
                }
                leftPadding = (int) TextFormat.parseDoubleSafe(JsonUtils.getString(ext, "leftPadding"));
                rightPadding = (int) TextFormat.parseDoubleSafe(JsonUtils.getString(ext, "rightPadding"));
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    public void reportExposure(int position) {
        try {
            // Reports only while visible with a group bean and a position below dataJson's size;
            // the item is read from adItemBeens, and any exception is dropped so tracking never
            // interrupts paging.
            if (checkIsVisible() && dataJson != null && groupBean != null && position < dataJson.size()) {
                JsonObject mData = adItemBeens.get(position).getAsJsonObject();
                StatisticsTracker tracker = StatisticsTracker.create();
                // The order id joins floor id, element group id and the real item index.
                tracker.setOrdId(groupBean.getFloorId(), groupBean.getEgId(), position + "");
                tracker.setSkuId(JsonUtils.getString(mData, "id"));
                tracker.setMatId("", JsonUtils.getString(mData, "name"));
                tracker.reportExposure(groupBean.getPageCode(), anchorBean.getEventId());
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void trackPoint(JsonObject jsonData, int index) {
        try {
            if (anchorBean != null && groupBean != null && dataJson != null) {
                String cityCodeStr = "";
                // The material label comes from the anchor's name list at the same index when that
                // list is long enough; otherwise it stays empty.
                if (null != anchorBean.getName() && anchorBean.getName().size() > index) {
                    cityCodeStr = anchorBean.getName().get(index);
                }
                StatisticsTracker tracker = StatisticsTracker.create();
                tracker.setOrdId(groupBean.getFloorPosition() + "", groupBean.getIndex() + "", index + "");
                tracker.setSkuId(JsonUtils.getString(jsonData, "id"));
                tracker.setMatId("", cityCodeStr);
                tracker.reportClick(groupBean.getPageCode(), anchorBean.getEventId());
            }

        } catch (Exception e) {
        }
    }



    /**
     * Reads the outer fields directly, so after notifyDataSetChanged it serves whatever array
     * initParams last stored.
     */
    public class ImgBannerPagerAdapter extends LoopPagerAdapter {
        public Context context;

        public ImgBannerPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Two or more items give an effectively endless count so the pager can loop; one or
            // none gives the real count.
            return adItemBeens.size() > 1 ? Integer.MAX_VALUE : adItemBeens.size();
        }

        @Override
        public int getItemCount() {
            return adItemBeens != null ? adItemBeens.size() : 0;
        }

        @Override
        public Object instantiateRotateItem(ViewGroup container, final int position) {
            // position is used directly as an index into adItemBeens, so it must be a real item
            // index.
            final JsonObject adItemBean = adItemBeens.get(position).getAsJsonObject();
            AdBannerCard imageView = new AdBannerCard(context, adItemBean);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For groups marked back-reload, a flag is stored under the page id before
                    // navigating.
                    if (groupBean != null && groupBean.isBackReload()) {
                        TemplateUtils.saveFlag(groupBean.getPageId(), true);
                    }
                    if (adItemBean != null && adItemBean.has("jumpInfo")) {
                        String url;
                        // jumpInfo may be a nested object, which is serialized to its JSON text,
                        // or a plain string; either one is handed to Router.open.
                        if(adItemBean.get("jumpInfo") instanceof JsonObject){
                            url=JsonUtils.getJsonObject(adItemBean,"jumpInfo").toString();
                        }else{
                            url = JsonUtils.getString(adItemBean, "jumpInfo");
                        }
                        Router.open(context, url);
                        trackPoint(adItemBean, position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }
    }

}
