/*
 * Builds StockChartPage instances for several markets by creating one chart fragment per tab. Each
 * fragment is configured through a Bundle, pointed at the page with setDataSource, and then handed
 * to setupTabs. The CN-extended and commodity builders also give the page a ChartOption array and
 * take the last tab's K-line type from the DetailSettings columns and rows. Every builder puts a
 * "stockArea" string on each Bundle: the CN, HK or US region value, or, for commodities, the
 * market id resolved from the code. The helpers at the end write the shared keys the fragments
 * read: isLandscape, stockType, type, isKcb, stockUnicode and chartLayout.
 */
package app.chart.tab;

import static app.res.config.Constants.MarketRegion.AG;
import static app.res.config.Constants.MarketRegion.AU;
import static app.res.config.Constants.MarketRegion.CN;
import static app.res.config.Constants.MarketRegion.HK;
import static app.res.config.Constants.MarketRegion.US;
import static app.res.config.Constants.StockCategory.BASE;
import static app.res.config.Constants.StockCategory.INDEX;
import static app.res.config.Constants.StockCategory.PLATE;
import static app.stock.market.chart.kline.config.ChartDimens.ChartOption.K_15MIN;
import static app.stock.market.chart.kline.config.ChartDimens.ChartOption.K_30MIN;
import static app.stock.market.chart.kline.config.ChartDimens.ChartOption.K_5MIN;
import static app.stock.market.chart.kline.config.ChartDimens.ChartOption.K_DAY;
import static app.stock.market.chart.kline.config.ChartDimens.ChartOption.K_MONTH;
import static app.stock.market.chart.kline.config.ChartDimens.ChartOption.K_WEEK;
import static app.stock.market.chart.kline.config.ChartDimens.ChartRange.CUR_DAY;
import static app.stock.market.chart.kline.config.ChartDimens.ChartRange.FIVE_DAY;

import android.os.Bundle;
import android.view.View;

import com.jd.jr.stock.market.chart.ui.widget.StockChartTabLayout;

import app.base.ui.BaseActivity;
import stock.chart.listener.ChartStateListener;
import app.chart.tradedetail.ChartTabFragment;
import app.chart.tradedetail.NetValueTrendFragment;
import app.chart.tradedetail.TrendFiveDepthFragment;
import app.chart.tradedetail.TrendSimpleFragment;
import app.chart.tradedetail.TrendWrapperFragment;
import detail.state.DetailState.DetailSettings;
import app.stock.market.chart.kline.config.ChartDimens.ChartOption;
import app.quote.display.StockUtils2;

import androidx.fragment.app.FragmentManager;

/**
 * Holds only static builders and keeps no state, so each call produces a new page with new
 * fragments.
 */
public class StockChartPageFactory {

    /**
     * Six tabs: intraday and five-day trend fragments, day, week and month K-line fragments, and a
     * last minute-level K-line tab whose period comes from settings. isKcb is carried into every
     * bundle, and every stockArea is the CN value.
     */
    public static StockChartPage createExtendedChartPage(BaseActivity activity, FragmentManager chartHost, String stockCode, boolean isKcb,
                                                         String stockType, boolean inLandscape, boolean supportIndex,
                                                         StockChartTabLayout tabLayout, ChartStateListener callback, DetailSettings settings) {
        // Five minute-level options, passed to the page constructor and indexed below by
        // settings.getRows(), so only rows 0 to 4 select an option.
        ChartOption[] extKChartOptions = new ChartOption[]{ChartOption.K_1MIN, ChartOption.K_5MIN, ChartOption.K_15MIN,
                ChartOption.K_30MIN, ChartOption.K_60MIN};
        StockChartPage chartPage = new StockChartPage(activity, chartHost, inLandscape, tabLayout, extKChartOptions, settings);

        // 分时
        boolean showAvgDelay = !INDEX.getValue().equals(stockType) && !PLATE.getValue().equals(stockType);
        // showAvgDelay is passed as the isShowFiveGear argument, so it is stored under
        // "isShowFive". It is true unless the stock type is INDEX or PLATE; a PLATE code, for
        // example, gets false. The five-day tab always passes false.
        Bundle minParam = StockChartPageFactory.buildBundle(stockCode, showAvgDelay, supportIndex, stockType, CUR_DAY.getValue(), inLandscape, isKcb);
        minParam.putString("stockArea", CN.getValue());
        ChartTabFragment trendFragment = TrendFiveDepthFragment.newInstance(minParam, "分时");
        // Only the intraday fragment receives the ChartStateListener; with a null callback nothing
        // is set.
        if (callback != null) {
            trendFragment.setCallback(callback);
        }

        // Every fragment shares this one page as its data source, even though setupTabs has not
        // yet run on it.
        trendFragment.setDataSource(chartPage);

        // 五日
        Bundle fiveDayBundle = buildBundle(stockCode, false, supportIndex, stockType, FIVE_DAY.getValue(), inLandscape, isKcb);
        fiveDayBundle.putString("stockArea", CN.getValue());
        ChartTabFragment fiveDayFragment = TrendFiveDepthFragment.newInstance(fiveDayBundle, "五日");
        fiveDayFragment.setDataSource(chartPage);

        // 日K
        Bundle historyParam = buildKlineBundle(stockCode, stockType, K_DAY.getValue(), isKcb, inLandscape);
        historyParam.putString("stockArea", CN.getValue());
        ChartTabFragment dailyFragment = TrendWrapperFragment.newInstance(historyParam, "日K");
        dailyFragment.setDataSource(chartPage);

        // 周K
        Bundle weekParam = buildKlineBundle(stockCode, stockType, K_WEEK.getValue(), isKcb, inLandscape);
        weekParam.putString("stockArea", CN.getValue());
        ChartTabFragment weeklyFragment = TrendWrapperFragment.newInstance(weekParam, "周K");
        weeklyFragment.setDataSource(chartPage);

        // 月K
        Bundle monthParam = buildKlineBundle(stockCode, stockType, K_MONTH.getValue(), isKcb, inLandscape);
        monthParam.putString("stockArea", CN.getValue());
        ChartTabFragment monthlyFragment = TrendWrapperFragment.newInstance(monthParam, "月K");
        monthlyFragment.setDataSource(chartPage);

        //扩展类型实现
        ChartOption option = null;
        // The extension tab picks an option only when settings exist with more than 4 columns and
        // fewer than 5 rows. For example, columns 5 and rows 2 give extKChartOptions[2], which is
        // K_15MIN; its value becomes the bundle type and its name becomes the tab title.
        if (settings != null && settings.getColumns() > 4 && settings.getRows() < 5) {
            option = extKChartOptions[settings.getRows()];
        }
        // -1 is the type stored when no option was chosen; the title then falls back to "分钟".
        int type = -1;
        if (option != null) {
            type = option.getValue();
        }

        // The extension tab is built even when no option applies; its bundle then carries type -1.
        Bundle extParam = buildKlineBundle(stockCode, stockType, type, isKcb, inLandscape);
        extParam.putString("stockArea", CN.getValue());
        ChartTabFragment extFragment = TrendSimpleFragment.newInstance(extParam, option != null ? option.getName() : "分钟");
        extFragment.setDataSource(chartPage);

        // Fragments are passed in the order 分时, 五日, 日K, 周K, 月K, then the extension tab.
        chartPage.setupTabs(trendFragment, fiveDayFragment, dailyFragment, weeklyFragment, monthlyFragment, extFragment);
        // Both callbacks are empty, so tab clicks reported through this listener trigger nothing
        // here.
        tabLayout.setOnChartTabClickedListener(new StockChartTabLayout.OnChartTabClickListener() {
            @Override
            public void onTabClicked(int tabId) {
            }

            @Override
            public void onTabViewClicked(View tabView) {
            }
        });

        return chartPage;
    }

    /**
     * Five tabs, where the second is a net-value trend instead of five-day. The intraday tab
     * always sets the five-level flag, and the K-line bundles hard-code isKcb false. No option
     * array is given, so the page is built with the constructor that passes null options.
     */
    public static StockChartPage createCnChartPage(BaseActivity activity, FragmentManager chartHost, String stockCode, String stockType, boolean inLandscape,
                                                   boolean isShowIndex, StockChartTabLayout tabLayout, ChartStateListener callback, DetailSettings settings) {
//        <!-- 分时 / 净值 / 日K / 周K / 月K -->
        StockChartPage chartPage = new StockChartPage(activity, chartHost, inLandscape, tabLayout, settings);

        // 分时
        Bundle minParam = buildBasicBundle(stockCode, true, isShowIndex, stockType, CUR_DAY.getValue(), inLandscape);
        minParam.putString("stockArea", CN.getValue());
        ChartTabFragment trendFragment = TrendFiveDepthFragment.newInstance(minParam, "分时");
        if (callback != null) {
            trendFragment.setCallback(callback);
        }
        trendFragment.setDataSource(chartPage);

        // 净值
        ChartTabFragment fundFragment = NetValueTrendFragment.newInstance(stockCode, inLandscape, stockType);
        // The net-value fragment is created from code, orientation and type directly, with no
        // Bundle and no stockArea, but shares the page like the others.
        fundFragment.setDataSource(chartPage);

        // 日K
        Bundle dayParam = buildKlineBundle(stockCode, stockType, K_DAY.getValue(), false, inLandscape);
        // Unlike the extended builder, these K-line bundles fix isKcb to false.
        dayParam.putString("stockArea", CN.getValue());
        ChartTabFragment dailyFragment = TrendWrapperFragment.newInstance(dayParam, "日K");
        dailyFragment.setDataSource(chartPage);

        // 周K
        Bundle weekParam = buildKlineBundle(stockCode, stockType, K_WEEK.getValue(), false, inLandscape);
        weekParam.putString("stockArea", CN.getValue());
        ChartTabFragment weeklyFragment = TrendWrapperFragment.newInstance(weekParam, "周K");
        weeklyFragment.setDataSource(chartPage);

        // 月K
        Bundle monthParam = buildKlineBundle(stockCode, stockType, K_MONTH.getValue(), false, inLandscape);
        monthParam.putString("stockArea", CN.getValue());
        ChartTabFragment monthlyFragment = TrendWrapperFragment.newInstance(monthParam, "月K");
        monthlyFragment.setDataSource(chartPage);

        // Tab order here is 分时, 净值, 日K, 周K, 月K.
        chartPage.setupTabs(trendFragment, fundFragment, dailyFragment, weeklyFragment, monthlyFragment);
        tabLayout.setOnChartTabClickedListener(new StockChartTabLayout.OnChartTabClickListener() {
            @Override
            public void onTabClicked(int tabId) {
            }

            @Override
            public void onTabViewClicked(View tabView) {
            }
        });

        return chartPage;
    }

    /**
     * Commodity page with the tabs 分时, 5分钟, 15分钟, 30分钟 and an extension K-line tab. Every bundle
     * uses the BASE stock type, and the market id resolved from the code serves as stockArea.
     */
    public static StockChartPage createCommodityChartPage(BaseActivity activity, FragmentManager chartHost, String stockCode,
                                                          boolean inLandscape, boolean supportIndex, StockChartTabLayout tabLayout, ChartStateListener callback, DetailSettings settings) {
//        <!-- 分时 / 5分钟 / 15分钟 / 30分钟 / K线 -->
        String marketId = StockUtils2.resolveMarket(stockCode);
        // True when the AU or AG region value ends with the resolved market id; the result becomes
        // the intraday tab's "isShowFive" flag.
        boolean showAvgDelay = AU.getValue().endsWith(marketId)
                || AG.getValue().endsWith(marketId);
        // Day, week and month options, passed to the page and indexed by settings.getRows() for
        // the last tab.
        ChartOption[] extKChartOptions = new ChartOption[]{ChartOption.K_DAY, ChartOption.K_WEEK, ChartOption.K_MONTH};
        StockChartPage chartPage = new StockChartPage(activity, chartHost, inLandscape, tabLayout, extKChartOptions, settings);

        // 分时
        Bundle minParam = buildBasicBundle(stockCode, showAvgDelay, supportIndex, BASE.getValue(), CUR_DAY.getValue(), inLandscape);
        // The resolved market id, not a fixed region, is the stockArea of every commodity tab.
        minParam.putString("stockArea", marketId);
        ChartTabFragment trendFragment = TrendFiveDepthFragment.newInstance(minParam, "分时");
        if (callback != null) {
            trendFragment.setCallback(callback);
        }
        trendFragment.setDataSource(chartPage);

        // 5分K
        Bundle fiveMinParam = buildKlineBundle(stockCode, BASE.getValue(), K_5MIN.getValue(), false, inLandscape);
        fiveMinParam.putString("stockArea", marketId);
        ChartTabFragment fiveMinFragment = TrendWrapperFragment.newInstance(fiveMinParam, "5分钟");
        fiveMinFragment.setDataSource(chartPage);

        // 15分K
        Bundle fifMinParam = buildKlineBundle(stockCode, BASE.getValue(), K_15MIN.getValue(), false, inLandscape);
        fifMinParam.putString("stockArea", marketId);
        ChartTabFragment fifMinFragment = TrendWrapperFragment.newInstance(fifMinParam, "15分钟");
        fifMinFragment.setDataSource(chartPage);

        // 30分K
        Bundle halfHourParam = buildKlineBundle(stockCode, BASE.getValue(), K_30MIN.getValue(), false, inLandscape);
        halfHourParam.putString("stockArea", marketId);
        ChartTabFragment halfHourFragment = TrendWrapperFragment.newInstance(halfHourParam, "30分钟");
        halfHourFragment.setDataSource(chartPage);

        ChartOption option = null;
        // Needs more than 3 columns and fewer than 3 rows. For example, columns 4 and rows 1
        // select K_WEEK, and its name becomes the title; any other case gives type -1 and the
        // title "K线".
        if (settings != null && settings.getColumns() > 3 && settings.getRows() < 3) {
            option = extKChartOptions[settings.getRows()];
        }
        int type = -1;
        if (option != null) {
            type = option.getValue();
        }

        // type may be -1 here, just as in the extended builder's last tab.
        Bundle extParam = buildKlineBundle(stockCode, BASE.getValue(), type, false, inLandscape);
        extParam.putString("stockArea", marketId);
        ChartTabFragment extHistoryFragment = TrendSimpleFragment.newInstance(extParam, option != null ? option.getName() : "K线");
        extHistoryFragment.setDataSource(chartPage);

        // Tab order: intraday, then 5, 15 and 30 minutes, then the extension tab.
        chartPage.setupTabs(trendFragment, fiveMinFragment, fifMinFragment, halfHourFragment, extHistoryFragment);

        tabLayout.setOnChartTabClickedListener(new StockChartTabLayout.OnChartTabClickListener() {
            @Override
            public void onTabClicked(int tabId) {
            }

            @Override
            public void onTabViewClicked(View tabView) {
            }
        });

        return chartPage;
    }

    /**
     * HK page with 分时, 五日, 日K, 周K, 月K. Both trend tabs pass false for the five-level flag, no
     * ChartStateListener is attached, and every stockArea is the HK value.
     */
    public static StockChartPage createHkChartPage(BaseActivity activity, FragmentManager chartHost, String stockCode, String stockType,
                                                   boolean inLandscape, boolean isShowIndex, StockChartTabLayout tabLayout, DetailSettings settings) {
//        <!-- 分时 / 五日 / 日K / 周K / 月K -->
        StockChartPage chartPage = new StockChartPage(activity, chartHost, inLandscape, tabLayout, settings);

        // 分时
        Bundle minParam = buildBasicBundle(stockCode, false, isShowIndex, stockType, CUR_DAY.getValue(), inLandscape);
        minParam.putString("stockArea", HK.getValue());
        ChartTabFragment trendFragment = TrendFiveDepthFragment.newInstance(minParam, "分时");
        trendFragment.setDataSource(chartPage);

        // 五日
        Bundle fiveDayBundle = buildBasicBundle(stockCode, false, isShowIndex, stockType, FIVE_DAY.getValue(), inLandscape);
        // The five-day tab uses buildBasicBundle with FIVE_DAY, so its isKcb is false and its
        // chartLayout is "0".
        fiveDayBundle.putString("stockArea", HK.getValue());
        ChartTabFragment fiveFragment = TrendFiveDepthFragment.newInstance(fiveDayBundle, "五日");
        fiveFragment.setDataSource(chartPage);

        // 日K
        Bundle dayParam = buildKlineBundle(stockCode, stockType, K_DAY.getValue(), false, inLandscape);
        dayParam.putString("stockArea", HK.getValue());
        ChartTabFragment dailyFragment = TrendWrapperFragment.newInstance(dayParam, "日K");
        dailyFragment.setDataSource(chartPage);

        // 周K
        Bundle weekParam = buildKlineBundle(stockCode, stockType, K_WEEK.getValue(), false, inLandscape);
        weekParam.putString("stockArea", HK.getValue());
        ChartTabFragment weeklyFragment = TrendWrapperFragment.newInstance(weekParam, "周K");
        weeklyFragment.setDataSource(chartPage);

        // 月K
        Bundle monthParam = buildKlineBundle(stockCode, stockType, K_MONTH.getValue(), false, inLandscape);
        monthParam.putString("stockArea", HK.getValue());
        ChartTabFragment monthlyFragment = TrendWrapperFragment.newInstance(monthParam, "月K");
        monthlyFragment.setDataSource(chartPage);

        // Tab order: 分时, 五日, 日K, 周K, 月K, the same as the US builder.
        chartPage.setupTabs(trendFragment, fiveFragment, dailyFragment, weeklyFragment, monthlyFragment);
        tabLayout.setOnChartTabClickedListener(new StockChartTabLayout.OnChartTabClickListener() {
            @Override
            public void onTabClicked(int tabId) {
            }

            @Override
            public void onTabViewClicked(View tabView) {
            }
        });

        return chartPage;
    }

    /**
     * Same tabs and flags as the HK builder; only the stockArea differs, being the US value.
     */
    public static StockChartPage createUsChartPage(BaseActivity activity, FragmentManager chartHost, String stockCode,
                                                   String stockType, boolean inLandscape, boolean isShowIndex,
                                                   StockChartTabLayout tabLayout, DetailSettings settings) {
//        <!-- 分时 / 五日 / 日K / 周K / 月K -->
        StockChartPage chartPage = new StockChartPage(activity, chartHost, inLandscape, tabLayout, settings);

        // 分时
        Bundle minParam = buildBasicBundle(stockCode, false, isShowIndex, stockType, CUR_DAY.getValue(), inLandscape);
        minParam.putString("stockArea", US.getValue());
        ChartTabFragment trendFragment = TrendFiveDepthFragment.newInstance(minParam, "分时");
        trendFragment.setDataSource(chartPage);

        // 五日
        Bundle fiveDayBundle = buildBasicBundle(stockCode, false, isShowIndex, stockType, FIVE_DAY.getValue(), inLandscape);
        fiveDayBundle.putString("stockArea", US.getValue());
        ChartTabFragment fiveFragment = TrendFiveDepthFragment.newInstance(fiveDayBundle, "五日");
        fiveFragment.setDataSource(chartPage);

        // 日K
        Bundle dayParam = buildKlineBundle(stockCode, stockType, K_DAY.getValue(), false, inLandscape);
        dayParam.putString("stockArea", US.getValue());
        ChartTabFragment dailyFragment = TrendWrapperFragment.newInstance(dayParam, "日K");
        dailyFragment.setDataSource(chartPage);

        // 周K
        Bundle weekParam = buildKlineBundle(stockCode, stockType, K_WEEK.getValue(), false, inLandscape);
        weekParam.putString("stockArea", US.getValue());
        ChartTabFragment weeklyFragment = TrendWrapperFragment.newInstance(weekParam, "周K");
        weeklyFragment.setDataSource(chartPage);

        // 月K
        Bundle monthParam = buildKlineBundle(stockCode, stockType, K_MONTH.getValue(), false, inLandscape);
        monthParam.putString("stockArea", US.getValue());
        ChartTabFragment monthlyFragment = TrendWrapperFragment.newInstance(monthParam, "月K");
        monthlyFragment.setDataSource(chartPage);

        chartPage.setupTabs(trendFragment, fiveFragment, dailyFragment, weeklyFragment, monthlyFragment);
        tabLayout.setOnChartTabClickedListener(new StockChartTabLayout.OnChartTabClickListener() {
            @Override
            public void onTabClicked(int tabId) {
            }

            @Override
            public void onTabViewClicked(View tabView) {
            }
        });

        return chartPage;
    }

    /**
     * @param stockCode          股票
     * @param isShowFiveGear     五档
     * @param isIndex            是否显示均线
     * @param stockType          股票类型
     * @param type               类型
     * @param inLandscape        是否横屏
     */
    public static Bundle buildChartBundle(String stockCode, boolean isShowFiveGear, boolean isIndex,
                                          String stockType, int type, boolean inLandscape, boolean isKcb, String chartLayout) {
        // isShowFiveGear is stored under "isShowFive", and isKcb and chartLayout, which the doc
        // above leaves out, go under keys of the same name. chartLayout is stored as given, while
        // both wrappers below pass "0".
        Bundle bundle = new Bundle();
        // Any exception while filling is swallowed, and the bundle is returned with the keys
        // already put.
        try {
            bundle.putBoolean("isLandscape", inLandscape);
            bundle.putBoolean("isShowAvg", isIndex);
            bundle.putBoolean("isShowFive", isShowFiveGear);
            bundle.putString("stockType", stockType);
            bundle.putInt("type", type);
            bundle.putBoolean("isKcb", isKcb);
            bundle.putString("stockUnicode", stockCode);
            bundle.putString("chartLayout", chartLayout);
        } catch (Exception e) {
        }
        return bundle;
    }

    /**
     * Wrapper for non-KCB charts: isKcb is fixed to false and chartLayout to "0".
     */
    public static Bundle buildBasicBundle(String stockCode, boolean isShowFiveGear, boolean isIndex,
                                          String stockType, int type, boolean inLandscape) {

        return buildChartBundle(stockCode, isShowFiveGear, isIndex, stockType, type, inLandscape, false, "0");
    }

    /**
     * Same as buildBasicBundle, but it passes the caller's isKcb through; chartLayout is still
     * "0".
     */
    public static Bundle buildBundle(String stockCode, boolean isShowFiveGear, boolean isIndex,
                                     String stockType, int type, boolean inLandscape, boolean isKcb) {

        return buildChartBundle(stockCode, isShowFiveGear, isIndex, stockType, type, inLandscape, isKcb, "0");
    }

    /**
     * K-line bundle without the "isShowAvg" and "isShowFive" keys, and with chartLayout fixed to
     * "0". The parameter order puts isKcb before inLandscape, the reverse of the other helpers, so
     * swapped booleans would not be caught by the compiler.
     */
    public static Bundle buildKlineBundle(String stockCode, String stockType, int type, boolean isKcb, boolean inLandscape) {
        Bundle bundle = new Bundle();
        // As in buildChartBundle, a failure here is swallowed and the partly filled bundle is
        // still returned.
        try {
            bundle.putBoolean("isLandscape", inLandscape);
            bundle.putString("stockType", stockType);
            bundle.putInt("type", type);
            bundle.putBoolean("isKcb", isKcb);
            bundle.putString("stockUnicode", stockCode);
            bundle.putString("chartLayout", "0");

        } catch (Exception e) {
        }
        return bundle;
    }
}
