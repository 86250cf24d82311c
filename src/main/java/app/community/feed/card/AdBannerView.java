/*
 * Auto-advancing ad carousel. bindData stores the banner list and the channel and scene IDs, then
 * refreshes the inner looping adapter, which builds an AdBannerItemView for each page. With more
 * than one banner, the pager sees Integer.MAX_VALUE pages, and selections map back to the list by
 * modulo. While the view is attached, each TimedRefreshEvent delivered on the main thread advances
 * one page, unless the user dragged since the last tick. Page selections report an exposure only
 * when the host RecyclerView given to setView is idle. Page clicks jump to the banner's target and
 * report a click.
 */
package app.community.feed.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jd.jr.stock.core.community.bean.SceneIdEnum;
import com.jd.jr.stock.core.newcommunity.bean.AdBannerDataBean;
import com.jd.jr.stock.core.newcommunity.bean.AdBannerItemBean;
import com.jd.jr.stock.frame.widget.CustomPointIndicator;
import com.jd.jr.stock.frame.widget.CustomViewPager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.common.util.EventBusHelper;
import app.common.util.TextFormat;
import community.action.JumpHelper;
import app.event.message.TimedRefreshEvent;
import app.http.poll.PollTimer;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import app.res.pager.LoopPagerAdapter;
import app.stock.analytics.StatisticsTracker;

/**
 * 广告类型的轮播图
 */
public class AdBannerView extends FrameLayout {
    private Context context;

    private CustomViewPager viewPager;
    private CustomPointIndicator pointIndicator;
    private AdBannerAdapter adapter;
    /**
     * Shared with the adapter and the page listener. It is null until bindData runs, and the list
     * is held as given.
     */
    private List<AdBannerItemBean> bannerList;

    /**
     * Set when a drag starts and consumed by the next scrollToNext call, which then does not
     * advance. This stops an auto-advance from landing right after a manual swipe.
     */
    private boolean skipNextScroll;

    /**
     * Read by the exposure and click trackers when the event fires, so a later bindData changes
     * what pages built earlier will report.
     */
    private int channelId;
    private int sceneType;

    /**
     * Host feed list. Until setView supplies it, onPageSelected reports nothing.
     */
    private RecyclerView recyclerView;

    public AdBannerView(@NonNull Context context) {
        this(context, null);
    }

    public AdBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Full width and 110dp high; relies on the context set in init.
     */
    public AdBannerView applyDefaultLayout() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, TextFormat.dpToPxInt(context, 110));
        setLayoutParams(params);
        return this;
    }

    private void init(Context context) {
        System.currentTimeMillis();
        this.context = context;
        AdBannerView.inflate(context, LayoutRes.shhxj_community_ad_banner_item_view, this);
        viewPager = findViewById(ViewIds.pager_ad_banner);
        pointIndicator = findViewById(ViewIds.indicator_ad_banner);

        viewPager = findViewById(ViewIds.pager_ad_banner);
        viewPager.setCanScroll(true);
        adapter = new AdBannerAdapter(context);
        viewPager.setAdapter(adapter);
        pointIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (recyclerView == null)
                    return;
                // A scroll state of 0 is RecyclerView.SCROLL_STATE_IDLE, so exposures are counted
                // only while the feed is at rest.
                if (recyclerView.getScrollState() == 0) {
                    // Pages exist only after bindData sets a non-empty list, because getCount is 0
                    // otherwise. Example: with 3 banners, page 7 maps to index 7 % 3 = 1, and "1"
                    // is sent as the ordinal.
                    AdBannerItemBean item = bannerList.get(position % bannerList.size());
                    StatisticsTracker tracker = StatisticsTracker.create();
                    tracker.setOrdId(channelId + "", "", position % bannerList.size() + "");
                    tracker.setSkuId(item.getBannerId());
                    tracker.setMatId(SceneIdEnum.getDescriptionByType(sceneType), item.getBannerName());
                    tracker.reportExposure(SceneIdEnum.getCtpyType(sceneType), "jdgp_zx_banner_e");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 用户拖动过，下一次自动翻页跳过
                if (state == ViewPager.SCROLL_STATE_DRAGGING)
                    skipNextScroll = true;
            }
        });
        // Starts at the first page; once a list is bound, auto-advance counts up from the current
        // item.
        viewPager.setCurrentItem(0);
    }

    /**
     * Null data keeps the previous list and IDs. The indicator is hidden for zero or one banner,
     * since nothing loops then.
     */
    public void bindData(AdBannerDataBean data, int channelId, int sceneType) {
        if (data == null)
            return;

        this.channelId = channelId;
        this.sceneType = sceneType;
        bannerList = data.getBannerCardList();
        adapter.refresh();

        if (bannerList.size() <= 1) {
            pointIndicator.setVisibility(View.GONE);
        } else {
            pointIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Adds interval 5 to the shared PollTimer and subscribes to the bus on each attach. Detach
        // only unsubscribes.
        PollTimer.getInstance().addInterval(5);
        EventBusHelper.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this);
    }

    /**
     * EventBus calls this on the main thread, as the pager requires. A list of one banner, or
     * none, never auto-scrolls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemplateRefresh(TimedRefreshEvent event) {
        if (bannerList != null && bannerList.size() > 1)
            scrollToNext();
    }

    /**
     * Skips while a fake drag is in progress. A pending skip flag is cleared and consumes this
     * tick. Otherwise it smooth-scrolls to the current item + 1; with an Integer.MAX_VALUE page
     * count, the pager has no practical end.
     */
    private void scrollToNext() {
        if (viewPager != null && !viewPager.isFakeDragging()) {
            if (skipNextScroll) {
                skipNextScroll = false;
                return;
            }
            int nextItem = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(nextItem, true);
        }
    }

    public void setView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Inner rather than static, so it reads the outer bannerList, channelId, sceneType and context
     * at bind and click time.
     */
    class AdBannerAdapter extends LoopPagerAdapter {
        private Context mContext;

        public AdBannerAdapter(Context context) {
            this.mContext = context;
        }

        /**
         * Must follow every replacement of bannerList so the pager re-reads the counts.
         */
        public void refresh() {
            notifyDataSetChanged();
        }

        /**
         * Example: 0 banners give 0 pages, 1 gives 1 fixed page, and 3 give Integer.MAX_VALUE
         * pages. getItemCount below reports the real list size.
         */
        @Override
        public int getCount() {
            // 多于一项时无限循环
            if (bannerList != null)
                return bannerList.size() <= 1 ? bannerList.size() : Integer.MAX_VALUE;
            return 0;
        }

        @Override
        public int getItemCount() {
            return bannerList != null ? bannerList.size() : 0;
        }

        /**
         * Builds a fresh page on each call. The bean and position are captured, so a click reports
         * the position this page was built with.
         */
        @Override
        public AdBannerItemView instantiateRotateItem(ViewGroup container, final int position) {
            final AdBannerItemView item = new AdBannerItemView(mContext);
            item.applyDefaultLayout();
            // Indexes bannerList directly with the position this method receives.
            final AdBannerItemBean data = bannerList.get(position);
            item.setData(data);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A banner with no jump data ignores taps and logs nothing.
                    if (data != null && data.getJumpData() != null) {
                        JumpHelper.getInstance().jump(context, data.getJumpData());
                        StatisticsTracker tracker = StatisticsTracker.create();
                        tracker.setOrdId(channelId + "", "", position + "");
                        tracker.setSkuId(data.getBannerId());
                        tracker.setMatId(SceneIdEnum.getDescriptionByType(sceneType), data.getBannerName());
                        tracker.reportClick(SceneIdEnum.getCtpyType(sceneType), "jdgp_zx_banner_click");
                    }
                }
            });
            // The page adds itself to the container before it is returned.
            container.addView(item);
            return item;
        }
    }
}
