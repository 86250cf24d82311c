/*
 * Lists US ETFs that match the filter JSON received in the skip parameter, with pull-to-refresh,
 * load-more and a reload from the empty placeholder. onCreate parses that parameter, builds the
 * list and listeners, then loads the first page. Every trigger goes through requestList, which
 * cancels any pending request and asks for the recycler's current page size and number. A response
 * replaces or appends items and sets hasMore from the returned count, and the refresh spinner
 * stops when the request reports a false state.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout;
import com.jd.jr.stock.market.quotes.bean.USFilterEtfBean;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.net.callback.StatusListener;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.dialog.common.StatePlaceholder;
import app.common.util.StringUtils;
import app.base.ui.BaseActivity;
import app.titlebar.ui.TitleBarText;
import app.resources.ChartResDimens;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import h.g.a.b.e.market.adapter.EtfListAdapter;
import h.g.a.b.e.u.usetf.request.USFilterEtfRequest;

/**
 * 美股ETF -筛选结果列表
 */
@Route(path = "/jdRouterGroupMarket/etf_result")
public class USMarketEtfFilterListActivity extends BaseActivity implements StatePlaceholder.ReloadListener {

    /**
     * Stays null when the parameter is blank and is passed to the request as it is.
     */
    public String filterJson;//条件json
    public MySwipeRefreshLayout refreshLayout;
    public CustomRecyclerView recyclerView;

    public USFilterEtfRequest request;
    public EtfListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_usmarkt_etf_filter_list);
        pageTag = "etf筛选成功后跳转界面";
        parseSkipParam();
        initView();
        setupListeners();
        requestList(true, false);
    }

    @Override
    public void parseSkipParam() {
        super.parseSkipParam();
        if (!StringUtils.isBlank(pageParamJson)) {
            filterJson = pageParamJson;
        }
    }

    public final void initView() {
        addTitleMiddle(new TitleBarText(this, "美股ETF", getResources().getDimension(ChartResDimens.stock_title_bar_middle_font_size)));

        refreshLayout = (MySwipeRefreshLayout) findViewById(ViewIds.srl_etf_list_filter);
        recyclerView = (CustomRecyclerView) findViewById(ViewIds.rv_etf_list_filter);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        adapter = new EtfListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void reload(View view) {
        // A placeholder reload fetches a replacement list without the loading indicator and
        // without resetting the page number.
        requestList(false, false);
    }

    public final void setupListeners() {
        adapter.setOnLoadMoreListener(new AbstractRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestList(false, true);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the page number to 1 before asking for a replacement list.
                recyclerView.setPageNum(1);
                requestList(false, false);
            }
        });
    }

    public final void requestList(final boolean showLodding, final boolean nextPage) {
        if (request != null) {
            request.execCancel(true);
        }
        request = new USFilterEtfRequest(this, showLodding, filterJson, recyclerView.getPageSize(), recyclerView.getPageNum()) {

            @Override
            public void onExecFault(String errMsg) {
                super.onExecFault(errMsg);
                // A failed first-page load shows the adapter's empty state; a failed load-more
                // keeps the items already shown.
                if (!nextPage) {
                    adapter.notifyEmpty();
                }
            }

            @Override
            public void onExecSuccess(USFilterEtfBean result) {
                if (result != null && result.data != null && result.data.result != null) {
                    // emptyView is inherited and may be unset, so it is checked for null before
                    // being restored.
                    if (emptyView != null) {
                        emptyView.restoreOriginalView();
                    }
                    if (!nextPage) {
                        adapter.refresh(result.data.result);
                    } else {
                        adapter.appendToList(result.data.result);
                    }
                    // The recycler decides hasMore from the number of items just returned.
                    adapter.setHasMore(recyclerView.shouldAdvancePage(result.data.result.size()));
                } else {
                    if (!nextPage) {
                        // Missing data on a first-page request clears the list. On a load-more,
                        // the shown items stay, and hasMore is computed for zero items.
                        adapter.refresh(null);
                    }
                    adapter.setHasMore(recyclerView.shouldAdvancePage(0));
                }
            }
        };
        // An inline listener stops the refresh spinner once the request reports a false state.
        request.setOnTaskExecStateListener(new StatusListener() {
            @Override
            public void onStatusChanged(boolean b) {
                if (!b) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        request.exec();
    }
}
