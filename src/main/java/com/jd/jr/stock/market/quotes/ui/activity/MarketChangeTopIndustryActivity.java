/*
 * Shows one ranked list of sector entries, fetched in a single request for page 1 with up to 1000
 * rows, which the user can flip between descending and ascending order or reload by swiping down.
 * parseSkipParam reads listType and title from the page parameters, and initView reads them when
 * it builds the title bar and the adapter. onCreate builds the views and then loads with a dialog.
 * Each load cancels the request still held in listTask, and its success callback swaps in the new
 * list. The activity listens to each request's state so it can stop the swipe spinner when the
 * request finishes.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jd.jr.stock.core.bean.MarketMainBean;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout;
import com.jd.jr.stock.market.quotes.bean.MarketOrderedListBean;

import app.base.ui.BaseActivity;
import app.titlebar.ui.TitleBarText;
import app.dialog.common.StatePlaceholder;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.resources.ChartResDimens;
import app.resources.ColorRes2;
import app.resources.Drawable2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import h.g.a.b.e.market.adapter.TopIndustryAdapter;
import h.g.a.b.e.u.usetf.request.MarketOrderedListRequest;
import app.color.ThemeColors;
import app.net.callback.StatusListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 *   涨幅排行 - 板块涨幅排行
 */
@Route(path = "/jdRouterGroupMarket/gobklist")
public class MarketChangeTopIndustryActivity extends BaseActivity implements StatusListener {

    /**
     * Swipe container whose spinner is switched off in onStatusChanged once a request stops
     * executing.
     */
    public MySwipeRefreshLayout refreshLayout;
    public CustomRecyclerView recyclerView;
    /**
     * Placeholder bound to recyclerView and handed to every request through setEmptyView.
     */
    public StatePlaceholder emptyViewHelper;
    /**
     * The pressed arrow image marks the active sort direction.
     */
    public ImageView downArrowView, upArrowView;

    /**
     * Reassigned to the list from each successful response, not copied, so the adapter and this
     * field share that list.
     */
    public List<MarketMainBean.DataEntity> dataList;
    public TopIndustryAdapter adapter;
    /**
     * Latest request, kept so the next load can cancel it before starting its own.
     */
    public MarketOrderedListRequest listTask;

    /**
     * 0， 降序
     * 1， 升序
     */
    public int sortOrder = 0;

    /**
     * 2： 行业
     * 其他： 概念板块
     */
    public int listType = 2;

    /**
     * Stays null when pageName is blank.
     */
    public String title;

    /**
     * initView must run before loadData, because the success callback uses adapter and
     * recyclerView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_market_change_top_industry_include);
        initView();
        loadData(true);
    }

    /**
     * pageParamJson holds a plain integer for listType, and a blank value keeps the default 2.
     * pageTag is chosen by whether listType equals 2.
     */
    @Override
    public void parseSkipParam() {
        super.parseSkipParam();
        if (!StringUtils.isBlank(pageParamJson)) {
            this.listType = TextFormat.parseIntSafe(pageParamJson);
        }

        if (!StringUtils.isBlank(pageName)) {
            this.title = pageName;
        }
        pageTag = listType == 2 ? "\u6caa\u6df1\u9886\u6da8\u884c\u4e1a\u5217\u8868"
                : "\u6caa\u6df1\u6982\u5ff5\u677f\u5757\u5217\u8868";
    }

    /**
     * The starting arrow images show descending order, which matches the default sortOrder of 0.
     */
    public final void initView() {
        addTitleMiddle(
                new TitleBarText(this, title, getResources().getDimension(ChartResDimens.stock_title_bar_middle_font_size)));
        findViewById(ViewIds.ll_market_change_industry_header_up_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSortOrder();
            }
        });
        TextView tvMiddle = findViewById(ViewIds.tv_market_change_industry_header_middle);
        tvMiddle.setTextColor(ThemeColors.getColor(this, ColorRes2.textColorBlue));
        downArrowView = (ImageView) findViewById(ViewIds.iv_market_change_industry_header_down);
        upArrowView = (ImageView) findViewById(ViewIds.iv_market_change_industry_header_up);
        downArrowView.setImageResource(Drawable2.ic_self_arrow_down_pressed);
        upArrowView.setImageResource(Drawable2.ic_self_arrow_up_normal);

        refreshLayout = (MySwipeRefreshLayout) findViewById(ViewIds.srl_market_change_top_industry_detail);
        // Pull-to-refresh reloads without the dialog because the spinner already shows progress.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }
        });

        recyclerView = (CustomRecyclerView) findViewById(ViewIds.recVi_market_top_industry_detail);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        adapter = new TopIndustryAdapter(this, listType);
        recyclerView.setAdapter(adapter);
        emptyViewHelper = new StatePlaceholder(this, recyclerView);
    }

    /**
     * Cancelling the old request means that when the order is toggled twice quickly, only the last
     * response fills the list. sortOrder 0 sends "desc" and any other value sends "asc".
     */
    public final void loadData(boolean showDialog) {
        if (listTask != null) {
            listTask.execCancel(true);
        }
        String sort = sortOrder == 0 ? "desc" : "asc";
        listTask = new MarketOrderedListRequest(this, showDialog, sort, 1, 1000) {
            @Override
            public void onExecSuccess(MarketOrderedListBean marketOrderedListBeanResponseBean) {
                // When the body or its data is null, paging is turned off and the empty state is
                // shown, and dataList keeps its old contents.
                if (marketOrderedListBeanResponseBean != null && marketOrderedListBeanResponseBean.data != null) {
                    List<MarketMainBean.DataEntity> list = marketOrderedListBeanResponseBean.data;
                    if (dataList == null) {
                        dataList = new ArrayList<MarketMainBean.DataEntity>();
                    }
                    dataList.clear();
                    dataList = list;

                    adapter.refresh(dataList);
                } else {
                    recyclerView.setPageAdvanced(false);
                    emptyView.showEmptyDefault();
                }
            }
        };

        // Lets onStatusChanged end the refresh spinner once this request stops.
        listTask.setOnTaskExecStateListener(this);
        listTask.setEmptyView(emptyViewHelper);
        listTask.exec();
    }

    /**
     * Flips sortOrder between 0 and 1, swaps the arrows, resets to page 1 and reloads with a
     * dialog. For example, 0 becomes 1 and the next request sends "asc".
     */
    public final void toggleSortOrder() {
        switch (sortOrder) {
            case 0:         //当前为降序
                sortOrder = 1;
                downArrowView.setImageResource(Drawable2.ic_self_arrow_down_normal);
                upArrowView.setImageResource(Drawable2.ic_self_arrow_up_pressed);

                recyclerView.setPageNum(1);
                loadData(true);
                break;

            case 1:         //当前为升序
                sortOrder = 0;
                downArrowView.setImageResource(Drawable2.ic_self_arrow_down_pressed);
                upArrowView.setImageResource(Drawable2.ic_self_arrow_up_normal);
                recyclerView.setPageNum(1);
                loadData(true);
                break;

            // Any other value leaves the order and the arrows as they are.
            default:
                break;
        }
        // Redraws with the list already held, and the new order appears once the reload succeeds.
        adapter.refresh(dataList);
    }

    /**
     * Only the end of execution is handled, and the start is ignored.
     */
    @Override
    public void onStatusChanged(boolean executing) {
        if (!executing) {
            refreshLayout.setRefreshing(false);
        }

    }
}
