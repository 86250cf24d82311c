/*
 * Shows the Hong Kong market gainers or losers ranking as one list of up to 100 rows, sorted by
 * price or by change. The entry parameter sets orderType, and orderType picks the title. Clicks on
 * the two column headers flip orderType, change sortType, update the arrow icons, reload and
 * report a click event. Each load goes through loadRankList, which cancels any request still
 * running before it starts a new one. A failed request stops the pull-to-refresh spinner through
 * onStatusChanged.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout;
import com.jd.jr.stock.market.quotes.bean.HKMarketChangeBean;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.dialog.common.StatePlaceholder;
import app.base.ui.BaseActivity;
import app.stock.analytics.StatisticsTracker;
import app.titlebar.ui.TitleBarText;
import stock.app.lib.module.market.R;
import h.g.a.b.e.market.adapter.HkChangeTopAdapter;
import h.g.a.b.e.u.usetf.request.HKMarketChangeRequest;
import app.net.callback.StatusListener;

/**
 * 港股市场-主界面-涨幅榜&跌幅榜排行榜页
 */
@Route(path = "/jdRouterGroupMarket/hk_rank")
public class HKMarketChangeTopActivity extends BaseActivity implements StatusListener {

    public MySwipeRefreshLayout refreshLayout;
    public CustomRecyclerView recyclerView;
    /**
     * Refilled with the result list each time a load succeeds.
     */
    public HkChangeTopAdapter adapter;
    /**
     * The request still in flight, kept so the next load can cancel it and an older reply cannot
     * overwrite a newer sort.
     */
    public HKMarketChangeRequest changeTask;

    public int sortType = 2;//排序字段；1：现价排序，2：涨跌幅排序
    public int orderType = 1;//排序方式；1：跌幅榜，2：涨幅榜
    public String rankTitle;
    /**
     * The two price-column and two change-column arrows: a pressed drawable marks the active
     * column and direction, and every other arrow shows its normal drawable.
     */
    public ImageView priceUpIcon;
    public ImageView priceDownIcon;
    public ImageView changeUpIcon;
    public ImageView changeDownIcon;
    public StatePlaceholder statePlaceholder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hk_market_change_top_layout);
        initView();
        // The first load shows the loading indicator. Later pull-to-refresh loads do not.
        loadRankList(true);
    }

    @Override
    public void parseSkipParam() {
        super.parseSkipParam();
        // With no parameter, orderType keeps its default of 1 and the page opens as the losers
        // list.
        if (!StringUtils.isBlank(pageParamJson)) {
            orderType = TextFormat.parseIntSafe(pageParamJson);
        }
        // Any value other than 1, such as 2 or 0, gives the gainers title.
        rankTitle = orderType == 1 ? "跌幅榜" : "涨幅榜";
        // Each entry starts sorted by change, so the change-column arrows are the ones highlighted
        // in initView.
        sortType = 2;
        pageTag = "港股" + rankTitle + "列表";
    }

    public final void initView() {
        // The title text comes from rankTitle, which parseSkipParam sets.
        addTitleMiddle(new TitleBarText(this, rankTitle, getResources().getDimension(R.dimen.stock_title_bar_middle_font_size)));
        findViewById(R.id.ll_hk_market_price_up_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByPrice();
            }
        });
        findViewById(R.id.ll_hk_market_change_up_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByChange();
            }
        });

        priceUpIcon = (ImageView) findViewById(R.id.iv_price_up);
        priceDownIcon = (ImageView) findViewById(R.id.iv_price_down);
        changeUpIcon = (ImageView) findViewById(R.id.iv_change_up);
        changeDownIcon = (ImageView) findViewById(R.id.iv_change_down);

        refreshLayout = (MySwipeRefreshLayout) findViewById(R.id.srl_market_change_top_industry_detail);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRankList(false);
            }
        });

        recyclerView = (CustomRecyclerView) findViewById(R.id.recVi_market_top_industry_detail);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));

        adapter = new HkChangeTopAdapter(this, rankTitle);
        recyclerView.setAdapter(adapter);
        statePlaceholder = new StatePlaceholder(this, recyclerView);
        // orderType 1 highlights the up arrow and 2 the down arrow of the column chosen by
        // sortType. Any other value highlights no arrow.
        switch (orderType) {
            case 1:
                if (sortType == 1) {
                    priceDownIcon.setImageResource(R.drawable.ic_self_arrow_down_normal);
                    priceUpIcon.setImageResource(R.drawable.ic_self_arrow_up_pressed);
                } else {
                    changeDownIcon.setImageResource(R.drawable.ic_self_arrow_down_normal);
                    changeUpIcon.setImageResource(R.drawable.ic_self_arrow_up_pressed);
                }
                break;
            case 2:
                if (sortType == 1) {
                    priceDownIcon.setImageResource(R.drawable.ic_self_arrow_down_pressed);
                    priceUpIcon.setImageResource(R.drawable.ic_self_arrow_up_normal);
                } else {
                    changeDownIcon.setImageResource(R.drawable.ic_self_arrow_down_pressed);
                    changeUpIcon.setImageResource(R.drawable.ic_self_arrow_up_normal);
                }
                break;
        }
    }

    public final void sortByPrice() {
        sortType = 1;
        // Stays empty, so the reported order is blank, if orderType is neither 1 nor 2. In that
        // case nothing reloads either.
        String orderStr = "";
        // Leaving the change column clears both of its arrows, so only one arrow on screen is
        // pressed.
        changeDownIcon.setImageResource(R.drawable.ic_self_arrow_down_normal);
        changeUpIcon.setImageResource(R.drawable.ic_self_arrow_up_normal);
        switch (orderType) {
            case 1:
                // The field must change before loadRankList, because the new request reads
                // sortType and orderType when it is built. Example: on the losers list (1), a
                // price click sets 2, presses the down arrow and reports "desc".
                orderType = 2;
                priceDownIcon.setImageResource(R.drawable.ic_self_arrow_down_pressed);
                priceUpIcon.setImageResource(R.drawable.ic_self_arrow_up_normal);
                // Resets the recycler view's paging to the first page before the list is reloaded.
                recyclerView.setPageNum(1);
                loadRankList(true);

                orderStr = "desc";
                break;
            case 2:
                orderType = 1;
                priceDownIcon.setImageResource(R.drawable.ic_self_arrow_down_normal);
                priceUpIcon.setImageResource(R.drawable.ic_self_arrow_up_pressed);
                recyclerView.setPageNum(1);
                loadRankList(true);
                orderStr = "asc";
                break;
        }
        StatisticsTracker tracker = new StatisticsTracker();
        // The title stays as first set, even after the order flips.
        tracker.setMatId("排行榜", rankTitle);
        tracker.addExtra("order", orderStr);
        tracker.reportClick("hk_rank", "jdgp_market_hklist_priceslick");
    }

    public final void sortByChange() {
        // Same toggle as sortByPrice, but for the change column. It clears the price arrows and
        // reports a different click id.
        sortType = 2;
        String orderStr = "";
        priceDownIcon.setImageResource(R.drawable.ic_self_arrow_down_normal);
        priceUpIcon.setImageResource(R.drawable.ic_self_arrow_up_normal);
        switch (orderType) {
            case 1:
                // Example: from 1 to 2 the down arrow is pressed and "desc" is reported. A second
                // click goes back to 1 and reports "asc".
                orderType = 2;
                changeDownIcon.setImageResource(R.drawable.ic_self_arrow_down_pressed);
                changeUpIcon.setImageResource(R.drawable.ic_self_arrow_up_normal);
                recyclerView.setPageNum(1);
                loadRankList(true);
                orderStr = "desc";
                break;
            case 2:
                orderType = 1;
                changeDownIcon.setImageResource(R.drawable.ic_self_arrow_down_normal);
                changeUpIcon.setImageResource(R.drawable.ic_self_arrow_up_pressed);
                recyclerView.setPageNum(1);
                loadRankList(true);

                orderStr = "asc";
                break;
        }
        StatisticsTracker tracker = new StatisticsTracker();
        tracker.setMatId("排行榜", rankTitle);
        tracker.addExtra("order", orderStr);
        tracker.reportClick("hk_rank", "jdgp_market_hklist_rangeclick");
    }

    public final void loadRankList(boolean showLoading) {
        if (changeTask != null) {
            changeTask.execCancel(true);
        }

        (changeTask = new HKMarketChangeRequest(this, showLoading, sortType, orderType, 1, 100) {
            @Override
            public void onExecSuccess(HKMarketChangeBean hkMarketChangeBean) {
                // A reply, data object or result list that is null counts as empty. The list is
                // then told zero rows arrived and the default empty state is shown.
                if (hkMarketChangeBean != null && hkMarketChangeBean.data != null && hkMarketChangeBean.data.result != null) {
                    HKMarketChangeTopActivity.this.adapter.refresh(hkMarketChangeBean.data.result);
                } else {
                    HKMarketChangeTopActivity.this.recyclerView.shouldAdvancePage(0);
                    emptyView.showEmptyDefault();
                }
            }
        }).setOnTaskExecStateListener(this);
        // Attached before exec, so the placeholder is in place when the request runs.
        changeTask.setEmptyView(statePlaceholder);
        changeTask.exec();
    }

    @Override
    public void onStatusChanged(boolean isSuccessful) {
        // Only failures stop the spinner here.
        if (!isSuccessful) {
            refreshLayout.setRefreshing(false);
        }
    }

}
