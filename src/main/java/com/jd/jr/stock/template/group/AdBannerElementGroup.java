/*
 * Runs a rotating ad banner with a point indicator. initParams reads the ad array and the colour
 * and height options from ext. initView reads those fields, so they take effect only if initParams
 * ran before it. The loop adapter reports Integer.MAX_VALUE pages when there are two or more ads,
 * so a PollTimer event on interval 5 can keep moving the pager forward one page at a time. Each
 * selected page reports an exposure for its ad. A tap opens the ad's jumpInfo through Router and
 * reports a click for the same index.
 */
package com.jd.jr.stock.template.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.widget.CustomPointIndicator;
import com.jd.jr.stock.frame.widget.CustomViewPager;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import app.http.poll.PollTimer;
import app.res.pager.LoopPagerAdapter;
import app.event.message.TimedRefreshEvent;
import app.common.util.DeviceInfo2;
import app.common.util.EventBusHelper;
import app.common.util.TextFormat;
import app.common.util.JsonUtils;
import app.res2.BaseElementGroupView;
import app.client.market.stock.template.R;
import app.res2.TemplateUtils;
import app.stock.analytics.StatisticsTracker;
import h.g.a.b.f.card.AdBannerCard;
import h.g.a.b.b.router.Router;

/**
 * Description: 轮播图
 */
public class AdBannerElementGroup extends BaseElementGroupView {
    public JsonArray adItemBeen;
    public CustomViewPager mViewPager;
    public CustomPointIndicator mIndicator;
    public AddBannerPagerAdapter mAdapter;
    public String normalColor;
    public String selectedColor;
    public int bannerHeight;
    /**
     * Set when the user starts dragging. It makes the next auto-advance tick skip once, so the
     * pager does not jump right after a manual swipe.
     */
    public boolean isDraging;

    public AdBannerElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    @Override
    @SuppressLint("InflateParams")
    public void initView() {
        View itemView = LayoutInflater.from(context).inflate(R.layout.element_group_ad_banner, null);
        addView(itemView, -1, -2);

        mIndicator = (CustomPointIndicator) findViewById(R.id.indicator_ad_banner);
        // An empty option falls back to the default colours. A non-empty string that
        // Color.parseColor cannot read throws here.
        mIndicator.setNormalColor(Color.parseColor(!TextUtils.isEmpty(normalColor) ? normalColor : "#a5a5a5"));
        mIndicator.setSelectColor(Color.parseColor(!TextUtils.isEmpty(selectedColor) ? selectedColor : "#3284ea"));

        int viewHeight = 0;
        // bannerHeight is halved before scaling, and 110 is used when it is missing or 0.
        if (bannerHeight > 0) {
            viewHeight = bannerHeight / 2;
        } else {
            viewHeight = 110;
        }

        int viewWidth = DeviceInfo2.getInstance(context).getScreenWidth();
        // Scales the height from a 375-wide design to the real screen width with integer math. For
        // example, width 1080 and no bannerHeight give 1080*110/375 = 316. A bannerHeight of 300
        // gives 1080*150/375 = 432.
        viewHeight = (viewWidth * viewHeight) / 375;
        mViewPager = (CustomViewPager) findViewById(R.id.pager_ad_banner);
        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        // The pager's existing LayoutParams object is changed in place to apply the computed
        // height.
        layoutParams.height = viewHeight;
        mViewPager.setCanScroll(true);
        mAdapter = new AddBannerPagerAdapter(context);
        mViewPager.setAdapter(mAdapter);
        mIndicator.setViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isDraging = true;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (adItemBeen != null && adItemBeen.size() > 0) {
                    // Maps the looping pager position back to a real ad. With 3 ads, position 7
                    // reports ad 7 % 3 = 1.
                    reportExposure(position % adItemBeen.size());
                }
            }
        });

        mViewPager.setCurrentItem(0);

        // The indicator is shown only when there is more than one ad, which matches the case where
        // the adapter loops.
        if (adItemBeen != null && adItemBeen.size() > 1) {
            mIndicator.setVisibility(View.VISIBLE);

        } else {
            mIndicator.setVisibility(View.GONE);
        }
        initBottomMore(new ClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void initParams() {
        // The whole read is wrapped in a try block. An exception stops the reads and leaves any
        // later fields at their previous values.
        try {
            adItemBeen = groupBean.getData();
            if (ext != null) {
                normalColor = JsonUtils.getString(ext, "normalColor");
                selectedColor = JsonUtils.getString(ext, "selectedColor");
                // The height arrives as a string, is parsed as a double and is then truncated, so
                // "240.7" becomes 240.
                bannerHeight = (int) TextFormat.parseDoubleSafe(JsonUtils.getString(ext, "bannerHeight"));
            }

            // mAdapter is still null if this runs before initView, so there is nothing to notify
            // yet.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (groupBean != null) {
            // Asks the shared PollTimer for an interval of 5, which onTemplateRefresh matches
            // against. Registration happens only when a groupBean is present, the same condition
            // used to unregister.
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

    /**
     * Advances one page per tick. It skips the tick when TemplateUtils is enabled, when the pager
     * is missing or being dragged, or once after a user drag. Moving past the last real ad works
     * only because getCount reports Integer.MAX_VALUE when there are several ads.
     */
    private void autoRefresh() {
        if (TemplateUtils.isEnabled()) {
            return;
        }
        if (mViewPager == null || mViewPager.isDragging()) {
            return;
        }
        if (isDraging) {
            isDraging = false;
            return;
        }
        int nextItem = mViewPager.getCurrentItem() + 1;
        mViewPager.setCurrentItem(nextItem, true);
    }

    @Override
    public void onTemplateRefresh(TimedRefreshEvent refreshEvent) {
        // A null event is treated like a matching tick. Rotation also requires the group to be
        // visible and to have two or more ads.
        if (refreshEvent == null || refreshEvent.matchesInterval(5)) {
            if (isVisibile && adItemBeen != null && adItemBeen.size() > 1) {
                autoRefresh();
            }
        }
    }

    @Override
    public void refreshData(ElementGroupBean groupBean) {
        super.refreshData(groupBean);
        // After new data arrives, an exposure is reported for index 0, whichever page is showing.
        reportExposure(0);
    }

    public class AddBannerPagerAdapter extends LoopPagerAdapter {
        public Context context;

        public AddBannerPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // No ads give 0 pages and one ad gives 1. Two or more give Integer.MAX_VALUE, while
            // getItemCount keeps the real count.
            int count = 0;
            if (adItemBeen == null) {
                return 0;
            }
            if (adItemBeen.size() <= 1) {
                count = adItemBeen.size();//只有一页时不轮播
            } else {
                count = Integer.MAX_VALUE;
            }
            return count;
        }

        @Override
        public int getItemCount() {
            return adItemBeen != null ? adItemBeen.size() : 0;
        }

        @Override
        public Object instantiateRotateItem(ViewGroup container, final int position) {
            // Indexes adItemBeen directly with position, so this relies on receiving an index
            // inside the real item range.
            final JsonObject adItemBean = adItemBeen.get(position).getAsJsonObject();
            FrameLayout view = new AdBannerCard(context, adItemBean);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For groups marked isBackReload, a flag is stored under the page id before
                    // leaving.
                    if (groupBean != null && groupBean.isBackReload()) {
                        TemplateUtils.saveFlag(groupBean.getPageId(), true);
                    }
                    if (adItemBean != null && adItemBean.has("jumpInfo")) {
                        // jumpInfo may be a JSON object, which is passed on as its JSON text, or a
                        // plain string.
                        String jumpInfo = adItemBean.get("jumpInfo") instanceof JsonObject ? JsonUtils.getJsonObject(adItemBean, "jumpInfo").toString() : JsonUtils.getString(adItemBean, "jumpInfo");
                        Router.open(context, jumpInfo);
                    }
                    try {
                        // The click is tracked against dataJson at the same index, with a bounds
                        // check. Any failure while tracking is swallowed, so the navigation above
                        // still happens.
                        if (dataJson != null && dataJson.size() > 0 && position > -1 && position < dataJson.size()) {
                            JsonObject dataPoint = dataJson.get(position).getAsJsonObject();
                            if (dataPoint != null) {
                                trackPoint(dataPoint, position);
                            }
                        }
                    } catch (Exception e) {
                    }


                }
            });
            container.addView(view);
            return view;
        }

    }

    public void reportExposure(int position) {
        try {
            // Skips reporting when the group is not visible or the index is past dataJson. A
            // missing "id" or "webTitle" throws inside the try block, so no exposure is sent.
            if (checkIsVisible() && dataJson != null && groupBean != null && position < dataJson.size()) {
                JsonObject dataPoint = dataJson.get(position).getAsJsonObject();

                StatisticsTracker statisticsTracker = new StatisticsTracker();
                statisticsTracker.setPosId(groupBean.getFloorId(), groupBean.getEgId(), dataPoint.get("id").getAsString());
                String contentId = groupBean.getFloorPosition() + "";
                statisticsTracker.setOrdId(contentId, "", position + "");
                String skuTitle = dataPoint.get("webTitle").getAsString();
                statisticsTracker.setMatId("", skuTitle);
                statisticsTracker.reportPageExposure(context, "jdgp_sdkhome_banner1");
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void trackPoint(JsonObject body, int position) {
        try {
            // Needs anchorBean, which supplies the click event id. The order id uses "0" as its
            // middle part, where the exposure uses an empty string. position is not
            // bounds-checked, and an exception here is swallowed.
            if (anchorBean != null && groupBean != null && dataJson != null) {
                JsonObject data = dataJson.get(position).getAsJsonObject();
                if (data != null) {
                    StatisticsTracker statisticsTracker = new StatisticsTracker();
                    statisticsTracker.setPosId(groupBean.getFloorId(), groupBean.getEgId(), data.get("id").getAsString());
                    String contentId = groupBean.getFloorPosition() + "";
                    statisticsTracker.setOrdId(contentId, "0", position + "");

                    String skuTitle = data.get("webTitle").getAsString();
                    statisticsTracker.setMatId("", skuTitle);
                    statisticsTracker.reportClick(groupBean.getPageCode(), anchorBean.getEventId());
                }
            }
        } catch (Exception ex) {
        }
    }

}
