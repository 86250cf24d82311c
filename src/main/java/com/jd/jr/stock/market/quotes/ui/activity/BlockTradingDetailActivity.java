/*
 * Shows the paged block-trade records of one stock, whose code and name arrive as page parameters.
 * onCreate builds the title bar and list, hooks load-more, then requests page 1, and every later
 * load goes through loadData, which cancels any in-flight request before starting a new one.
 * Page-1 results replace the adapter rows and are kept in tradingList, which the title-bar quote
 * button reads for its trade date, while later pages are appended. The state placeholder covers
 * the list area with empty or error states and calls reload to start again from page 1.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.market.quotes.bean.BlockTradingBean;
import com.jd.jr.stock.market.quotes.bean.BlockTradingDetailBean;

import app.net.callback.StatusListener;
import app.jump2.StockJumpManager;
import app.base.ui.BaseActivity;
import app.titlebar.ui.TitleBarText;
import app.res.config.Constants;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.dialog.common.StatePlaceholder;
import app.common.util.StringUtils;
import app.resources.ChartResDimens;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import h.g.a.b.e.market.adapter.BlockTradingAdapter;
import h.g.a.b.e.u.usetf.request.BlockTradeDetailRequest;

import java.util.List;

/**
 * 大宗交易详情页
 */

@Route(path = "/jdRouterGroupMarket/godzjydetail")
public class BlockTradingDetailActivity extends BaseActivity implements StatusListener, StatePlaceholder.ReloadListener {
    /** 下拉刷新容器 */
    private LinearLayout refreshLayout;
    /** 大宗交易列表 */
    private CustomRecyclerView recyclerView;
    /** 请求 */
    private BlockTradeDetailRequest requestTask;
    /** 适配器 */
    private BlockTradingAdapter adapter;
    /** 缺省页占位布局 */
    private StatePlaceholder stateHelper;
    /** 股票code */
    private String stockCode;
    /** 股票名称 */
    private String stockName;
    /**
     * 大宗交易数据集合
     */
    private List<BlockTradingBean> tradingList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_block_trading_detail);
        pageTag = "大宗交易详情";
        // initView must run before setListener and the first load, because both use the adapter
        // and list it creates.
        initView();
        setListener();
        loadFirstPage();
    }

    @Override
    public void parseSkipParam() {
        super.parseSkipParam();
        // Blank values leave the fields unchanged, so stockCode and stockName stay null when the
        // page is opened without them.
        if (!StringUtils.isBlank(pageParamJson)) {
            this.stockCode = pageParamJson;
        }
        if (!StringUtils.isBlank(pageName)) {
            this.stockName = pageName;
        }
    }

    /**
     * 初始化组件
     */
    private void initView() {
        addTitleMiddle(new TitleBarText(this,
                stockName+"大宗交易详情",
                getResources().getDimension(ChartResDimens.stock_title_bar_middle_font_size)));
        addTitleRight(new TitleBarText(this, "行情", getResources().getDimension(ChartResDimens
                .stock_title_bar_middle_font_size), new TitleBarText.TitleClickListener() {
            @Override
            public void onClick(View v) {
                // Date of the newest row, taken from the first item of the last page-1 result,
                // since load-more never updates tradingList; it is an empty string when nothing
                // has loaded yet.
                String marketNewDate = "";
                if (tradingList != null && tradingList.size() > 0) {
                    marketNewDate = tradingList.get(0).tradedate;
                }
                StockJumpManager.getInstance().openStockWithExtras(BlockTradingDetailActivity.this,0, Constants.MarketRegion.CN.getValue(), Constants.StockCategory.BASE.getValue(), stockCode,0,"100007",marketNewDate,"");
            }
        }));
        refreshLayout = findViewById(ViewIds.srl_block_trading_refresh);
        recyclerView = findViewById(ViewIds.rv_block_trading_list);
        recyclerView.setHasFixedSize(true);
        // Six rows per request; loadData passes this size and the list's current page number to
        // the request.
        recyclerView.setPageSize(6);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BlockTradingAdapter(this);
        recyclerView.setAdapter(adapter);

        // The placeholder wraps the refresh container, and its retry action comes back to this
        // activity's reload.
        stateHelper = new StatePlaceholder(this,refreshLayout);
        stateHelper.setReloadListener(this);
    }

    @Override
    public void reload(View view) {
        // A retry from the placeholder restarts at page 1 with the progress dialog, the same as
        // the first load.
        loadFirstPage();
    }

    /**
     * 第一次加载
     */
    private void loadFirstPage() {
        loadData(true, false);
    }

    /**
     * 设置加载更多监听
     */
    private void setListener() {
        adapter.setOnLoadMoreListener(new AbstractRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more requests run without a progress dialog and keep the list's current
                // page number.
                loadData(false, true);
            }
        });
    }

    /**
     * 加载数据
     *
     * @param showProgress 是否展示加载框
     * @param loadMore 是否加载更多
     */
    private void loadData(boolean showProgress, final boolean loadMore) {
        // Cancelling the previous request keeps a slow earlier response from writing into the
        // adapter after a newer load has started.
        if (requestTask != null) {
            requestTask.execCancel(true);
        }
        if (!loadMore) {
            // A fresh load resets paging to page 1, while load-more keeps whatever page number the
            // list currently holds.
            recyclerView.setPageNum(1);
        }
        requestTask = new BlockTradeDetailRequest(this, showProgress, stockCode, recyclerView.getPageSize(), recyclerView.getPageNum()) {
            @Override
            public void onExecSuccess(BlockTradingDetailBean datas) {
                // For a non-empty page, page 1 clears any empty state and replaces the rows, and
                // later pages are appended; whether more pages remain is decided by
                // shouldAdvancePage from the returned row count.
                if (datas != null && datas.data != null && datas.data.size() > 0) {
                    if(!loadMore) {
                        emptyView.restoreOriginalView();
                        adapter.refresh(datas.data);
                        tradingList = datas.data;
                    }else {
                        adapter.appendToList(datas.data);
                    }
                    adapter.setHasMore(recyclerView.shouldAdvancePage(datas.data.size()));
                } else {
                    // For a null or empty page, paging is told that zero rows came back, and only
                    // a first-page load shows the no-data state, so an empty load-more leaves the
                    // existing rows visible.
                    adapter.setHasMore(recyclerView.shouldAdvancePage(0));
                    if(!loadMore) {
                        emptyView.showEmptyState("暂无数据");
                    }
                }
            }
        };
        // The placeholder and the load-more flag are handed to the request before exec, so
        // emptyView in the callback refers to this placeholder.
        requestTask.setEmptyView(stateHelper, loadMore);
        requestTask.setOnTaskExecStateListener(this);
        requestTask.exec();
    }

    @Override
    public void onStatusChanged(boolean flag) {
    }
}
