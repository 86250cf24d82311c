/*
 * Fragment showing one paged ETF list for the category id passed in its arguments. onCreateView
 * builds the view once and loads page one; pull-to-refresh and the placeholder's reload also load
 * page one, while the adapter's load-more callback asks for the next page. loadData cancels the
 * previous request through execCancel before starting a new one, and the task's status listener
 * stops the refresh spinner.
 */
package app.market.etf.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout;
import com.jd.jr.stock.market.quotes.bean.USMarketEtfSubBean;

import app.LayoutIds;
import app.resources.ViewIds;
import h.g.a.b.e.market.adapter.USEtfSubListAdapter;
import h.g.a.b.e.u.usetf.request.USMarketEtfSubRequest;
import app.base.ui.BaseFragment;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.dialog.common.StatePlaceholder;
import app.net.callback.StatusListener;
import support.refresh.layout.ListContainer;

/**
 * 美股ETF基金的每个列表的界面
 */
public class EtfListFragment extends BaseFragment implements StatePlaceholder.ReloadListener {
    //// 常量
    /** 分类Id key */
    public static String ARG_CATEGORY_ID = "categoryId";

    /** 请求任务 */
    public USMarketEtfSubRequest currentTask;
    /** 分类Id */
    public String categoryId;
    /** 根视图 */
    public View rootView;
    /** 加载提示 */
    public StatePlaceholder refreshHelper;

    /** srl控件 */
    public MySwipeRefreshLayout refreshLayout;
    /** rv控件 */
    public CustomRecyclerView recyclerView;
    /** 列表适配器 */
    public USEtfSubListAdapter adapter;

    /**
     * 新建Fragment
     * 
     * @param categoryId 分类Id
     * @return Fragment
     */
    public static EtfListFragment newInstance(String categoryId) {
        EtfListFragment fragment = new EtfListFragment();

        // 设置参数
        Bundle bundle = new Bundle();
        // The id travels in the arguments Bundle, which the framework keeps when it recreates the
        // fragment, and initArguments reads it back.
        bundle.putString(ARG_CATEGORY_ID, categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and loaded only the first time; later calls return the cached
        // rootView with its list and data intact.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutIds.fragment_usmarket_etf_list, container, false);

            // 初始化工作
            initArguments();
            // initViews must run before setListeners, which uses the adapter and refresh layout it
            // creates.
            initViews(rootView);

            // 设置监听器
            setListeners();

            // 加载数据
            loadData(false, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The cached rootView is detached from its old parent so the next onCreateView can return
        // it into a new container without an already-has-parent error.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroyView();
    }

    /**
     * 为控件设置监听器
     */
    public final void setListeners() {
        // 设置加载更多监听器
        adapter.setOnLoadMoreListener(new AbstractRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more keeps the current page number; the request reads
                // recyclerView.getPageNum() when it is created.
                loadData(false, true);
            }
        });

        // 设置下拉刷新监听器
        refreshLayout.setOnRefreshListener(new ListContainer.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(false, false);
            }
        });
    }

    /**
     * 再次加载页面数据
     */
    @Override
    public void reload(View view) {
        loadData(false, false);
    }

    /**
     * 解析参数
     */
    public final void initArguments() {
        if (getArguments() != null) {
            categoryId = getArguments().getString(ARG_CATEGORY_ID);
        }
    }

    /**
     * 初始化控件
     * 
     * @param contentView View
     */
    public final void initViews(View contentView) {
        // srl控件
        refreshLayout = contentView.findViewById(ViewIds.srl_etf_list_sub);
        // rv控件
        recyclerView = contentView.findViewById(ViewIds.rv_etf_list_sub);

        // 条目变化不改变控件尺寸
        recyclerView.setHasFixedSize(true);
        // 设置控件布局类型
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(host));

        // 创建适配器
        adapter = new USEtfSubListAdapter(host);
        // 为控件设置适配器
        recyclerView.setAdapter(adapter);

        // 加载提示
        refreshHelper = new StatePlaceholder(host, refreshLayout);
        // The fragment is the reload listener, so the placeholder's reload action calls reload and
        // restarts from page 1.
        refreshHelper.setReloadListener(this);
    }

    /**
     * 加载数据
     * 
     * @param showDialog 是否显示加载进度框
     * @param loadMore 是否是加载更多
     */
    public final void loadData(boolean showDialog, final boolean loadMore) {
        // 取消上次请求
        if (currentTask != null) {
            currentTask.execCancel(true);
        }

        // 如果不是加载更多，则加载第一页
        if (!loadMore) {
            // Refreshes restart at page 1 before the request is built, since the request
            // constructor captures the page size and number.
            recyclerView.setPageNum(1);
        }

        // 创建任务
        currentTask = new USMarketEtfSubRequest(host, showDialog, categoryId, recyclerView.getPageSize(), recyclerView
                .getPageNum()) {
            @Override
            public void onExecSuccess(USMarketEtfSubBean result) {
                // Non-empty data replaces the list on a refresh and is appended on load-more;
                // setHasMore gets the page's item count, and a missing result counts as zero
                // items.
                if (result != null && result.data != null && result.data.result != null) {
                    if (!loadMore) {
                        // 更新列表
                        adapter.refresh(result.data.result);
                    } else {
                        // 追加到列表
                        adapter.appendToList(result.data.result);
                    }
                    // 判断是否可加载更多
                    adapter.setHasMore(recyclerView.shouldAdvancePage(result.data.result.size()));
                } else {
                    // 没有加载更多
                    adapter.setHasMore(recyclerView.shouldAdvancePage(0));
                }
            }
        };
        // 设置空数据提示
        currentTask.setEmptyView(refreshHelper, loadMore);

        // 添加状态监听器
        currentTask.setOnTaskExecStateListener(new StatusListener() {
            @Override
            public void onStatusChanged(boolean isShowDialog) {
                // 未显示进度框时，停止刷新progress
                if (!isShowDialog) {
                    // When the task reports no dialog, the pull-to-refresh spinner is stopped.
                    refreshLayout.setRefreshing(false);
                }
            }
        });

        // 执行
        currentTask.exec();
    }
}
