/*
 * Builds a page of floor views inside a collapsing header, with pull-to-refresh and an optional
 * scrolling child fragment below it. loadPage fetches a channel from ChannelManager, or fetches a
 * page by id when no channel id is set. showPage then applies the floors, attaches the scroll
 * fragment and, for refreshes, posts a FloorBottomRefreshEvent. applyFloors reuses the existing
 * FloorViews unless the page version, the valid-floor key or PageHistory shows that the layout
 * changed. The app bar state and ListScrollEvent from the event bus together decide whether
 * pull-to-refresh is enabled.
 */
package app.res2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.jd.jr.stock.frame.widget.CustomCollapseingToolbarLayout;
import com.jd.jr.stock.frame.widget.CustomCoordinatorLayout;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout;
import com.jd.jr.stock.template.bean.ChannelBean;
import com.jd.jr.stock.template.bean.ElementGroupBean;
import com.jd.jr.stock.template.bean.FloorBean;
import com.jd.jr.stock.template.bean.PageBean;

import app.appbar.state.AppBarStateListener;
import app.base.ui.BaseFragment;
import app.common.util.EventBusHelper;
import app.common.util.StringUtils;
import app.event.message.FloorBottomRefreshEvent;
import app.event.message.ListScrollEvent;
import app.fund.channel.ChannelManager;
import app.page.floor.FloorView;
import app.stock.analytics.StatisticsTracker;
import app.task.ResultCallback;
import app.user.LoginHelper;

import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemplateCollapseFragment extends BaseFragment {

    /**
     * Created at most once by attachScrollFragment and then kept across page loads.
     */
    public Fragment scrollFragment;
    public String pageId;
    public String pageCode;

    public AppBarLayout appBarLayout;
    public CustomCoordinatorLayout coordinatorLayout;
    public EmptyNewView emptyView;

    //页面配置相关
    public int pageVersion = 0;
    /**
     * Number of floors whose first element group has a non-empty dataSource or data list,
     * recomputed by buildFloorsKey.
     */
    public int validFloorCount;
    /**
     * Valid count of the previously applied page; together with lastFloorsKey and pageVersion it
     * lets applyFloors detect a changed layout.
     */
    public int lastValidFloorCount = 0;
    public List<FloorBean> floors;
    /**
     * Floor ids of the valid floors joined with underscores, for example "A_C_".
     */
    public String floorsKey;
    /**
     * Null until the first applyFloors, so the first comparison always differs.
     */
    public String lastFloorsKey;

    public String channelId;
    public LinearLayout headerContent;
    public MySwipeRefreshLayout refreshLayout;
    /**
     * Last scrolling flag from ListScrollEvent; refresh is enabled only when this is true and the
     * app bar is fully expanded.
     */
    public boolean refreshEnabled = true;
    /**
     * Null until the app bar reports a state, which keeps refresh disabled if a ListScrollEvent
     * arrives first.
     */
    public AppBarStateListener.ScrollState collapseState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments pageId stays null, and loadPage fetches something only if a
            // channel id was set through setChannelId.
            this.pageId = getArguments().getString("pageId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.layout_template_collapse, container, false);
        ViewGroup containerLayout = (ViewGroup) view.findViewById(ViewIds.container_fl);
        refreshLayout = (MySwipeRefreshLayout) view.findViewById(ViewIds.template_swipe_refresh_layout);
        appBarLayout = (AppBarLayout) view.findViewById(ViewIds.ab_asset);
        coordinatorLayout = (CustomCoordinatorLayout) view.findViewById(ViewIds.coordinator_layout);
        CustomCollapseingToolbarLayout toolbarLayout = (CustomCollapseingToolbarLayout) view.findViewById(ViewIds.collapse_toolbar_layout);
        headerContent = (LinearLayout) view.findViewById(ViewIds.ll_header_content);
        emptyView = (EmptyNewView) view.findViewById(ViewIds.rl_empty_layout);
        // Needs every view found above to be non-null, since each listener is attached to one of
        // them.
        initListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onViewCreated, so the event bus stops delivering once the
        // views are gone.
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ListScrollEvent event) {
        refreshEnabled = event.getScrolling();
        if (refreshLayout != null) {
            // Applies the same rule as the app bar listener, checked again here because either
            // input can change first.
            refreshLayout.setEnabled(collapseState == AppBarStateListener.ScrollState.EXPANDED && refreshEnabled);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideTitleLine(true);
        EventBusHelper.register(this);
    }

    @Override
    public void onUserShown() {
        super.onUserShown();
        // Loads when a lazy load is still pending or login availability changed since the last
        // showing; lazyEnabled is cleared once a load succeeds.
        if (lazyEnabled || pendingFlag != LoginHelper.isLoginAvailable()) {
            loadPage(false);
        } else {
            if (pageId != null) {
                // Otherwise it reloads in refresh mode only if PageHistory marks this page as
                // stale.
                if (PageHistory.needsRefresh(pageId)) {
                    loadPage(true);
                }
            }
        }
        if (floors != null) {
            reportExposure(host, pageId, pageCode, floors, false);
        }
        // Remembered so the next showing can tell whether the login state changed.
        pendingFlag = LoginHelper.isLoginAvailable();
    }

    public Fragment createScrollFragment() {
        // The base version returns null, so attachScrollFragment attaches nothing unless a
        // subclass supplies a fragment.
        return null;
    }

    public final void attachScrollFragment() {
        if (createScrollFragment() == null) {
            return;
        }
        // The fragment is created and committed only once, and later page loads keep it.
        if (scrollFragment == null) {
            scrollFragment = createScrollFragment();
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(ViewIds.fl_scroll_content, scrollFragment);
            fragmentTransaction.commit();
        }
    }

    public final void buildFloorsKey() {
        // Resets the count so repeated calls don't accumulate; floors must be non-null, which
        // applyFloors checks before calling.
        validFloorCount = 0;
        StringBuffer newKey = new StringBuffer();
        for (FloorBean bean : floors) {
            if (bean == null) {
                continue;
            }
            if (bean.getEGroups() == null || bean.getEGroups().size() == 0) {
                continue;
            }
            // Only the first element group decides whether a floor counts.
            ElementGroupBean groupBean = bean.getEGroups().get(0);
            if (groupBean == null) {
                continue;
            }
            // Example: floor A with dataSource entries, B without groups and C with only data give
            // a count of 2 and the key "A_C_"; the continue keeps a floor that has both lists from
            // being counted twice.
            if (groupBean.getDataSource() != null && groupBean.getDataSource().size() > 0) {
                validFloorCount++;
                newKey.append(bean.getFloorId());
                newKey.append("_");
                continue;
            }
            if (groupBean.getData() != null && groupBean.getData().size() > 0) {
                validFloorCount++;
                newKey.append(bean.getFloorId());
                newKey.append("_");
            }
        }
        floorsKey = newKey.toString();
    }

    public String getPageCode() {
        return pageCode;
    }

    public final void initListeners() {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, ScrollState state) {
                collapseState = state;
                if (refreshLayout != null) {
                    refreshLayout.setEnabled(collapseState == ScrollState.EXPANDED && refreshEnabled);
                }
                // Every state change, collapse included, reports exposure again for the floors
                // whose tops are visible now.
                reportExposure(host, pageId, pageCode, floors, false);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped immediately rather than when the load finishes.
                refreshLayout.setRefreshing(false);
                loadPage(true);
                // Runs right away, before loadPage's result arrives, so it reports the current
                // floors; passing true first clears StatisticsTracker's shared reportedKeys.
                reportExposure(host, pageId, pageCode, floors, true);
            }
        });
        coordinatorLayout.setOnCoordinatorLayoutTouchListener(new CustomCoordinatorLayout.TouchStateListener() {
            @Override
            public void onTouchStateChanged(boolean isTouching) {
            }
        });
        //空页面监听点击
        emptyView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(false);
            }
        });
    }

    //refresh 标记是否刷新
    public void loadPage(boolean refresh) {
        // A channel id takes precedence over pageId; when both are blank nothing is requested and
        // the empty view is left unchanged.
        if (!StringUtils.isBlank(channelId)) {
            // ChannelManager receives the inverse of refresh as its flag.
            ChannelManager.getInstance().loadChannel(host, !refresh, channelId,
                    new ResultCallback<ChannelBean>() {
                        @Override
                        public void onResult(ChannelBean channelBean) {
                            // Only the first page of the channel is shown; a null channel or an
                            // empty page list shows the empty view instead.
                            if (channelBean != null && channelBean.getPage() != null && channelBean.getPage().size() > 0) {
                                emptyView.setVisibility(View.GONE);
                                lazyEnabled = false;
                                PageBean pageBean = channelBean.getPage().get(0);
                                pageId = pageBean.getPageId();
                                pageCode = pageBean.getPageCode();
                                showPage(pageBean, refresh);
                                // Cleared only after showPage, so applyFloors still sees the stale
                                // flag and rebuilds the header views.
                                PageHistory.setNeedsRefresh(pageBean.getPageId(), false);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError(String s, String s1) {
                        }
                    });
        } else if (!StringUtils.isBlank(pageId)) {
            // Works like the channel branch, but the page is fetched directly by id.
            ChannelManager.getInstance().reloadPages(host, !refresh,
                    pageId, new ResultCallback<PageBean>() {
                        @Override
                        public void onResult(PageBean pageBean) {
                            if (pageBean != null) {
                                emptyView.setVisibility(View.GONE);
                                lazyEnabled = false;
                                pageId = pageBean.getPageId();
                                pageCode = pageBean.getPageCode();
                                showPage(pageBean, refresh);
                                PageHistory.setNeedsRefresh(pageBean.getPageId(), false);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError(String s, String s1) {
                        }
                    });
        }
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void showPage(PageBean pageBean, boolean refresh) {
        if (pageBean == null) {
            return;
        }
        applyFloors(pageBean);
        attachScrollFragment();
        if (refresh) {
            // Posted after the floors are bound and the scroll fragment attached, and only for
            // refresh loads.
            EventBusHelper.postEvent(new FloorBottomRefreshEvent());
        }
    }

    public final void applyFloors(PageBean pageBean) {
        // A page without floors leaves the previous floor list and views untouched.
        if (pageBean.getFloor() != null) {
            floors = pageBean.getFloor();
            //对可见楼层进行 diff 判断是否需要重置
            buildFloorsKey();
            //对PageBean.versionNum 问题进行 diff判断是否需要重置
            //防止相同的布局刷新的时候创建新的
            if (PageHistory.needsRefresh(pageId) || pageVersion != pageBean.getPageVersionNum() || lastValidFloorCount != validFloorCount
                    || !floorsKey.equals(lastFloorsKey)) {
                // Any of these differences drops every existing FloorView so that fresh ones are
                // created below; otherwise views are reused by position.
                headerContent.removeAllViews();
            }
            //初次绘制需要创建 复用需要使用之前的view
            boolean needCreateView;
            // New views are made only when the header is empty, which means on the first draw or
            // after the reset above.
            if (headerContent.getChildCount() == 0) {
                needCreateView = true;
            } else {
                needCreateView = false;
            }
            FloorView floorView;
            lastFloorsKey = floorsKey;
            //重置数据源 -刷新数据
            for (int i = 0; i < floors.size(); i++) {
                FloorBean bean = floors.get(i);
                if (needCreateView) {
                    floorView = new FloorView(host, pageId, pageCode);
                } else {
                    // Reuse assumes child i belongs to floor i; a position past the last child
                    // yields null, and that floor is skipped.
                    floorView = (FloorView) headerContent.getChildAt(i);
                }
                if (floorView != null) {
                    floorView.setFloorPosition(i);
                    floorView.bindFloor(bean);
                    if (needCreateView) {
                        // Added only when newly created, because reused views are already
                        // attached.
                        headerContent.addView(floorView);
                    }
                }
            }
            // Saved after binding so that the next page is compared with this one.
            pageVersion = pageBean.getPageVersionNum();
            lastValidFloorCount = validFloorCount;
        }
    }

    public void reportExposure(Context context, String pageId, String pageCode, List<FloorBean> floors, boolean hasRefresh) {
        if (context == null) {
            return;
        }
        // Nothing is reported before floors are applied and header views exist.
        if ((floors == null) || (headerContent == null) || (headerContent.getChildCount() == 0)) {
            return;
        }
        if (hasRefresh) {
            StatisticsTracker.reportedKeys.clear();
        }
        // Bounded by both lists, since the header may have fewer or more children than there are
        // floors.
        for (int i = 0; i < headerContent.getChildCount() && i < floors.size(); i++) {
            FloorView view = (FloorView) headerContent.getChildAt(i);
            if (view == null) {
                continue;
            }
            // Only floors whose top is visible on screen are reported.
            if (!view.isTopVisible()) {
                continue;
            }
            FloorBean floor = floors.get(i);
            if (floor == null) {
                continue;
            }
            if (floor.getEGroups() == null) {
                continue;
            }
            // Sends one report per non-null element group, tagged with the page id and code, floor
            // id, group id, and the floor's position as the order id.
            for (int j = 0; j < floor.getEGroups().size(); j++) {
                ElementGroupBean bean = floor.getEGroups().get(j);
                if (bean == null) {
                    continue;
                }
                StatisticsTracker tracker = new StatisticsTracker();
                tracker.addExtra("pageid", pageId);
                tracker.addExtra("pagecode", pageCode);
                tracker.setPosId(floor.getFloorId(), bean.getEgId(), "");
                tracker.setOrdId(i + "", "", "");
                tracker.reportPage(context, "jdgp_lijian_e");
            }
        }
    }
}
