/*
 * Shows a template page as a list of floors in a RecyclerView with pull-to-refresh. The page comes
 * from a PageBean passed in the arguments, or else from ChannelManager by channelId (checked
 * first) or by pageId. bindPageBean stores it and pushes its floors into the FloorListAdapter.
 * Exposure events are reported for visible element groups after pull-to-refresh, when scrolling
 * stops and when the page is shown. The inherited lazyEnabled flag allows the empty view only
 * while nothing has loaded, and pendingFlag plus TemplateUtils flags decide whether showing the
 * page triggers a reload.
 */
package app.res2;

import com.jd.jt2.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.stock.analytics.StatisticsTracker;
import app.task.ResultCallback;
import app.base.ui.BaseFragment;
import app.user.LoginHelper;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.common.util.AppStatus;
import app.common.util.StringUtils;
import app.market.adapter3.FloorListAdapter;
import app.fund.channel.ChannelManager;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout;
import com.jd.jr.stock.template.bean.ChannelBean;
import com.jd.jr.stock.template.bean.ElementGroupBean;
import com.jd.jr.stock.template.bean.FloorBean;
import com.jd.jr.stock.template.bean.PageBean;

import java.util.List;

/**
 * 模板化页面控制类
 */
public class TemplatePageFragment extends BaseFragment {
    /**
     * 下拉刷新控件
     */
    public MySwipeRefreshLayout refreshLayout;
    /**
     * 列表
     */
    public CustomRecyclerView recyclerView;
    /**
     * adapter
     */
    public FloorListAdapter adapter;
    /**
     * pageId
     */
    public String pageId;
    /**
     * 自定义监听实现类
     */
    public ScrollListener scrollListener;

    /**
     * 请求到的页面数据
     */
    public PageBean pageBean;

    /**
     * 频道ID
     */
    public String channelId;

    /**
     * When set, loadData uses the channel request instead of the pageId request.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * 首次进入界面数据
     */
    public PageBean initialPageBean;

    /**
     * 标识 使用第二套布局
     */
    public boolean useSecondLayout;

    /**
     * Filled from the channel response in loadData and returned by getPageCode.
     */
    public String pageCode;

    /**
     * tab位置
     */
    public int pageTabPos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments take priority; the saved pageId and tab position are read only when the
        // fragment has no arguments.
        if (getArguments() != null) {
            pageId = getArguments().getString("pageId");
            pageTabPos = getArguments().getInt("page_tab_pos");
            // After the bean is cleared, a later onCreate with the same arguments finds the key
            // but reads null, so it loads from the network instead of binding the old bean again.
            if (getArguments().containsKey("channelPageBean")) {
                // 外部赋值
                initialPageBean = (PageBean) getArguments().getSerializable("channelPageBean");
                // 用完之后置空
                getArguments().putSerializable("channelPageBean", null);
            }
        } else if (savedInstanceState != null) {
            pageId = savedInstanceState.getString("pageId");
            pageTabPos = savedInstanceState.getInt("page_tab_pos");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View parentView;
        // useSecondLayout must be set before the view is created; both layouts need the ids looked
        // up below.
        if (useSecondLayout) {
            parentView = inflater.inflate(R.layout.layout_template_page2, container, false);
        } else {
            parentView = inflater.inflate(R.layout.layout_template_page, container, false);
        }

        parentView.setTag(R.id.shhxj_page_tab_pos, pageTabPos);
        ViewGroup listContainer = parentView.findViewById(R.id.container_fl);
        refreshLayout = parentView.findViewById(R.id.template_swipe_refresh_layout);
        recyclerView = parentView.findViewById(R.id.template_recycler_view);

        // 下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the spinner right away rather than waiting for the load to finish.
                refreshLayout.setRefreshing(false);
                if (adapter != null) {
                    // Loads without the cache, then re-reports exposure with a reset so every
                    // visible group is reported again.
                    loadData(false);
                    if (TemplatePageFragment.this.pageBean != null) {
                        reportVisibleExposure(getHostContext(TemplatePageFragment.this),
                                TemplatePageFragment.this.pageBean.getPageId(),
                                TemplatePageFragment.this.pageBean.getPageCode(),
                                recyclerView,
                                adapter.getList(), true);
                    }
                }
            }
        });

        recyclerView.setHasFixedSize(true);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(host);
        // 默认开启
        layoutManager.setItemPrefetchEnabled(true);
        // 设置预加载
        layoutManager.setInitialPrefetchItemCount(3);
        recyclerView.setLayoutManager(layoutManager);
        //添加滑动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports exposure only once scrolling settles, and only while the host activity
                // is still alive.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && AppStatus.isContextAlive(getScrollHostContext(TemplatePageFragment.this))) {
                    if (adapter != null && pageBean != null) {
                        // 上报曝光点
                        reportVisibleExposure(getAdapterHostContext(TemplatePageFragment.this),
                                pageBean.getPageId(),
                                pageBean.getPageCode(),
                                recyclerView,
                                adapter.getList(), false);
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //执行滚动逻辑
                if (getScrollListener(TemplatePageFragment.this) != null) {
                    getScrollListener(TemplatePageFragment.this).onScrolled2(recyclerView, dx, dy);
                }
            }
        });


        recyclerView.setOnListScrollListener(new CustomRecyclerView.ListScrollListener() {
            @Override
            public void onListScrolled(boolean isShow) {
                // Sets the shared flag that BaseElementGroupView reads to skip timed refreshes.
                TemplateUtils.setEnabled(isShow);
            }
        });

        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        // 加载
        adapter.setOnEmptyReloadListener(new AbstractRecyclerAdapter.OnEmptyReloadListener() {
            @Override
            public void onEmptyReload() {
                // A reload from the empty view is allowed to use the cache.
                loadData(true);
            }
        });
        return parentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate only when no arguments are present.
        outState.putString("pageId", pageId);
        outState.putInt("page_tab_pos", pageTabPos);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideTitleLine(true);
        onPageInit();
        // Records the login state at view creation; onUserShown reloads when it differs.
        pendingFlag = LoginHelper.isLoginAvailable();
        if (initialPageBean != null) {
            // A bound initial page also turns off lazyEnabled, so the empty view is never shown
            // for this page.
            bindPageBean(initialPageBean);
            lazyEnabled = false;
        } else {
            loadData(true);
        }
    }

    @Override
    public void onUserShown() {
        super.onUserShown();
        // Reloads without the cache when lazy loading is off and there is no page yet, the login
        // state has changed, or TemplateUtils flags this page for reload.
        if (!lazyEnabled && (pageBean == null || pendingFlag != LoginHelper.isLoginAvailable() || TemplateUtils.loadFlag(pageBean.getPageId()))) {
            loadData(false);
        }
        // 上报曝光点
        if (adapter != null && pageBean != null) {
            reportVisibleExposure(host,
                    pageBean.getPageId(),
                    pageBean.getPageCode(),
                    recyclerView,
                    adapter.getList(), false);
        }
    }

    public void onPageInit(){
    }

    /**
     * 创建adapter
     */
    public FloorListAdapter createAdapter() {
        // Subclasses can return their own adapter; onCreateView installs it before any data is
        // bound.
        return new FloorListAdapter(host);
    }

    /**
     * 获取页面code
     */
    public String getPageCode() {
        return pageCode;
    }

    /**
     * 绑定页面数据
     */
    public void bindPageBean(PageBean pageBean) {
        if (pageBean != null) {
            TemplatePageFragment.this.pageBean = pageBean;
            // The adapter gets the page id and code before it receives the floors in
            // applyPageBean.
            adapter.setPageInfo(this.pageBean.getPageId(), this.pageBean.getPageCode());
            applyPageBean(this.pageBean);
        }
    }

    /**
     * 请求首页数据
     */
    public void loadData(boolean useCache) {
        // With neither channelId nor pageId set, nothing is requested and the spinner is left as
        // it was.
        if (!StringUtils.isBlank(channelId)) {
            ChannelManager.getInstance().loadChannel(host, useCache, channelId, new ResultCallback<ChannelBean>() {
                @Override
                public void onResult(ChannelBean result) {
                    refreshLayout.setRefreshing(false);
                    if (result != null && result.getPage() != null && result.getPage().size() > 0) {
                        lazyEnabled = false;
                        // Only the first page of the channel is used; its id and code replace the
                        // fragment's own, and its reload flag is cleared afterwards.
                        PageBean pageBean = result.getPage().get(0);
                        pageId = pageBean.getPageId();
                        pageCode = pageBean.getPageCode();
                        bindPageBean(pageBean);
                        TemplateUtils.saveFlag(pageBean.getPageId(), false);
                    } else if (lazyEnabled && pageBean == null) {
                        adapter.notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA);// 暂无数据
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    refreshLayout.setRefreshing(false);
                    if (lazyEnabled && pageBean == null) {
                        adapter.notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA);// 请求失败暂无数据
                    }
                }
            });
        }else if (!StringUtils.isBlank(pageId)) {
            ChannelManager.getInstance().reloadPages(host, useCache, pageId, new ResultCallback<PageBean>() {
                @Override
                public void onResult(PageBean result) {
                    refreshLayout.setRefreshing(false);
                    // A page counts as loaded only when it has at least one floor; an empty floor
                    // list is treated like no result.
                    if (result != null && result.getFloor() != null && result.getFloor().size() > 0) {
                        lazyEnabled = false;
                        bindPageBean(result);
                    } else if (lazyEnabled && pageBean == null) {
                        adapter.notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA);// 暂无数据
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    refreshLayout.setRefreshing(false);
                    if (lazyEnabled && pageBean == null) {
                        adapter.notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA);// 请求失败暂无数据
                    }
                }
            });
        }
    }

    /**
     * 刷新排序楼层
     */
    public final void refreshFloors(PageBean result) {
        // Replaces the adapter's floors with those of the given page.
        adapter.refresh(result.getFloor());
    }

    /**
     * 外部更新数据入口
     */
    public void applyPageBean(PageBean pageBean) {
        // Overridable entry point; a null page leaves the list as it is.
        if (pageBean == null) {
            return;
        }

        refreshFloors(pageBean);

    }

    public void reportVisibleExposure(Context context, String pageId, String pageCode, RecyclerView recyclerView,
                                      List<FloorBean> data, boolean needResetExposure) {
        if (context == null || recyclerView == null || data == null) {
            return;
        }

        if (needResetExposure) {
            // StatisticsTracker.reportedKeys is static, so the clear affects every page.
            StatisticsTracker.reportedKeys.clear();
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) layoutManager;
            int lastItemComplete = mLayoutManager.findLastVisibleItemPosition();
            int firstItemComplete = mLayoutManager.findFirstVisibleItemPosition();
            // Visible positions are -1 when nothing is laid out, so both are raised to 0; the last
            // is capped to the data size, e.g. 3 floors with position 5 visible gives a last index
            // of 2.
            firstItemComplete = firstItemComplete < 0 ? 0 : firstItemComplete;
            lastItemComplete = lastItemComplete < 0 ? 0 : lastItemComplete;
            // With empty data the last index becomes -1, so the loop does not run.
            lastItemComplete = lastItemComplete > data.size() - 1 ? data.size() - 1 : lastItemComplete;
            for (int i = firstItemComplete; i <= lastItemComplete; i++) {
                FloorBean floorBean = data.get(i);
                if (floorBean == null || floorBean.getEGroups() == null) {
                    continue;
                }
                for (int j = 0; j < floorBean.getEGroups().size(); j++) {
                    ElementGroupBean elementGroupBean = floorBean.getEGroups().get(j);
                    if (elementGroupBean == null) {
                        continue;
                    }
                    // One event per non-null element group, using the floor's adapter position as
                    // the order id.
                    StatisticsTracker tracker = new StatisticsTracker();
                    tracker.addExtra("pageid", pageId);
                    tracker.addExtra("pagecode", pageCode);
                    tracker.setPosId(floorBean.getFloorId(), elementGroupBean.getEgId(), "");
                    tracker.setOrdId(i + "", "", "");
                    tracker.reportPageExposure(context, "jdgp_lijian_e");
                }
            }
        }
    }

    /**
     * 获取hostContext
     */
    public static androidx.fragment.app.FragmentActivity getHostContext(TemplatePageFragment context) {
        // Used by the inner callbacks to reach the fragment's host.
        return context.host;
    }

    /**
     * 获取滚动上下文
     */
    public static androidx.fragment.app.FragmentActivity getScrollHostContext(TemplatePageFragment context) {
        return context.host;
    }

    /**
     * 获取adapter上下文
     */
    public static androidx.fragment.app.FragmentActivity getAdapterHostContext(TemplatePageFragment context) {
        return context.host;
    }

    /**
     * 获取滚动监听
     */
    public static ScrollListener getScrollListener(TemplatePageFragment context) {
        // May return null when no scroll listener was set.
        return context.scrollListener;
    }

    /**
     * 外部赋值
     */
    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * Receives every scroll delta from the page list.
     */
    public interface ScrollListener {
        void onScrolled2(@NonNull RecyclerView recyclerView, int dx, int dy);
    }
}
