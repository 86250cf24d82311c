/*
 * Shows live studio cards in a looping pager with a dot indicator. A tap opens the studio's live
 * detail page, or starts the login flow first when the user is not logged in. initParams reads the
 * data array, indicator colors and bannerHeight from the group bean, and initView uses them to
 * size the pager relative to the screen width. Each card the adapter creates is kept in
 * liveElements so skin changes reach it, while fillElementGroup feeds only the first data item to
 * the first card. Exposure and click reports identify the studio by its studioId.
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
import com.jd.jr.stock.frame.utils.LogUtils;
import com.jd.jr.stock.frame.widget.CustomPointIndicator;
import com.jd.jr.stock.frame.widget.CustomViewPager;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import app.res.config.AppConfig;
import app.res.pager.LoopPagerAdapter;
import app.common.util.DeviceInfo2;
import app.common.util.JsonUtils;
import app.common.util.TextFormat;
import app.stock.analytics.StatisticsTracker;
import app.login.LoginManager;
import app.login.callback.OnLoginSuccessListener;
import h.g.a.b.b.router.Router;
import app.navigation.StatParams;
import app.user.LoginHelper;
import app.res2.BaseElementGroupView;
import app.res2.LayoutRes;
import app.res2.TemplateUtils;
import app.res2.ViewIds;
import h.g.a.b.f.card.LiveStudioCard;

import java.util.ArrayList;
import java.util.List;

public class LiveElementGroup extends BaseElementGroupView {

    public CustomViewPager mViewPager;
    public CustomPointIndicator mIndicator;
    public ImgBannerPagerAdapter mAdapter;
    /**
     * Height from ext; initView halves it and treats the result as a height on a 375-wide
     * reference screen.
     */
    public int bannerHeight;
    public JsonArray adItemBeens;
    /**
     * Item named by reportExposure; set by fillElementGroup and by each page the adapter creates.
     */
    public JsonObject adItemBean;
    public String normalColor;
    public String selectedColor;
    public boolean isDraging;
    /**
     * Cards from the adapter in creation order; a card is appended each time a page is
     * instantiated.
     */
    public List<LiveStudioCard> liveElements;

    public LiveElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    @Override
    @SuppressLint("InflateParams")
    public void initView() {
        View view = LayoutInflater.from(context).inflate(
                LayoutRes.element_group_ad_banner, null);
        addView(view, -1, -2);

        mIndicator = findViewById(ViewIds.indicator_ad_banner);
        // Empty or missing colors from ext fall back to these defaults.
        mIndicator.setNormalColor(Color.parseColor(!TextUtils.isEmpty(normalColor) ? normalColor : "#a5a5a5"));
        mIndicator.setSelectColor(Color.parseColor(!TextUtils.isEmpty(selectedColor) ? selectedColor : "#3284ea"));

        // Half the configured value, or 140 when it is unset: an ext bannerHeight of 300 gives
        // 150.
        int height = bannerHeight > 0 ? bannerHeight/2 : 140;

        // Scales from the 375-wide reference to the device: a 1080 px screen with the default 140
        // gives 1080 * 140 / 375 = 403 px. This local name shadows the field, which keeps the
        // configured value.
        int bannerHeight = DeviceInfo2.getInstance(context).getScreenWidth()* height/375;
        mViewPager = findViewById(ViewIds.pager_ad_banner);
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        params.height = bannerHeight;
        mViewPager.setCanScroll(true);
        // Created before the adapter, because instantiateRotateItem appends each new card here.
        liveElements = new ArrayList<>();
        mAdapter = new ImgBannerPagerAdapter(context);
        mViewPager.setAdapter(mAdapter);
        mIndicator.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (adItemBeens != null) {
                    adItemBeens.size();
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

        // The indicator is hidden for zero or one item, when the adapter does not loop.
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
    public void onSkinChangeUpdate() {
        super.onSkinChangeUpdate();
        if(liveElements != null && liveElements.size() > 0){
            // Every card created so far is updated.
            for (LiveStudioCard card : liveElements) {
                card.updateViews();
            }
        }
    }

    @Override
    public void fillElementGroup(JsonArray dataArray) {
        // Data is ignored until the adapter has created at least one card and the array is
        // non-empty.
        if (liveElements == null || liveElements.size() <= 0) return;
        if (dataArray == null || dataArray.size() <= 0) return;
        adItemBean = dataArray.get(0).getAsJsonObject();
        // Only the first card receives loaded data, and adItemBean now points at this item for
        // later exposure reports.
        liveElements.get(0).onDataLoaded(adItemBean);
    }

    @Override
    public void refreshData(ElementGroupBean groupBean) {
        super.refreshData(groupBean);
        reportExposure(0);
    }

    public void reportExposure(int position) {
        try {
            // The studioId comes from adItemBean, so the report names whichever item was set most
            // recently; any exception is dropped.
            if (checkIsVisible()) {
                StatisticsTracker tracker = StatisticsTracker.create();
                tracker.setSkuId(JsonUtils.getString(adItemBean, "studioId"));
                tracker.reportExposure(groupBean.getPageCode(), anchorBean.getEventId());
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void initParams() {
        try {
            adItemBeens = groupBean.getData();
            if(ext != null) {
                // Only the colors and bannerHeight are configurable here; a swallowed exception
                // leaves the remaining fields as they were.
                normalColor = JsonUtils.getString(ext, "normalColor");
                selectedColor = JsonUtils.getString(ext, "selectedColor");
                bannerHeight = (int) TextFormat.parseDoubleSafe(JsonUtils.getString(ext, "bannerHeight"));
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void trackPoint(JsonObject jsonData, int index) {
        // Runs the base class tracking first, then adds a click report keyed by the item's
        // studioId.
        super.trackPoint(jsonData, index);
        StatisticsTracker tracker = StatisticsTracker.create();
        tracker.setSkuId(JsonUtils.getString(jsonData, "studioId"));
        tracker.reportClick(groupBean.getPageCode(), anchorBean.getEventId());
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
            // Loops with an effectively endless count only when there are two or more items.
            return adItemBeens.size() > 1 ? Integer.MAX_VALUE : adItemBeens.size();
        }

        @Override
        public int getItemCount() {
            return adItemBeens != null ? adItemBeens.size() : 0;
        }

        @Override
        public Object instantiateRotateItem(ViewGroup container, final int position) {
            // Shared field, overwritten on each page creation. The click handler keeps its own
            // reference to this page's item.
            adItemBean = adItemBeens.get(position).getAsJsonObject();
            final JsonObject pageItem = adItemBean;
            LiveStudioCard imageView = new LiveStudioCard(context, adItemBean);
            liveElements.add(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (groupBean != null && groupBean.isBackReload()) {
                        TemplateUtils.saveFlag(groupBean.getPageId(), true);
                    }
                    if(pageItem != null){
                        // Logged-in users go straight to the live page. Others are sent to login,
                        // and a successful login refreshes the group rather than opening the room.
                        if(LoginHelper.isLoginAvailable()){
                            try {
                                JsonObject payload = new JsonObject();
                                // The payload carries the studio id as liveRoomId and the studio's
                                // live id as liveId.
                                payload.addProperty("liveRoomId", JsonUtils.getString(pageItem, "studioId"));
                                payload.addProperty("liveId", JsonUtils.getString(pageItem, "studioLiveId"));
                                StatParams statParams = StatParams.getInstance();
                                // StatParams comes from getInstance, so it is reset to drop values
                                // from earlier use before the type and payload are set and it is
                                // serialized into the route string.
                                statParams.reset();
                                statParams.setType("live_detail");
                                statParams.putPayload(payload);
                                Router.open(context, statParams.toJsonString());
                                trackPoint(pageItem, position);
                            }catch(Exception e){
                                // Failures are logged only when AppConfig.enableCache is set;
                                // otherwise they pass silently.
                                if(AppConfig.enableCache){
                                    LogUtils.e("LiveElementGroup" + e.getMessage());
                                }
                            }
                        }else{
                            LoginManager.login(context, new OnLoginSuccessListener() {
                                @Override
                                public void onLoginSuccess() {
                                    refreshData(groupBean);
                                }

                                public void onLoginFail(String s) {
                                }
                            });
                        }
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }
    }

}
