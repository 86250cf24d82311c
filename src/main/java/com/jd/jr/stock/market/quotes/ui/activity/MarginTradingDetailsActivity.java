/*
 * Shows a paged margin-trading history for one stock, whose code and name parseSkipParam reads
 * from pageParamJson and pageName. Every load, refresh and load-more goes through loadData, which
 * cancels the previous detail request and asks for the page stored in recyclerView. Page 1
 * replaces the rows and keeps them in dataList, and the title's quote button uses the first row's
 * tradeDate. StatePlaceholder handles the empty and reload states, and one ScrollHelper is shared
 * by the header scroll view and the adapter.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.ObserverView.ObserverHScrollView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout;
import com.jd.jr.stock.market.quotes.bean.MarginTradeItemBean;

import app.net.callback.StatusListener;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.res.config.Constants;
import app.common.util.StringUtils;
import app.dialog.common.StatePlaceholder;
import app.stock.lib.common.base.widget.scroll.ScrollHelper;
import app.base.ui.BaseActivity;
import app.jump2.StockJumpManager;
import app.titlebar.ui.TitleBarText;
import app.resources.ChartResDimens;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import h.g.a.b.e.market.adapter.MarginTradeAdapter2;
import h.g.a.b.e.u.usetf.request.MarginTradeDetailRequest;
import support.refresh.layout.ListContainer;

import java.util.List;

//融资融券详情页面
@Route(path = "/jdRouterGroupMarket/gorzrqdetail")
public class MarginTradingDetailsActivity extends BaseActivity implements StatusListener, StatePlaceholder.ReloadListener {

    public MySwipeRefreshLayout refreshLayout;
    public CustomRecyclerView recyclerView;
    public MarginTradeAdapter2 adapter;
    public MarginTradeDetailRequest detailTask;
    /**
     * The same instance goes to both eventScrollView and the adapter, so they share one
     * synchronizer.
     */
    public ScrollHelper scrollListener = new ScrollHelper();

    public String stockName;
    public String stockCode;

    /**
     * Holds only the latest non-empty first page; appended pages are not added here.
     */
    public List<MarginTradeItemBean> dataList;
    public StatePlaceholder stateHelper;

    public void initView() {
        ObserverHScrollView eventScrollView = findViewById(ViewIds.ohv_margin_trade_event_item);
        eventScrollView.setScrollSynchronizer(scrollListener);

        addTitleMiddle(new TitleBarText(MarginTradingDetailsActivity.this,
                stockName + "融资融券详情",
                getResources().getDimension(ChartResDimens.stock_title_bar_middle_font_size))
        );

        addTitleRight(
                new TitleBarText(MarginTradingDetailsActivity.this,
                        "行情",
                        getResources().getDimension(ChartResDimens.stock_title_bar_middle_font_size),
                        new TitleBarText.TitleClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stays empty when nothing has loaded yet, and is otherwise the
                                // tradeDate of the first row of page 1.
                                String timestamp = "";
                                if (dataList != null && dataList.size() > 0) {
                                    timestamp = dataList.get(0).tradeDate;
                                }
                                StockJumpManager.getInstance().openStockWithExtras(MarginTradingDetailsActivity.this, 0,
                                        Constants.MarketRegion.CN.getValue(), Constants.StockCategory.BASE.getValue(), stockCode,
                                        0, "100008", timestamp, "");
                            }
                        })
        );

        refreshLayout = findViewById(ViewIds.margin_trade_refresh);
        recyclerView = findViewById(ViewIds.margin_trade_recycler_view);
        // With a page size of 20, a page returning fewer rows is what shouldAdvancePage receives
        // to decide hasMore.
        recyclerView.setPageSize(20);
        LinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MarginTradeAdapter2(this, scrollListener);
        recyclerView.setAdapter(adapter);

        // Wraps refreshLayout so the empty state replaces the list area, and calls reload when the
        // user retries.
        stateHelper = new StatePlaceholder(this, refreshLayout);
        stateHelper.setReloadListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_margin_trading_details);
        pageTag = "融资融券详情";
        // initView must run before setListeners, which uses refreshLayout, recyclerView and
        // adapter.
        initView();
        setListeners();
        loadData(true);
    }

    @Override
    public void parseSkipParam() {
        super.parseSkipParam();
        // Blank values keep the current code and name instead of overwriting them.
        if (!StringUtils.isBlank(pageParamJson)) {
            stockCode = pageParamJson;
        }
        if (!StringUtils.isBlank(pageName)) {
            stockName = pageName;
        }
    }

    @Override
    public void reload(View v) {
        // Reads the parameters again, then loads page 1 as a full refresh.
        parseSkipParam();
        recyclerView.setPageNum(1);
        loadData(true);
    }


    public final void setListeners() {
        refreshLayout.setOnRefreshListener(new ListContainer.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging is reset first so the response replaces the rows instead of appending
                // them.
                recyclerView.setPageNum(1);
                loadData(false);
            }
        });
        adapter.setOnLoadMoreListener(new AbstractRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reuses loadData with the page number currently held by recyclerView.
                loadData(false);
            }
        });
    }

    public void loadData(final Boolean refresh) {
        if (detailTask != null) {
            detailTask.execCancel(true);
        }
        detailTask = new MarginTradeDetailRequest(this, recyclerView.getPageNum(), stockCode, refresh) {
            @Override
            public void onExecSuccess(MarginTradeItemBean bean) {
                if (bean != null && bean.data != null && bean.data.size() > 0) {
                    // Later pages append; page 1 replaces the rows and also updates dataList for
                    // the quote button.
                    if (recyclerView.getPageNum() > 1) {
                        adapter.appendToList(bean.data);
                    } else {
                        dataList = bean.data;
                        adapter.refresh(bean.data);
                    }
                    adapter.setHasMore(recyclerView.shouldAdvancePage(bean.data.size()));
                    // A non-empty response brings back the normal list view after an earlier empty
                    // state.
                    emptyView.restoreOriginalView();
                } else {
                    // An empty later page only ends paging; the empty state is shown only when
                    // page 1 has no rows, and dataList then keeps its previous value.
                    if (recyclerView.getPageNum() == 1) {
                        emptyView.showEmptyState("暂无数据");
                    }
                    adapter.setHasMore(recyclerView.shouldAdvancePage(0));
                }
            }
        };
        // Lets the request drive the placeholder states itself, alongside the callbacks above.
        detailTask.setEmptyView(stateHelper, true);
        detailTask.setOnTaskExecStateListener(this);
        detailTask.exec();
    }

    @Override
    public void onStatusChanged(boolean keyboardVisible) {
        // Stops the pull-to-refresh spinner when called with false.
        if (!keyboardVisible) {
            refreshLayout.setRefreshing(false);
        }
    }

}
