/*
 * Lists block trades for one date, with pull-to-refresh, paging, a date picker on the title and a
 * search button. Refresh, load-more and date selection all end in loadList, which cancels any
 * running request before starting a new one for selectedDate. A first-page reply replaces the
 * adapter contents, while a load-more reply appends to them. On each non-null reply, systime is
 * saved from the server. On a non-empty first page, selectedDate becomes the first row's tDate and
 * is shown in the title. The date picker uses systime to replace any chosen future date.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout;
import com.jd.jr.stock.market.quotes.bean.BlockTradingListBean;

import app.net.callback.StatusListener;
import app.common.util.TextFormat;
import app.base.ui.BaseActivity;
import app.jump2.JumpRouter;
import app.titlebar.ui.TitleBarImageButton;
import app.resources.DrawableIds2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import h.g.a.b.e.market.adapter.BlockTradingListAdapter;
import h.g.a.b.e.u.usetf.request.BlockTradingListRequest;

import java.util.Calendar;
import java.util.Date;

/**
 * 交易-大宗交易
 */
@Route(path = "/jdRouterGroupMarket/godzjy")
public class BlockTradingActivity extends BaseActivity implements StatusListener {

    public TextView titleView;
    public MySwipeRefreshLayout swipeRefreshLayout;
    public CustomRecyclerView recyclerView;
    public BlockTradingListAdapter adapter;

    public DatePickerDialog datePickerDialog;
    public Calendar calendar;

    public BlockTradingListRequest listTask;

    public String selectedDate;
    public long systime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_block_trading);
        pageTag = "大宗交易列表";
        initView();
        bindListeners();
        loadData();
    }

    public final void initView() {
        View titleMiddleView = getLayoutInflater().inflate(LayoutRes.title_match_drable_arrow_down, null);
        titleView = titleMiddleView.findViewById(ViewIds.title_middle_wrap_com);
        titleView.setText("大宗交易");
        addTitleMiddle(titleMiddleView);
        TitleBarImageButton btnSearch = new TitleBarImageButton(this, DrawableIds2.shhxj_ic_common_search, this::onSearchClick);
        addTitleRight(btnSearch);

        swipeRefreshLayout = (MySwipeRefreshLayout)findViewById(ViewIds.srl_block_trading_refresh);
        recyclerView = (CustomRecyclerView)findViewById(ViewIds.rv_block_trading_list);
        recyclerView.setHasFixedSize(true);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BlockTradingListAdapter(this);
        recyclerView.setAdapter(adapter);

        // Tapping anywhere on the middle title view opens the date picker.
        titleMiddleView.setOnClickListener(this::onTitleClick);
    }

    public final void bindListeners() {
        // Pull-to-refresh reloads the first page without the loading indicator. Load-more asks for
        // further rows to append.
        swipeRefreshLayout.setOnRefreshListener(() -> loadList(false, false));
        adapter.setOnLoadMoreListener(() -> loadList(false, true));
    }

    public final void loadData() {
        loadList(true, false);
    }

    private void onSearchClick(View v) {
        JumpRouter.getInstance().openIndexed(this, 0, "6");
    }

    private void onTitleClick(View v) {
        // 显示datepicker
        showDatePicker();
    }

    /**
     * Closes any dialog already showing so that only one is open. The picker starts on
     * selectedDate, parsed as yyyy-MM-dd.
     */
    public final void showDatePicker() {
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        }
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        Date d = TextFormat.parseDateWith(selectedDate, "yyyy-MM-dd");
        calendar.setTime(d);

        datePickerDialog = new DatePickerDialog(
            this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker dp, int year, int month, int day) {
                calendar.set(year, month, day);
                // A future day is replaced by the server time from the last reply. The picked day
                // must be today or earlier on the device clock.
                if (!isNotAfterToday(calendar)) {
                    calendar.setTimeInMillis(systime);
                }
                selectedDate = TextFormat.formatDateWith(calendar.getTime(), "yyyy-MM-dd");
                setTitle(selectedDate);
                // A new date starts a fresh first-page load with the loading indicator, and the
                // adapter list is replaced.
                loadList(true, false);
            }
        },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DATE));
        datePickerDialog.setCanceledOnTouchOutside(false);
        // The dialog has already read year, month and date from calendar, so it still opens on
        // selectedDate. The reset means a later set keeps systime's time of day.
        calendar.setTimeInMillis(systime);
        datePickerDialog.show();
    }

    /**
     * 日期是否不晚于当前日期
     * @param selectDate 选择的日期
     */
    public final boolean isNotAfterToday(Calendar selectDate){
        Calendar today = Calendar.getInstance();
        today.add(Calendar.DATE, 0);
        int datepicker = compareDate(selectDate, today);
        if(datepicker <= 0) {
            //非将来日期
            return true;
        } else {
            //将来日期
            return false;
        }
    }

    /**
     * Returns -1, 0 or 1 by comparing year, then month, then day of month, ignoring time of day.
     * For example, 2019-07-09 against 2019-07-10 has equal year and month and day 9 < 10, so the
     * result is -1.
     */
    public final int compareDate(Calendar date1, Calendar date2){
        int year1 = date1.get(Calendar.YEAR);
        int month1 = date1.get(Calendar.MONTH);
        int day1 = date1.get(Calendar.DAY_OF_MONTH);
        int year2 = date2.get(Calendar.YEAR);
        int month2 = date2.get(Calendar.MONTH);
        int day2 = date2.get(Calendar.DAY_OF_MONTH);
        if(year1<=year2){
            if(year1!=year2){
                return -1;
            } else if(month1<=month2){
                if(month1!=month2){
                    return -1;
                } else {
                    if(day1<day2){
                        return -1;
                    }else if(day1==day2){
                        return 0;
                    }else{
                        return 1;
                    }
                }
            }else{// month1>month2，则date1>date2
                return 1;
            }
        }else{// year1>year2,则date1>date2
            return 1;
        }
    }

    /**
     * Calls with a String argument resolve to this overload rather than Activity's CharSequence
     * one, so they change titleView instead of the window title.
     */
    public final void setTitle(String date) {
        titleView.setText(date + "大宗交易");
    }

    /**
     * @param loadMore true:表示加载更多 ,false:其余情况
     */
    public final void loadList(boolean showLoading, boolean loadMore) {
        // Cancelling the previous request means a slower earlier reply does not overwrite the list
        // for the current date or page.
        if (listTask != null) {
            listTask.execCancel(true);
        }
        final boolean loadM = loadMore;
        listTask = new BlockTradingListRequest(this, showLoading, selectedDate) {
            @Override
            public void onExecSuccess(BlockTradingListBean result) {
                if (result != null) {
                    // Saved for showDatePicker, which falls back to this server time when a future
                    // day is picked.
                    systime = result.systime;
                }
                if (result != null && result.data != null) {
                    // Only a first-page load updates selectedDate. A load-more reply leaves the
                    // date and title unchanged.
                    if (!loadM) {
                        if (result.data.size() > 0) {
                            selectedDate = result.data.get(0).tDate;
                            setTitle(selectedDate);
                        }
                        adapter.refresh(result.data);
                    } else {
                        adapter.appendToList(result.data);
                    }
                    // Whether paging continues depends only on the number of rows returned, as
                    // judged by shouldAdvancePage.
                    adapter.setHasMore(recyclerView.shouldAdvancePage(result.data.size()));
                } else {
                    // A null result or null data clears the list on a first-page load. On
                    // load-more the list is kept, and paging is checked as for zero rows.
                    if (!loadM) {
                        adapter.refresh(null);
                    }
                    adapter.setHasMore(recyclerView.shouldAdvancePage(0));
                }
            }

            @Override
            public void onExecFault(String errorMsg) {
                super.onExecFault(errorMsg);
                // On failure, a first-page load shows the adapter's empty state, while a failed
                // load-more leaves the current rows in place.
                if (!loadM) {
                    adapter.notifyEmpty();
                }
            }
        };
        listTask.setOnTaskExecStateListener(this);
        listTask.exec();
    }

    @Override
    public void onStatusChanged(boolean active) {
        // Called for request state changes because loadList registers this activity. The refresh
        // spinner stops whenever the request becomes inactive, on success or on failure.
        if (!active) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
