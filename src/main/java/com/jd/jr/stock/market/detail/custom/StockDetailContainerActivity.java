/*
 * Hosts a swipeable pager of stock detail pages, built from a stock list and a start index passed
 * as route parameters. parseSkipParam reads "index" and "array" and finishes the activity if the
 * params or the array are missing. initViewPager hands both values to the adapter, so they must be
 * set by then. currentIndex tracks the shown page through swipes, previous/next calls and results
 * from other screens, and it drives the title bar's previous/next visibility. A shared PollTimer
 * runs while the activity is resumed. The global ChartConfig.enabled flag is cleared on creation
 * and set again once the pager reports a scroll-state change.
 */
package com.jd.jr.stock.market.detail.custom;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.jd.jr.stock.core.bean.stock.BaseInfoBean;
import com.jd.jr.stock.market.detail.custom.widget.StockDetailViewPager;

import app.http.poll.PollTimer;
import app.stock.analytics.StatisticsTracker;
import app.base.ui.BaseActivity;
import app.common.util.AppStatus;
import app.common.util.JsonUtils;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.chart.config.ChartConfig;
import stock.detail.pager.StockDetailAdapter;
import detail.callback.ValueListener;
import detail.state.DetailState;
import app.stock.detail.chart.StockDetailTitleBar;
import stock.detail.track.StockDetailTrack;

/**
 * StockDetailContainerActivity
 *
 */
@Route(path = "/jdRouterGroupMarket/stock_detail")
public class StockDetailContainerActivity extends BaseActivity implements ValueListener {
    /**
     * Index of the selected page, first taken from the "index" parameter and then updated by
     * onPageSelected, gotoPrevious and gotoNext.
     */
    public int currentIndex;
    public String stockArray;
    public StockDetailAdapter pagerAdapter;
    public StockDetailViewPager viewPager;
    public StockDetailTitleBar controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_stock_detail_container);
        controller = new StockDetailTitleBar(this);
        setTitleLineHidden(true);
        // ChartConfig.enabled is a static flag. It stays false until onPageScrollStateChanged sets
        // it to true.
        ChartConfig.enabled = false;
        initViewPager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer restarts with a 3 interval on every resume, and onPause stops it, so polling
        // runs only while the activity is in the foreground.
        PollTimer.getInstance().restart();
        PollTimer.getInstance().addInterval(3);
    }

    @Override
    public void onPause() {
        super.onPause();
        PollTimer.getInstance().stop();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the page currently shown has its state saved. The null checks cover a stop that
        // happens before initViewPager has run.
        if (viewPager != null && pagerAdapter != null) {
            // 保存当前的状态
            pagerAdapter.saveStateAt(viewPager.getCurrentItem());
        }
    }

    @Override
    public void finishPage() {
        super.finishPage();
        StatisticsTracker tracker = new StatisticsTracker();
        tracker.reportClick(
            StockDetailTrack.stockDetail, "jdgp_stockdetail_return");
    }

    public final void initViewPager() {
        viewPager = findViewById(ViewIds.stock_detail_container);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(
                int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                if (pagerAdapter != null) {
                    pagerAdapter.notifyPageSelected(position);
                    // With 5 pages, position 0 hides previous and shows next (0 < 4). Position 4
                    // shows previous and hides next.
                    controller.setChangeVisibility(currentIndex > 0,
                        currentIndex < pagerAdapter.getCount() - 1);
                }

                // 埋点
                StatisticsTracker tracker = new StatisticsTracker();
                tracker.addExtra("screendire", "v");
                tracker.reportClick(
                        StockDetailTrack.stockDetail, "jdgp_stockdetail_switch");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any state change, including a return to idle, enables charts, and nothing here
                // clears the flag again.
                ChartConfig.enabled = true;
            }
        });

        pagerAdapter =
                new StockDetailAdapter(
                        getSupportFragmentManager(), this, this, controller, stockArray, currentIndex);
        viewPager.setAdapter(pagerAdapter);
        // Opens the page given by the parsed "index" parameter.
        viewPager.setCurrentItem(currentIndex);
    }

    public String getStockArray() {
        return stockArray;
    }

    public BaseInfoBean getInfoBean(int index) {
        if (pagerAdapter != null) {
            return pagerAdapter.getInfoAt(index);
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data && null != data.getExtras()) {
            // Bundle.getInt returns 0 when "position" is absent, so a result without it jumps to
            // the first page.
            int position = data.getExtras().getInt("position");
            if (currentIndex != position) {
                if (AppStatus.checkContextAlive(this, true)) {
                    // The page switch runs 1000 ms later. Liveness is checked again inside the
                    // runnable because the activity may be gone by then.
                    getHandler()
                            .postDelayed(
                                    new Runnable() {

                                        @Override
                                        public void run() {
                                            if (AppStatus.checkContextAlive(StockDetailContainerActivity.this, true)) {
                                                // The new page's onPageSelected callback updates
                                                // currentIndex.
                                                viewPager.setCurrentItem(position);
                                            }
                                        }
                                    },
                                    1000);
                }
            }
        }
    }

    public DetailState getPageByCode(String stockCode) {
        if (pagerAdapter != null) {
            return pagerAdapter.getDetailData(stockCode);
        }
        return null;
    }

    @Override
    public void parseSkipParam() {
        super.parseSkipParam();
        if (pageParams == null) {
            finish();
            return;
        }
        currentIndex = JsonUtils.getInt(pageParams, "index");
        stockArray = JsonUtils.getString(pageParams, "array");
        // A missing array finishes the activity, even though currentIndex has already been read.
        if (stockArray == null) {
            finish();
        }
    }

    @Override
    public void onTextChanged(String targetCode) {
        if (viewPager != null && pagerAdapter != null) {
            // The current page is asked to switch to the stock with targetCode.
            pagerAdapter.selectByCode(viewPager.getCurrentItem(), targetCode);
        }
    }

    @Override
    public void onToggled(boolean toChart) {
        if (viewPager != null) {
            // Tells the pager whether touches currently belong to the chart.
            viewPager.setIsTouchInChart(toChart);
        }
    }

    public void gotoPrevious() {
        if (viewPager != null && pagerAdapter != null) {
            if (currentIndex > 0) {
                // The pre-decrement updates currentIndex before the switch; for example, moving
                // from 2 shows page 1, and onPageSelected then writes 1 again.
                viewPager.setCurrentItem(--currentIndex);
                // The visibility update is skipped for a single page, though the index check above
                // already rules out a move in that case.
                if (pagerAdapter.getCount() > 1) {
                    controller.setChangeVisibility(currentIndex > 0, currentIndex < pagerAdapter.getCount() - 1);
                }
            }
        }
    }

    public void gotoNext() {
        if (viewPager != null && pagerAdapter != null) {
            // On the last page (index count - 1) nothing happens.
            if (currentIndex < pagerAdapter.getCount() - 1) {
                viewPager.setCurrentItem(++currentIndex);
                if (pagerAdapter.getCount() > 1) {
                    controller.setChangeVisibility(currentIndex > 0, currentIndex < pagerAdapter.getCount() - 1);
                }
            }
        }
    }
}
