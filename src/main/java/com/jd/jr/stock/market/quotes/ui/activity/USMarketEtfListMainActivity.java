/*
 * Builds the US ETF home page, a single recycler whose EtfListAdapter2 is fed by two independent
 * requests: top items and categories grouped into rows of two. onCreate builds the views, wires
 * pull-to-refresh and loads both. While the page is resumed, a countdown timer calls the adapter's
 * nextPage on every third one-second tick when the list has rows. The timer restarts itself each
 * hour and is cancelled in onPause. Only the category request reports status, so its completion is
 * what ends the refresh spinner.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout;
import com.jd.jr.stock.market.quotes.bean.USEtfCategoryBean;
import com.jd.jr.stock.market.quotes.bean.USMarketEtfTopBean;

import app.net.callback.StatusListener;
import app.dialog.common.StatePlaceholder;
import app.base.ui.BaseActivity;
import app.navigation.RouterBuilder;
import h.g.a.b.b.router.table.RouteTable;
import app.titlebar.ui.TitleBarImageButton;
import app.titlebar.ui.TitleBarText;
import app.resources.ChartResDimens;
import app.resources.Drawable2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import h.g.a.b.e.market.adapter.EtfListAdapter2;
import h.g.a.b.e.u.usetf.request.USEtfCategoryRequest;
import h.g.a.b.e.u.usetf.request.USMarketEtfTopRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 美股etf列表
 */
@Route(path = "/jdRouterGroupMarket/gomoreetf")
public class USMarketEtfListMainActivity extends BaseActivity implements StatusListener, StatePlaceholder.ReloadListener {

    public MySwipeRefreshLayout swipeRefreshLayout;
    public com.jd.jr.stock.frame.widget.CustomRecyclerView recyclerView;
    public EtfListAdapter2 adapter;
    public USEtfCategoryRequest categoryTask;
    public USMarketEtfTopRequest topTask;

    /**
     * Created in onResume and cancelled in onPause, so it runs only while the page is in the
     * foreground.
     */
    public CountDownTimer refreshTimer;
    /**
     * Ticks since the current countdown started; reset on each start.
     */
    public int tickCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_usmarket_etf_list_main);
        pageTag = "etf列表";
        initView();
        initRefresh();
        initData();
    }

    public final void initData() {
        loadTopData();
        loadCategories(true);
    }

    public final void initRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A manual refresh reloads both parts, with categories fetched without the loading
                // view.
                loadTopData();
                loadCategories(false);
            }
        });
    }

    public final void initView() {
        //设置标题
        TitleBarText titleBar = new TitleBarText(this, "美股ETF", getResources().getDimension(ChartResDimens.stock_title_bar_middle_font_size));
        addTitleMiddle(titleBar);

        TitleBarImageButton imageButton = new TitleBarImageButton(this, Drawable2.filter_icon, new TitleBarImageButton.ImageClickListener() {
            @Override
            public void onClick(View view) {
                // Filtering here navigates to the route looked up under "etf_filter" instead of
                // opening a popup.
                RouterBuilder router = RouterBuilder.getInstance();
                router.setPath(RouteTable.lookupPath("etf_filter"));
                router.navigate();
            }
        });
        addTitleRight(imageButton);

        swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(ViewIds.srl_etf_list_main);
        recyclerView = findViewById(ViewIds.rv_etf_list_main);
        recyclerView.setHasFixedSize(true);
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new EtfListAdapter2(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishPage();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 请求分类接口
     */
    public final void loadCategories(final boolean showLoading) {
        if (categoryTask != null) {
            categoryTask.execCancel(true);
        }

        categoryTask = new USEtfCategoryRequest(this, showLoading) {
            @Override
            public void onExecSuccess(USEtfCategoryBean etfCategoryBean) {
                // A null response or null data clears the category rows by refreshing with an
                // empty list.
                if (etfCategoryBean == null || etfCategoryBean.data == null) {
                    adapter.refresh(new ArrayList<ArrayList<USEtfCategoryBean.FirstCategory>>());
                    return;
                }
                List<ArrayList<USEtfCategoryBean.FirstCategory>> categories = new ArrayList<>();
                ArrayList<USEtfCategoryBean.FirstCategory> items = new ArrayList<>();
                // Categories are grouped in pairs, and a new list starts after each even size so
                // rows share no list. Trace: 5 categories give [[0,1],[2,3],[4]], with the
                // leftover odd one added below.
                for (int i = 0; i < etfCategoryBean.data.size(); i++) {
                    items.add(etfCategoryBean.data.get(i));
                    if (items.size() % 2 == 0) {
                        categories.add(items);
                        items = new ArrayList<>();
                    }
                }
                if (items.size() > 0){
                    categories.add(items);
                }
                // The adapter gets both the flat category list and the paired rows.
                adapter.setCategories(etfCategoryBean.data);
                adapter.refresh(categories);
            }


            @Override
            public void onExecFault(String message) {
                super.onExecFault(message);
                // On failure the adapter is told to show its empty state after the superclass
                // handles the message.
                adapter.notifyEmpty();
            }
        };
        // Only this request reports its executing state; the top-data request has no listener.
        categoryTask.setOnTaskExecStateListener(this);
        categoryTask.exec();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 3,600,000 ms is one hour of one-second ticks.
        startCountdown(3600000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

    }

    @Override
    public void reload(View view) {
        // Reload reruns both requests, with categories shown under the loading view.
        initData();
    }

    public final void loadTopData() {
        if (topTask != null) {
            topTask.execCancel(true);
        }
        topTask = new USMarketEtfTopRequest(this) {
            @Override
            public void onExecSuccess(USMarketEtfTopBean usMarketEtfTopBean) {

                // A null response or null data leaves the previous top items in place.
                if (usMarketEtfTopBean != null) {
                    if (usMarketEtfTopBean.data != null) {
                        adapter.setTopItems(usMarketEtfTopBean.data);
                    }
                }
            }
        };
        topTask.exec();
    }

    @Override
    public void onStatusChanged(boolean isExecuting) {
        if (!isExecuting) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public final void startCountdown(long countdownTime) {
        // A non-positive duration is ignored and leaves any running timer untouched.
        if (countdownTime <= 0) return;
        tickCount = 0;
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        // With a 1000 ms interval, ticks 3, 6, 9 and so on advance the adapter, about every three
        // seconds once rows exist.
        refreshTimer = new CountDownTimer(countdownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tickCount ++;
                if (adapter != null && adapter.getList().size() > 0){
                    if (tickCount % 3 == 0){
                        adapter.nextPage();
                    }
                }
            }

            @Override
            public void onFinish() {
                // When the hour ends the countdown starts again, so paging continues until onPause
                // cancels it.
                startCountdown(3600000L);
            }
        };
        refreshTimer.start();
    }
}
