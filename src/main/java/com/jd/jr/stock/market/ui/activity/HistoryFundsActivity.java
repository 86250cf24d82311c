/*
 * Lists historical fund inflow and outflow records for one market, 20 rows per request. marketType
 * comes from the intent extra "marketType" and drives the title, the adapter and every request.
 * Pull-to-refresh resets to page 1, and load-more requests whatever page recyclerView currently
 * reports. Page 1 results replace the list and later pages append. The request reports its state
 * to onStatusChanged, which ends the refresh spinner. onCreate's order matters: parse before
 * initView, which reads marketType, and initView before setupListeners, which needs refreshLayout
 * and fundsAdapter.
 */
package com.jd.jr.stock.market.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout;
import com.jd.jr.stock.market.bean.HistoryFundsListBean;

import app.base.ui.BaseActivity;
import app.common.util.IntentUtils;
import app.market.adapter.HistoryFundsAdapter;
import app.net.callback.StatusListener;
import app.resources.ChartResDimens;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.titlebar.ui.TitleBarText;
import app.ui.recycler.AbstractRecyclerAdapter;

import support.refresh.layout.ListContainer;

import h.g.a.b.b.decoration.InsetDividerDecoration;

import stock.history.funds.HistoryFundsRequest;

import java.util.Map;

/**
 * 历史资金流入流出
 *
 */
public class HistoryFundsActivity extends BaseActivity implements StatusListener {
    public String marketType;// 市场类型
    public MySwipeRefreshLayout refreshLayout;
    public CustomRecyclerView recyclerView;
    public HistoryFundsAdapter fundsAdapter;
    public HistoryFundsRequest fundsRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_history_funds);
        pageTag = "历史资金流入流出";
        parseSkipParam();
        initView();
        setupListeners();
        loadInitialData();
    }

    @Override
    public void parseSkipParam() {
        super.parseSkipParam();
        Intent intent = getIntent();
        marketType = intent.getStringExtra("marketType");
    }

    public final void initView() {
        addTitleMiddle(new TitleBarText(this, getMarketDisplayName(this.marketType), getResources().getDimension(ChartResDimens.stock_title_bar_middle_font_size)));

        refreshLayout = (MySwipeRefreshLayout) findViewById(ViewIds.history_funds_refresh_layout);
        recyclerView = (CustomRecyclerView) findViewById(ViewIds.history_funds_custom_recycler_view);
        LinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new InsetDividerDecoration(this, ChartResDimens.shhxj_padding_15dp, ChartResDimens.shhxj_padding_15dp));
        fundsAdapter = new HistoryFundsAdapter(this, this.marketType);
        recyclerView.setAdapter(fundsAdapter);

        // The page size is sent with each request and is also the count that shouldAdvancePage
        // judges the returned size against.
        recyclerView.setPageSize(20);
        recyclerView.setPageNum(1);
    }

    public final void setupListeners() {
        refreshLayout.setOnRefreshListener(new ListContainer.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the success handler replace the list rather than
                // append to it.
                recyclerView.setPageNum(1);
                loadFunds(false);
            }
        });

        fundsAdapter.setOnLoadMoreListener(new AbstractRecyclerAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The page number is not changed here; the request uses the current
                // recyclerView.getPageNum().
                loadFunds(false);
            }
        });
    }

    public final void loadInitialData() {
        loadFunds(true);
    }

    public void loadFunds(boolean showLoading) {
        String marketCode = this.marketType;
        // Page number and size are read when the request is built, and fundsRequest is overwritten
        // on every call.
        fundsRequest = new HistoryFundsRequest(this, showLoading, recyclerView.getPageNum(), recyclerView.getPageSize(), marketCode) {
            @Override
            public void onExecSuccess(HistoryFundsListBean bean) {
                if (bean != null && bean.data != null && bean.data.result != null) {
                    // The page number is read again when the response arrives, and it decides
                    // between replacing and appending.
                    if (recyclerView.getPageNum() == 1) {
                        fundsAdapter.refresh(bean.data.result);
                    } else {
                        fundsAdapter.appendToList(bean.data.result);
                    }

                    // A null bean, data or result leaves both the list and the has-more flag
                    // unchanged.
                    fundsAdapter.setHasMore(recyclerView.shouldAdvancePage(bean.data.result.size()));
                }
            }

            @Override
            public void onExecFault(String code, String msg) {

            }
        };
        // Registers this activity so that onStatusChanged can stop the refresh spinner once the
        // request finishes.
        fundsRequest.setOnTaskExecStateListener(this);
        fundsRequest.exec();
    }

    @Override
    public void onStatusChanged(boolean loading) {
        if (!loading) {
            this.refreshLayout.setRefreshing(false);
        }
    }

    public static void launch(Context context, int requestCode, Map<String, Object> params) {
        Intent intent = new Intent(context, HistoryFundsActivity.class);
        IntentUtils.putExtras(intent, params);
        // A requestCode of 0 uses a plain start. Any other value casts context to Activity, so
        // callers must pass an Activity in that case.
        if (requestCode == 0) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Prefixes the matching market name to the base title, so "sse_north" gives "沪股通历史资金流入/流出". An
     * unknown or null market keeps the base title. The loop does not break, but the codes are
     * distinct, so at most one prefix is added.
     */
    public String getMarketDisplayName(String marketType) {
        String marketDisplayName = "历史资金流入/流出";
        for (int i = 0; i < HSHKTongActivity.marketCodes.length; i++) {
            if (HSHKTongActivity.marketCodes[i].equals(marketType)) {
                marketDisplayName = HSHKTongActivity.marketNames[i] + marketDisplayName;
            }
        }
        return marketDisplayName;
    }
}
