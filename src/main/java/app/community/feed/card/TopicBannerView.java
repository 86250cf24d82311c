/*
 * Shows topic cards in a horizontally paged banner with a dot indicator, and the banner advances
 * by itself. bindData stores the topic list and refreshes the inner adapter, which reports an
 * effectively endless page count when there is more than one topic so paging can keep moving
 * forward. While attached to a window, the view listens on the event bus for TimedRefreshEvent and
 * moves one page per event. A drag by the user sets scrollPaused, which makes the next event skip
 * its move. Each page selection reports an exposure event, and tapping a card opens its jump
 * target and reports a click.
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
import com.jd.jr.stock.core.newcommunity.bean.TopicDataBean;
import com.jd.jr.stock.core.newcommunity.bean.TopicitemBean;
import com.jd.jr.stock.frame.widget.CustomPointIndicator;
import com.jd.jr.stock.frame.widget.CustomViewPager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.common.util.EventBusHelper;
import app.common.util.TextFormat;
import app.event.message.TimedRefreshEvent;
import app.http.poll.PollTimer;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import app.res.pager.LoopPagerAdapter;
import app.stock.analytics.StatisticsTracker;
import community.action.JumpHelper;

public class TopicBannerView extends FrameLayout {
    public Context context;
    /**
     * position holds the pageId passed to bindData, not the pager's current page, and it is sent
     * as text in the tracking reports.
     */
    public int position = 0;
    public TopicPagerAdapter adapter;
    public CustomViewPager viewPager;
    public CustomPointIndicator pointIndicator;
    public List<TopicitemBean> topicList;
    public int sceneType = 0;
    /**
     * Set when the user starts dragging and cleared by the next autoScroll, which then skips one
     * step.
     */
    public boolean scrollPaused;

    public TopicBannerView(@NonNull Context context) {
        this(context, null);
    }

    public TopicBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        System.currentTimeMillis();
        this.context = context;
        inflate(context, LayoutRes.shhxj_community_topic_banner_item_view, this);
        viewPager = (CustomViewPager) this.findViewById(ViewIds.pager_ad_banner);
        pointIndicator = (CustomPointIndicator) findViewById(ViewIds.indicator_ad_banner);
        viewPager = (CustomViewPager) findViewById(ViewIds.pager_ad_banner);
        viewPager.setCanScroll(true);
        adapter = new TopicPagerAdapter(context);
        viewPager.setAdapter(adapter);
        pointIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exposure is reported only when the outer list is set and idle, so pages passed
                // while the list is scrolling are not counted. Pager positions can run far past
                // the list size, so the topic is taken modulo that size: with 3 topics, page 7
                // maps to topic 1.
                if (recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    TopicitemBean topicBean = topicList.get(position % topicList.size());
                    StatisticsTracker tracker = StatisticsTracker.create();
                    tracker.setOrdId("", "", TopicBannerView.this.position + "");
                    tracker.setSkuId(topicBean.getTopicId());
                    tracker.setMatId(SceneIdEnum.getDescriptionByType(TopicBannerView.this.position),
                            topicBean.getTopicName());
                    tracker.reportExposure(SceneIdEnum.getCtpyType(sceneType), "jdgp_zx_topic_e");
                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == CustomViewPager.SCROLL_STATE_DRAGGING) {
                    scrollPaused = true;
                }
            }
        });

        viewPager.setCurrentItem(0);
    }

    /**
     * The outer list whose scroll state gates exposure reports. It stays null until setView is
     * called, and no exposure is reported until then.
     */
    public RecyclerView recyclerView;

    public void setView(RecyclerView view) {
        recyclerView = view;
    }

    public TopicBannerView fillWidth() {
        // Uses the full parent width and a fixed 130dp height, and returns this for chaining.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TextFormat.dpToPxInt(context, 130)));
        return this;
    }

    public void bindData(TopicDataBean bean, int pageId, int sceneType) {
        if (bean == null) {
            return;
        }
        this.position = pageId;
        this.sceneType = sceneType;
        topicList = bean.getTopicCardList();
        // The adapter reads topicList directly, so the list is assigned before the adapter is
        // notified. The indicator is hidden when there are zero or one topics.
        adapter.refresh();

        if (topicList == null || topicList.size() <= 1) {
            pointIndicator.setVisibility(GONE);
        } else {
            pointIndicator.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        PollTimer.getInstance().addInterval(5);
        // The view registers here and unregisters on detach, so auto-scroll events arrive only
        // while the banner is attached to a window.
        EventBusHelper.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemplateRefresh(TimedRefreshEvent event) {
        // With zero or one topic there is nothing to rotate, so the event is ignored.
        if (topicList != null && topicList.size() > 1) {
            autoScroll();
        }
    }

    public final void autoScroll() {
        // A fake drag in progress blocks the step. Otherwise the pager moves to the next position
        // with animation, for example from 4 to 5, and the endless page count lets this continue
        // without wrapping back to 0.
        if (viewPager != null && !viewPager.isFakeDragging()) {
            if (scrollPaused) {
                scrollPaused = false;
                return;
            }
            int next = viewPager.getCurrentItem() + 1;

            viewPager.setCurrentItem(next, true);
        }
    }


    /**
     * getCount gives the pager Integer.MAX_VALUE pages when there are at least two topics and the
     * real count otherwise. getItemCount always gives the real count.
     */
    public class TopicPagerAdapter extends LoopPagerAdapter {

        public Context context;

        public TopicPagerAdapter(Context context) {
            this.context = context;
        }



        public void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public TopicItemView instantiateRotateItem(ViewGroup container, final int position) {
            TopicItemView bannerView = new TopicItemView(context);
            bannerView.setItemSize();
            final TopicitemBean topicitemBean = topicList.get(position);
            bannerView.bind(topicList.get(position), position, sceneType);
            bannerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A topic without a jump target ignores taps and reports nothing.
                    if (topicitemBean.getJumpData() != null) {
                        JumpHelper.getInstance().jump(TopicBannerView.this.context, topicitemBean.getJumpData());
                        StatisticsTracker tracker = StatisticsTracker.create();
                        tracker.setOrdId("", "", TopicBannerView.this.position + "");
                        tracker.setSkuId(topicitemBean.getTopicId());
                        tracker.setMatId(SceneIdEnum.getDescriptionByType(TopicBannerView.this.position),
                                topicitemBean.getTopicName());
                        tracker.reportClick(SceneIdEnum.getCtpyType(sceneType), "jdgp_zx_topic_click");
                    }
                }
            });
            container.addView(bannerView);
            return bannerView;
        }

        @Override
        public int getCount() {
            if (topicList != null) {
                return topicList.size() > 1 ? Integer.MAX_VALUE : topicList.size();
            } else {
                return 0;
            }
        }
        @Override
        public int getItemCount() {
            if (topicList != null) {
                return topicList.size();
            } else {
                return 0;
            }
        }
    }
}
