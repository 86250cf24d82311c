/*
 * Builds and drives the price chart block of a stock detail screen. The constructor takes the
 * detail state from the data source. If there is one, it binds the tab layout and asks a factory
 * for a chart page matched to the market and owner code; without one the chart stays null and the
 * getters return defaults. Later calls push new stock parameters, quotes or refreshes into that
 * page. A touch on the chart opens a landscape screen seeded with the current tab selection, and
 * two inner listeners forward enable and visibility signals to one optional ChartStateListener.
 */
package app.stock.detail.chart;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import stock.chart.landscape.LandscapeChartActivity;
import com.jd.jr.stock.market.chart.ui.widget.StockChartTabLayout;
import com.jd.jr.stock.market.detail.bean.QtBean;
import com.jd.jr.stock.market.detail.bean.WtBean;

import app.base.ui.BaseActivity;
import app.chart.tab.StockChartPage;
import app.chart.tab.StockChartPageFactory;
import app.quote.display.StockUtils2;
import app.res.config.Constants;
import app.resources.ViewIds;
import detail.callback.ItemCallback;
import detail.callback.QuoteLoadedCallback;
import detail.state.DetailState;
import stock.chart.listener.ChartTouchListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chart module helper.
 */
public class StockChartHelper implements ItemCallback {
    /**
     * Receives signals from both inner listener classes. It stays null until setStateListener is
     * called, and until then those signals are dropped.
     */
    public ChartStateListener listener;
    public DetailState detailState;
    public Context context;
    public StockChartTabLayout tabLayout;
    public String stockLabel;
    public String stockType;
    public StockChartPage chartView;
    public View rootView;
    /**
     * Passed unchanged to every factory call in createChart.
     */
    public FragmentManager stockParams;
    public ChartDataSource dataSource;

    public StockChartHelper(Context context, View rootView, FragmentManager stockParams, ChartDataSource dataSource) {
        this.context = context;
        this.rootView = rootView;
        this.stockParams = stockParams;
        this.dataSource = dataSource;
        // With a null data source, detailState stays null and initChart returns at once, leaving
        // no chart.
        if (dataSource != null) {
            this.detailState = dataSource.getDetailState();
        }
        initChart(null);
    }

    public int getChartMode() {
        // With no chart, the mode falls back to 2 and the other index getters fall back to 0.
        return chartView == null ? 2 : chartView.getTabCount2();
    }

    public int getChartMainIndex() {
        return chartView == null ? 0 : chartView.getTabCountState();
    }

    public int getChartSubIndex() {
        return chartView == null ? 0 : chartView.getTabIndex();
    }

    public int getChartTimeIndex() {
        return chartView == null ? 0 : chartView.getCurrentIndex();
    }

    public String getStockCode() {
        // Requires detailState to be set.
        return detailState.getCode();
    }

    public int getChartLineType() {
        return chartView == null ? 0 : chartView.getTabType();
    }

    /**
     * Open landscape chart.
     */
    public void openLandscapeChart() {
        // Uses chartView and detailState without null checks, so this may only run once a chart
        // exists.
        Map<String, Object> params = new HashMap<>();
        params.put("isShowAvg", true);
        params.put("type", chartView.getSelectedIndex());
        if (dataSource != null) {
            params.put("detail_basedatas", dataSource.getDetailBaseData());
        }
        params.put("detail_position", detailState.getMode());
        // The settings fields carry the chart's tab state to the landscape screen: columns holds
        // the time index, rows the sub index, start index the main index, end index the mode and
        // page size the line type.
        DetailState.DetailSettings settings = new DetailState.DetailSettings();
        settings.setColumns(getChartTimeIndex());
        settings.setRows(getChartSubIndex());
        settings.setStartIndex(getChartMainIndex());
        settings.setEndIndex(getChartMode());
        settings.setPageSize(getChartLineType());
        params.put("savedState", settings);
        LandscapeChartActivity.jump(context, 9051, params);
    }

    /**
     * Refresh chart data.
     */
    public void refreshChart() {
        if (chartView != null) {
            chartView.refreshChart();
        }
    }

    /**
     * Initialize chart module.
     */
    public void initChart(Bundle savedInstanceState) {
        if (detailState == null) {
            return;
        }
        stockType = detailState.getOwnerCode();
        // initViews must run first, because createChart passes the bound tab layout to the
        // factory.
        initViews(rootView);
        // createChart already stores its result in chartView, so this assignment keeps the same
        // reference.
        chartView = createChart();
    }

    /**
     * Set chart listeners.
     */
    public void setChartListener(QuoteLoadedCallback listener) {
        // Requires a chart. Gesture callbacks go to a new ChartGestureListener, and quote load
        // events go to the given callback.
        chartView.onChartEvent(new ChartGestureListener(), listener);
    }

    /**
     * Set chart state listener.
     */
    public void setStateListener(ChartStateListener listener) {
        this.listener = listener;
    }

    /**
     * Enable or disable the current chart.
     */
    public void setOverlayEnabled(boolean enabled) {
        // Does nothing when there is no chart or the chart has no current chart.
        if (chartView != null && chartView.getCurrentChart() != null) {
            chartView.getCurrentChart().updateChart(enabled);
        }
    }

    @Override
    public void onItemUpdated(int index, Object data) {
        switch (index) {
            // Index 0 re-enables landscape on an existing chart; other indexes are ignored.
            case 0:
                if (chartView != null) {
                    chartView.enableLandscape();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Update stock and chart params.
     */
    public void updateStock(String market, String ownerCode, DetailState detailState) {
        // The new state is kept even with no chart. The chart is only given new parameters, never
        // rebuilt, so a market change keeps the page type built for the old market.
        this.detailState = detailState;
        if (chartView != null) {
            chartView.updateParams(market, ownerCode, detailState.getSettings());
        }
    }

    /**
     * Update quote data for chart.
     */
    public void updateQuote(QtBean qt, List<WtBean> wt) {
        if (chartView != null) {
            chartView.updateTimeSharing(qt, wt);
        }
    }

    public final void initViews(View rootView) {
        // Reads market and owner code, so detailState must be set.
        stockLabel = StockUtils2.getMarketName(detailState.getMarket(), detailState.getOwnerCode());
        tabLayout = rootView.findViewById(ViewIds.chartStockTabLayout);

    }

    /**
     * Passes the chart's visibility signal to the outer listener. In createChart it is attached
     * only to the CN and commodity pages.
     */
    public class ChartScrollListener implements stock.chart.listener.ChartStateListener {

        @Override
        public void onVisibilityChanged(boolean enabled) {
            if (listener != null) {
                listener.onChartStateChanged(enabled);
            }
        }
    }

    /**
     * Chart state listener.
     */
    public interface ChartStateListener {

        void onChartStateChanged(boolean enabled);
    }

    /**
     * Any touch event passed in opens the landscape chart, whatever its action. The enable flag is
     * forwarded to the outer listener just like the visibility signal.
     */
    public class ChartGestureListener implements ChartTouchListener {

        // 点击之后横屏
        @Override
        public void onChartTouch(MotionEvent event) {
            // 弹出全屏
            openLandscapeChart();
        }

        @Override
        public void setTouchEnabled(boolean flag) {
            if (listener != null) {
                listener.onChartStateChanged(flag);
            }
        }
    }

    /**
     * Create chart instance.
     */
    public StockChartPage createChart() {
        // Dispatches by market. CN with the fund owner code gets the CN page, and other CN codes
        // get the extended page. US and HK each get their own page without a scroll listener, and
        // AU or AG get the commodity page.
        DetailState.DetailSettings settings = detailState.getSettings();
        String market = detailState.getMarket();
        String ownerCode = detailState.getOwnerCode();
        if (Constants.MarketRegion.CN.getValue().equals(market)) {
            if (Constants.StockCategory.FUND.getValue().equals(ownerCode)) {
                chartView = StockChartPageFactory.createCnChartPage((BaseActivity) context, stockParams, getStockCode(), Constants.StockCategory.FUND.getValue(), false,
                        true, tabLayout, new ChartScrollListener(), settings);
            } else {
                // Extended features are offered when the state is enabled or expanded.
                boolean availableEx = detailState.isEnabled() || detailState.isExpanded();
                chartView = StockChartPageFactory.createExtendedChartPage((BaseActivity) context, stockParams, getStockCode(), availableEx, ownerCode, false,
                        true, tabLayout, new ChartScrollListener(), settings);
            }
        } else if (Constants.MarketRegion.US.getValue().equals(market)) {
            chartView = StockChartPageFactory.createUsChartPage((BaseActivity) context, stockParams, getStockCode(), ownerCode, false, true,
                    tabLayout, settings);
        } else if (Constants.MarketRegion.HK.getValue().equals(market)) {
            chartView = StockChartPageFactory.createHkChartPage((BaseActivity) context, stockParams, getStockCode(), ownerCode, false, true,
                    tabLayout, settings);
        } else if (Constants.MarketRegion.AU.getValue().equals(market) || Constants.MarketRegion.AG.getValue().equals(market)) {
            chartView = StockChartPageFactory.createCommodityChartPage((BaseActivity) context, stockParams, getStockCode(), false,
                    true, tabLayout, new ChartScrollListener(), settings);
        }
        // For any other market, chartView is left unchanged, so on the first call it stays null.
        return chartView;
    }

    /**
     * Chart data source.
     */
    public interface ChartDataSource {

        /**
         * Read once, in the constructor. A null result leaves the helper without a chart.
         */
        DetailState getDetailState();

        /**
         * Sent to the landscape screen under the key detail_basedatas.
         */
        String getDetailBaseData();
    }

}
