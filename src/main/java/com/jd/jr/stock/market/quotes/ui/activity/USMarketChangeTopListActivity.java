/*
 * Lists US stocks of one category ranked by price or change, with a sortable header,
 * pull-to-refresh and load-more. The skip parameters give the category and list name, and onCreate
 * builds the views and loads the list once. Every later trigger calls requestList again: a header
 * sort click, the adapter's range switch, a refresh or a load-more. requestList cancels the
 * pending request so only the newest response reaches the adapter. The activity is the request's
 * state listener and stops the refresh spinner when the request reports a false state.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout;
import com.jd.jr.stock.market.detail.us.bean.USMarketStockChangeTopListBean;
import com.jd.jr.stock.market.quotes.ui.view.ChangeTopHeaderView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.net.callback.StatusListener;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.dialog.common.StatePlaceholder;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.base.ui.BaseActivity;
import app.stock.analytics.StatisticsTracker;
import app.titlebar.ui.TitleBarText;
import app.resources.ChartResDimens;
import app.resources.Drawable2;
import app.resources.LayoutRes;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.usstock.detail.request.UsMarketStockChangeTopListRequest;
import h.g.a.b.e.market.adapter.UsTopListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 美股 - 涨跌幅排行
 */
@Route(path = "/jdRouterGroupMarket/gousranklist")
public class USMarketChangeTopListActivity extends BaseActivity implements StatusListener {

    public ChangeTopHeaderView headerView;

    public MySwipeRefreshLayout refreshLayout;

    public CustomRecyclerView recyclerView;
    public StatePlaceholder emptyView;

    public UsTopListAdapter adapter;
    public UsMarketStockChangeTopListRequest request;

    public String listName;
    public int category;
    /**
     * Sort code sent with each request and passed to the adapter. In the header click handler, 1/2
     * are price ascending/descending and 3/4 are change ascending/descending, while 5 and 6
     * replace 3 and 4 when rangeType is 1. It starts at 4, change descending.
     */
    public int sortType = 4;//排序
    /**
     * Range mode last reported by the header or the adapter; a value of 1 moves the change sorts
     * to codes 5/6 and is passed to the header's title mode.
     */
    public int rangeType = 0;//记录当前headerview内容


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_market_change_top_company);
        initView();
        requestList(true, false);
    }

    @Override
    public void parseSkipParam() {
        super.parseSkipParam();
        if (!StringUtils.isBlank(pageParamJson)) {
            category = TextFormat.parseIntSafe(pageParamJson);
        }
        if (!StringUtils.isBlank(pageName)) {
            listName = pageName;
        }
        // The tag is built from listName as it stands here, so a blank page name leaves the
        // field's earlier value in the tag.
        pageTag = "美股"+listName + "列表";
        // A category of 0, whether left by a blank param or parsed from it, falls back to 1 before
        // any request uses it.
        if (category == 0) {
            category = 1;
        }
    }

    public final void initView() {
        addTitleMiddle(new TitleBarText(this, listName, getResources().getDimension(ChartResDimens.stock_title_bar_middle_font_size)));

        headerView = (ChangeTopHeaderView) findViewById(ViewIds.header_view);
        headerView.applyOrderType(sortType);
        headerView.setOnOrderItemClickListener(new ChangeTopHeaderView.OnOrderItemClickListener() {
            @Override
            public void onOrderItemClick(int index, int oRangeType) {
                // The header index becomes the sort code directly, and the adapter and list are
                // updated with it before the click is tracked.
                sortType = index;
                rangeType = oRangeType;

                adapter.setSortOrder(sortType);
                requestList(false, false);

                // Indexes outside 1–4 leave both the order direction and the click type empty in
                // the tracked event.
                String srotOrder = "";
                String clickType = "";
                if (1 == index) {
                    srotOrder = "asc";//现价升序

                    clickType = "jdgp_market_uslist_priceslick";//现价

                } else if (2 == index) {//现价降序
                    srotOrder = "desc";

                    clickType = "jdgp_market_uslist_priceslick";//现价

                } else if (3 == index) {
                    srotOrder = "asc";//涨跌幅升序

                    clickType = "jdgp_market_uslist_rangeclick";

                } else if (4 == index) {//涨跌幅降序
                    srotOrder = "desc";

                    clickType = "jdgp_market_uslist_rangeclick";

                }
                trackEvent(listName, srotOrder, clickType);
            }
        });

        refreshLayout = (MySwipeRefreshLayout) findViewById(ViewIds.srl_market_change_top_company);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and replaces the list (nextPage false)
                // without the loading indicator.
                recyclerView.setPageNum(1);
                requestList(false, false);
            }
        });

        recyclerView = (CustomRecyclerView) findViewById(ViewIds.recVi_market_change_top_company);
        emptyView = new StatePlaceholder(this, refreshLayout);
        emptyView.setEmptyImage(Drawable2.ic_common_no_data);
        emptyView.setMessage(getResources().getString(StringResources.us_market_no_data));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        adapter = new UsTopListAdapter(this, new UsTopListAdapter.OnSortChangeListener() {
            @Override
            public void onSortChanged(int rangeType) {

                // Switching rangeType maps the change sorts between two code pairs. For example,
                // rangeType 1 with sortType 4 gives 6, and a later switch back turns 6 into 4.
                // Price sorts 1 and 2 are unchanged.
                USMarketChangeTopListActivity.this.rangeType = rangeType;

                //按 rangeType 切换对应的排序类型
                if (rangeType == 1) {
                    if (sortType == 3) {
                        sortType = 5;
                    } else if (sortType == 4) {
                        sortType = 6;
                    }

                } else {
                    if (sortType == 5) {
                        sortType = 3;
                    } else if (sortType == 6) {
                        sortType = 4;
                    }
                }

                headerView.setTitleMode(rangeType);
                adapter.setSortOrder(sortType);
                requestList(false, false);

                onPositionChanged(category);
            }
        }, UsTopListAdapter.TYPE_STOCK);
        
        adapter.setPageName(listName);
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new AbstractRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the result to be appended (nextPage true) rather than replace
                // the list.
                requestList(false, true);
            }
        });
    }

    @Override
    public void onStatusChanged(boolean b) {
        // Only the end of a request (false) is acted on; it stops the refresh spinner.
        if (!b) {
            refreshLayout.setRefreshing(false);
        }
    }

    public final void trackEvent(String listName, String orderType, String clickType) {
        // A new tracker is made for each click; it carries the list name as material id and the
        // order direction as an extra, reported under page id gousranklist.
        StatisticsTracker statisticsTracker = new StatisticsTracker();

        statisticsTracker.setMatId("排行榜", listName);
        statisticsTracker.addExtra("order", orderType);
        statisticsTracker.reportClick("gousranklist", clickType);

    }

    public final void requestList(final boolean showLodding, final boolean nextPage) {
        // Cancelling first keeps a slower earlier response from overwriting the list built for the
        // current sort.
        if (request != null) {
            request.execCancel(true);
        }
        // The page number is reset to 1 before the request is built, so every call, load-more
        // included, asks for page 1.
        recyclerView.setPageNum(1);
        request = new UsMarketStockChangeTopListRequest(this, showLodding, category, recyclerView.getPageNum(), 1000, sortType) {
            @Override
            public void onExecSuccess(USMarketStockChangeTopListBean result) {
                super.onExecSuccess(result);
                List<USMarketStockChangeTopListBean.Item> marketTopList = null;

                if (result != null && result.data != null) {
                    marketTopList = result.data.result;
                    // A response with data but no item list is treated as empty: a refresh clears
                    // the adapter, and an append adds nothing.
                    if (marketTopList == null) {
                        marketTopList = new ArrayList<>();
                    }

                    if (nextPage) {
                        adapter.appendToList(marketTopList);
                    } else {
                        adapter.refresh(marketTopList);
                    }

                    // A valid response, empty or not, shows the header and the original content
                    // view.
                    headerView.setVisibility(View.VISIBLE);
                    USMarketChangeTopListActivity.this.emptyView.restoreOriginalView();
                } else {
                    // Without data, a first-page request also hides the header and shows the empty
                    // placeholder. The adapter is cleared in both cases.
                    if (!nextPage) {
                        headerView.setVisibility(View.GONE);
                        USMarketChangeTopListActivity.this.emptyView.showEmptyDefault();
                    }
                    adapter.clear();
                }
            }
        };
        request.setEmptyView(emptyView, false);
        request.setOnTaskExecStateListener(this);
        request.exec();
    }

    public final void onPositionChanged(int category) {
    }
}
