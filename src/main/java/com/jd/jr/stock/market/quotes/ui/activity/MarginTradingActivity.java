/*
 * Shows margin-trading data for one date: market totals, a trend chart and a paged list, loaded by
 * three cancellable requests that all read the date held in adapter.emptyText. A full load starts
 * with the totals request, which chains the list and trend requests with the same refresh flag
 * only when it returns a non-empty data list. The first trend response fills in the date, the date
 * picker can replace it, and each picked date restarts the chain from page 1. Scrolling fades the
 * title background and shows or hides a pinned copy of the list header.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import android.app.DatePickerDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jd.jr.stock.core.view.titleBar.TitleBar;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.ObserverView.ObserverHScrollView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout;
import com.jd.jr.stock.market.quotes.bean.MarginTradeItemBean;
import com.jd.jr.stock.market.quotes.bean.MarginTradeMarketTotalBean;
import com.jd.jr.stock.market.quotes.bean.MarginTradeTrendBean;

import app.net.callback.StatusListener;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.common.util.TextFormat;
import app.base.ui.BaseActivity;
import app.jump2.JumpRouter;
import app.titlebar.ui.TitleBarImageButton;
import app.titlebar.ui.TitleBarText;
import app.resources.ChartResDimens;
import app.resources.DrawableIds2;
import app.resources.LayoutRes;
import app.resources.StringResources;
import app.resources.ViewIds;
import h.g.a.b.e.market.adapter.MarginTradeAdapter;
import h.g.a.b.e.u.usetf.request.MarginTradeListRequest;
import h.g.a.b.e.u.usetf.request.MarginTradeTotalRequest;
import h.g.a.b.e.u.usetf.request.MarginTradeTrendRequest;
import support.refresh.layout.ListContainer;

import java.util.ArrayList;
import java.util.Calendar;

//融资融券
@Route(path = "/jdRouterGroupMarket/gorzrq")
public class MarginTradingActivity extends BaseActivity implements StatusListener {

    /**
     * titleLayout2 is the title area whose background alpha follows scrolling; hiddenTitleLayout
     * is the pinned header that appears once the list header scrolls up under the title.
     */
    public LinearLayout titleLayout2, hiddenTitleLayout;

    public TitleBar titleBar2;
    public MySwipeRefreshLayout refreshLayout;
    public CustomRecyclerView recyclerView;
    public MarginTradeAdapter adapter;

    public DatePickerDialog datePickerDialog;
    public View.OnClickListener dateClickListener;

    /**
     * One slot per request kind; each loader cancels the request in its slot before creating a new
     * one, so only the latest request of each kind stays active.
     */
    public MarginTradeTotalRequest marketTotalTask;
    public MarginTradeListRequest listTask;
    public MarginTradeTrendRequest trendTask;
    public ObserverHScrollView eventScrollView;
    /**
     * Server time from the last totals response, used as the date picker's upper limit and to
     * decide footerVisible.
     */
    public long systime;

    /**
     * Created on first use and shared by the date parsing, the dialog callback and the max-date
     * setup.
     */
    public Calendar calendar;

    public void loadData() {
        refresh2(true);
    }

    public void setListeners() {
        refreshLayout.setOnRefreshListener(new ListContainer.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging is reset before reloading so the list response replaces rows instead of
                // appending them.
                recyclerView.setPageNum(1);
                refresh2(false);
            }
        });
        adapter.setOnLoadMoreListener(new AbstractRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Fetches only another list page for the current date; totals and trend are not
                // requested again.
                loadList(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stays 255 when the first item has no view holder, for example after it has
                // scrolled far off screen.
                int alpha = 255;
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
                if (viewHolder != null) {
                    int[] location = new int[2];
                    viewHolder.itemView.getLocationInWindow(location);
                    int viewHolderHeight = viewHolder.itemView.getHeight();
                    // Measures how far the first item's bottom edge is above the window top, as a
                    // share of its height: with height 400 and top -200 this gives 255 -
                    // 200/400*255 = 127.
                    alpha = (int) (255 - (location[1] + viewHolderHeight) * 1.0f / viewHolderHeight * 255);
                    //标题栏和列表头部固定标题的处理
                    if (adapter.headerLayout != null
                            && location[1] + viewHolderHeight <= titleLayout2.getHeight() + adapter.headerLayout.getHeight()) {
                        // Shows the pinned header once the first item's bottom edge reaches the
                        // combined height of the title and the adapter's header, and hides it
                        // again when the edge moves back below.
                        if (hiddenTitleLayout.getVisibility() == View.INVISIBLE) {
                            hiddenTitleLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (hiddenTitleLayout.getVisibility() == View.VISIBLE) {
                        hiddenTitleLayout.setVisibility(View.INVISIBLE);
                    }
                }
                setTitleAlpha(alpha);
            }
        });
    }

    public void initView() {
        hiddenTitleLayout = findViewById(ViewIds.ll_margin_trade_hidden_title);
        eventScrollView = findViewById(ViewIds.ohv_margin_trade_event_item);
        titleBar2 = (TitleBar) findViewById(ViewIds.tb_common_title_bar);
        titleBar2.setHideLine(true);
        titleLayout2 = (LinearLayout) findViewById(ViewIds.titleLayout);
        // Keeps the view itself opaque so only its background alpha changes; the background starts
        // fully transparent.
        titleLayout2.setAlpha(1);
        setTitleAlpha(0);

        refreshLayout = findViewById(ViewIds.margin_trade_refresh_layout);
        recyclerView = findViewById(ViewIds.margin_trade_custom_recycler_view);
        recyclerView.setPageSize(20);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutmanager = new CustomLinearLayoutManager(this);
        layoutmanager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutmanager);

        addTitleMiddle(
                new TitleBarText(this,
                        getString(StringResources.margin_trading_mtitle),
                        getResources().getDimension(ChartResDimens.stock_title_bar_middle_font_size)));
        addTitleRight(new TitleBarImageButton(MarginTradingActivity.this, DrawableIds2.shhxj_ic_common_search, new TitleBarImageButton.ImageClickListener() {
            @Override
            public void onClick(View view) {
                JumpRouter.getInstance().openIndexed(MarginTradingActivity.this, 0, "7");
            }
        }));
        dateClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        };
        // The adapter gets the click listener so a date control inside the list opens the picker;
        // it must exist before setListeners registers load-more on it.
        adapter = new MarginTradeAdapter(this, dateClickListener);
        recyclerView.setAdapter(adapter);
        // Both views share the adapter's scrollSynchronizer.
        eventScrollView.setScrollSynchronizer(adapter.scrollSynchronizer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before
        // setListeners, which uses refreshLayout, adapter and recyclerView.
        setContentView(LayoutRes.activity_margin_trading);
        pageTag = "融资融券";
        initView();
        setListeners();
        loadData();
    }

    /**
     * 加载列表
     */
    public void loadList(final boolean refresh) {
        if (listTask != null) {
            listTask.execCancel(true);
        }
        listTask = new MarginTradeListRequest(this, refresh, recyclerView.getPageNum(), getDate()) {
            @Override
            public void onExecSuccess(MarginTradeItemBean bean) {
                if (bean != null && bean.data != null) {
                    // Page 1 replaces the rows and later pages append; hasMore comes from the
                    // returned row count against the page size of 20.
                    if (recyclerView.getPageNum() == 1) {
                        adapter.refresh(bean.data);
                    } else {
                        adapter.appendToList(bean.data);
                    }
                    adapter.setHasMore(recyclerView.shouldAdvancePage(bean.data.size()));
                } else {
                    // A null response clears the rows only on page 1; rows already shown for later
                    // pages are kept.
                    if (recyclerView.getPageNum() == 1) {
                        adapter.refresh(new ArrayList<>());
                    }
                    adapter.setHasMore(recyclerView.shouldAdvancePage(0));
                }
            }

            @Override
            public void onExecFault(String errCode, String errMsg) {

            }
        };
        listTask.setOnTaskExecStateListener(this);
        listTask.exec();
    }

    /**
     * 加载融资融券汇总
     */
    public void loadMarketTotal(final boolean refresh) {
        if (marketTotalTask != null) {
            marketTotalTask.execCancel(true);
        }
        marketTotalTask = new MarginTradeTotalRequest(this, refresh, getDate()) {
            @Override
            public void onExecSuccess(MarginTradeMarketTotalBean bean) {
                if (bean != null) {
                    // Stored even when data is empty, so the picker limit and footer check use the
                    // newest server time.
                    systime = bean.systime;
                }
                // Rows and trend are cleared first so data from a previous date does not remain
                // when the new date has no totals.
                adapter.refresh(new ArrayList<>());
                adapter.setTrendItems(new ArrayList<>());
                // chartHidden is true exactly when totals were found, and only then are the list
                // and trend requested.
                if (bean != null && bean.data != null && bean.data.size() > 0) {
                    adapter.setMarketTotals(bean.data);
                    adapter.chartHidden = true;
                    loadList(refresh);
                    loadTrend(refresh);
                } else {
                    adapter.chartHidden = false;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onExecFault(String errCode, String errMsg) {

            }
        };
        marketTotalTask.setOnTaskExecStateListener(this);
        marketTotalTask.exec();
    }

    /**
     * 趋势图
     */
    public void loadTrend(final boolean refresh) {
        if (trendTask != null) {
            trendTask.execCancel(true);
        }
        trendTask = new MarginTradeTrendRequest(this, refresh, getDate()) {
            @Override
            public void onExecSuccess(MarginTradeTrendBean bean) {
                if (bean != null && bean.data != null && bean.data.trends != null) {
                    // While pendingRefresh is true the date is left alone, so a date picked in the
                    // dialog is not replaced by later trend responses.
                    if (!adapter.pendingRefresh) {
                        adapter.emptyText = TextFormat.formatDateString(bean.data.ndate);
                        adapter.pendingRefresh = true;
                    }
                    adapter.setTrendItems(bean.data.trends);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onExecFault(String errCode, String errMsg) {

            }
        };
        trendTask.exec();
    }

    /**
     * Single entry for a full reload; the refresh flag is passed on to all three requests.
     */
    public void refresh2(boolean refresh) {
        loadMarketTotal(refresh);
    }

    @Override
    public void onStatusChanged(boolean keyboardVisible) {
        // Stops the pull-to-refresh spinner when called with false.
        if (!keyboardVisible) {
            refreshLayout.setRefreshing(false);
        }
    }

    public String getDate() {
        // Expected in yyyy-MM-dd form, since showDatePicker parses it with that pattern.
        return adapter.emptyText;
    }

    public void showDatePicker() {
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        }

        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        // Synced from the current date on every open, which also undoes the systime value written
        // when the dialog was created.
        calendar.setTime(TextFormat.parseDateWith(adapter.emptyText, "yyyy-MM-dd"));

        // The dialog is created only once with the calendar's current date; later opens reuse it
        // and show whatever date it last held.
        if (datePickerDialog == null) {// 第一次时加载页面的默认时间
            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    // Month is zero-based in both the picker and Calendar, so it passes through
                    // unchanged.
                    calendar.set(year, month, dayOfMonth);
                    adapter.emptyText = TextFormat.formatDateWith(calendar.getTime(), "yyyy-MM-dd");
                    adapter.notifyDataSetChanged();
                    recyclerView.setPageNum(1);

                    // The footer is shown only for the server's own day: with systime formatting
                    // to 2024-05-10, picking that date sets footerVisible and any earlier date
                    // clears it.
                    if (TextFormat.formatTimestamp(systime, "yyyy-MM-dd").equals(adapter.emptyText)) {
                        adapter.footerVisible = true;
                    } else {
                        adapter.footerVisible = false;
                    }

                    // Paging is already reset to 1, so the chained list response replaces the
                    // rows.
                    refresh2(true);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setCanceledOnTouchOutside(false);

            calendar.setTimeInMillis(systime);// 设置最大日期是当前天(systime是后台时间)
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        }

        datePickerDialog.show();
    }

    public final void setTitleAlpha(int alpha) {
        // Any value above 5 becomes 255 and any negative value becomes 0, so only 0 to 5 give a
        // partial fade; for example 127 becomes 255 and -40 becomes 0.
        if (alpha > 5) {
            alpha = 255;
        }
        if (alpha < 0) {
            alpha = 0;
        }

        Drawable background = titleLayout2.getBackground();
        if (background != null) {
            // mutate() keeps the alpha change from reaching other views that share the same
            // drawable state.
            background.mutate().setAlpha(alpha);
        }
    }
}
