/*
 * Hosts a candlestick chart panel for one security, loads its bar history through reactive HTTP
 * requests, and reports user actions to an analytics tracker. onCreate reads the arguments and
 * builds the panel, and bindView attaches the panel to the inflated layout and wires its
 * load-more, indicator and touch listeners. reloadKLineData fetches a page of bars, while
 * requestKLineData fetches one bar and appends it. The isLoading flag links the two: it starts
 * true and is cleared only when a full reload completes or fails, so single-bar requests are
 * ignored until then. lastTradeDate carries the paging position across load-more calls, and touch
 * selections fill the tab layout's quote rows.
 */
package app.chart.tradedetail;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.jr.stock.market.chart.ui.widget.StockChartTabLayout;
import com.jd.jr.stock.market.detail.bean.KLineBean;
import com.jd.jr.stock.market.detail.bean.KMinBean;
import com.jd.jr.stock.market.detail.bean.QueryKLineBean;
import com.jd.jr.stock.market.detail.bean.QueryQtBean;
import com.ralrarix.stock.network.http.bean.ResponseBeanV2;

import app.common.util.AppStatus;
import app.common.util.EventBusHelper;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.res.config.Constants;
import app.cache.StockLocalSettings;
import app.quote.display.StockUtils2;
import app.stock.analytics.StatisticsTracker;
import app.chart.listener.ChartListener;
import app.chart.listener.RefreshListener;
import app.chart.util.ClickUtils;
import app.detail.tabs.KLineChartPanel;
import app.net.request.ApiRequest;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.stock.event.MainThreadEvent;
import stock.chart.listener.ChartCallback;
import stock.detail.track.StockDetailTrack;
import kchart.view.base.BaseChartView;
import market.api2.StockDetailApi;
import net.callback.HttpCallback;
import app.stock.market.chart.kline.config.ChartDimens;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class KLineFragment extends ChartTabFragment {

    /**
     * Created in onCreate, but several methods still null-check it because callbacks and bindView
     * may run without it.
     */
    public KLineChartPanel chartLayout;
    /**
     * View id of the chosen price adjustment mode, compared against candleNoText, candleFrontText
     * and candleBackText when a request is built.
     */
    public int candleType;

    /**
     * Paging position sent with each full reload: empty for a reset, otherwise the trade date of
     * item 0 of the panel's klineList after the previous non-empty page.
     */
    public String lastTradeDate = "";
    /**
     * Shared by both request kinds; each request calls load, then casts getResult to the API
     * interface, then calls execute with the observable.
     */
    public ApiRequest requestHelper = new ApiRequest<>();
    /**
     * Starts true, so requestKLineData does nothing until the first reloadKLineData finishes
     * through onComplete or onError.
     */
    public boolean isLoading = true;
    /**
     * Sent as the bar period, or converted with toDateTimeType when ChartDimens reports date-time
     * mode, which also switches the request to getKLineByDateTime.
     */
    public int klineType;

    /**
     * Set by readArguments to -300 in landscape and -200 otherwise, and sent as the count argument
     * of full reloads only; single-bar requests send 1.
     */
    public int countOffset;

    public void setKlineType(int klineType) {
        this.klineType = klineType;
    }

    /**
     * Passing reset true clears lastTradeDate, so the first page is fetched again instead of the
     * next older one.
     */
    public void setCandleTypeAndRefresh(int candleType) {
        this.candleType = candleType;
        reloadKLineData(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the panel is built, because the constructor takes market, securityType,
        // subtitle and selected from the arguments.
        readArguments();

        chartLayout = new KLineChartPanel(host, market, securityType, subtitle, selected);
        chartLayout.setDateRange(getVolumeLabel(selected), StockUtils2.getTradeUnit(market));

        chartLayout.setClickListener(new KLineChartPanel.ChartClickListener() {
            @Override
            public void onPanelClick() {

                // A panel tap clears any touch state held by the controller, then reports the
                // click with the current period.
                if (chartController != null) {
                    chartController.onChartTouch(null);
                }

                setPeriodAndTrack(period, StockDetailTrack.hClick);
            }
        });

        // Only landscape instances listen for events; onDestroy unregisters in every case.
        if (selected) {
            EventBusHelper.register(this);
        }

        setPeriodAndTrack(period, StockDetailTrack.hqTab);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainThreadEvent event) {
        // Redraws the last bar only while paused; events received while running are ignored.
        if (paused) {
            if (chartLayout != null) {
                chartLayout.redrawLastBar();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        chartLayout.updateRightButtonText();

        // Landscape, or a bar indicator already active, restores the saved indicator; otherwise
        // the pending count is zeroed and the volume indicator is forced.
        if (selected || chartLayout.isBarIndicatorSelected()) {
            chartLayout.selectIndicator(dataBean.getIndicatorTextResId());
        } else {
            chartLayout.pendingCount = 0;
            chartLayout.selectIndicator(ViewIds.barVolumeText);
        }

        if (dataBean.isVolumeShown()) {
            setCandleTypeAndRefresh(dataBean.getCandleTextResId());
        }

        // Runs after any reload is started, collapsing the tab layout and clearing the no-data
        // text left from a previous visit.
        resetChart();
    }

    @Override
    public void onUserShown() {
        super.onUserShown();

        // Loads only when the chart has no items, so showing the tab again does not refetch bars
        // already drawn.
        if (chartLayout != null && chartLayout.getKChartView() != null && chartLayout.getKChartView().getItemCount() == 0) {
            //如果没有数据才开始加载
            setCandleTypeAndRefresh(dataBean.getCandleTextResId());
        }
    }

    public int getKlineType() {
        return klineType;
    }

    @Override
    public void loadData(int index) {
        // The index is stored as the period before tracking, so getPeriodText reports the new
        // period.
        period = index;
        setPeriodAndTrack(index, StockDetailTrack.hqTab);
    }

    public final void changeCandleMode(int mode) {
        // The chart is reset before reloading so a stale selection is not shown over the new
        // adjustment mode.
        resetChart();
        setCandleTypeAndRefresh(mode);

        // An id that matches none of the three modes reports an empty label.
        String candle = "";
        if (mode == ViewIds.candleNoText) {
            candle = "不复权";
        } else if (mode == ViewIds.candleFrontText) {
            candle = "前复权";
        } else if (mode == ViewIds.candleBackText) {
            candle = "后复权";
        }

        StatisticsTracker tracker = new StatisticsTracker();
        tracker.setMatId("", candle);
        tracker.addExtra("screendirec", selected ? "h" : "v");
        tracker.reportClick(StockDetailTrack.stockDetail, StockDetailTrack.restoration);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(LayoutRes.fragment_stock_detail_k, null, false);
    }

    @Override
    public void bindView(View view) {
        // Without a panel nothing is bound, so no listeners or number formats are set.
        if (chartLayout == null) {
            return;
        }
        //K线
        chartLayout.setChartSettings(dataBean);
        chartLayout.bindViews(view);

        chartLayout.setLoadMoreListener(new RefreshListener() {
            @Override
            public void refresh() {
                // Load-more re-reads the candle type from dataBean and reloads with reset false,
                // keeping lastTradeDate so the next older page is requested.
                candleType = dataBean.getCandleTextResId();
                reloadKLineData(false);
            }
        });

        chartLayout.setIndicatorListener(new IndicatorTabListener());
        // The type code sets both the decimal digits and the format pattern; fillChartValues later
        // reads that pattern to format prices.
        int type = StockUtils2.resolveTypeCode(market, subtitle, securityType);
        chartLayout.getKChartView().getChartAttr().setDecimalDigits(type);
        chartLayout.getKChartView().getChartAttr().setFormatPattern(StockUtils2.buildDecimalPattern(type));
        setChartListeners();
    }

    public final String getPeriodText() {
        String period = null;
        // Period 2, 3 and 4 give the day, week and month labels, 5 gives unitLabel, and any other
        // value returns null, which is then passed to the tracker as is.
        switch (this.period) {
            case 2:
                period = "日K";
                break;
            case 3:
                period = "周K";
                break;
            case 4:
                period = "月K";
                break;
            case 5:
                period = unitLabel;
                break;
        }
        return period;
    }


    /**
     * 设置指标点击
     */
    public final void setChartListeners() {

        // One listener handles scrolling, selection, clearing and zoom for the chart view, and
        // each path ends in updateChart.
        chartLayout.getKChartView().setOnChartTouchEventListener(new ChartListener() {

            @Override
            public void refresh() {
                updateChart(true);
            }

            @Override
            public void onDragStart() {
                updateChart(true);
            }

            @Override
            public boolean isScrollable() {
                //横屏和债券不切换指标
                if (selected || Constants.StockCategory.DEBT.getValue().equals(securityType) || Constants.StockCategory.DEBT_REVE.getValue().equals(securityType)) {
                    return true;
                }

                // A fast repeated tap returns false without switching, so one gesture cannot skip
                // over several indicators.
                if (ClickUtils.isFastClick()) {
                    return false;
                }

                int mode = dataBean.getIndicatorTextResId();

                // Cycles volume, MACD, KDJ, BOLL and back to volume; any other indicator jumps to
                // volume. For example, KDJ selects BOLL.
                if (mode == ViewIds.barVolumeText) {
                    mode = ViewIds.barMacdText;
                } else if (mode == ViewIds.barMacdText) {
                    mode = ViewIds.barKDJText;
                } else if (mode == ViewIds.barKDJText) {
                    mode = ViewIds.barBOLLText;
                } else if (mode == ViewIds.barBOLLText) {
                    mode = ViewIds.barVolumeText;
                } else {
                    mode = ViewIds.barVolumeText;
                }

                chartLayout.selectIndicator(mode);
                return false;
            }

            @Override
            public void clearSelection() {

                // Returns early without a view or a live context, because the delayed reset needs
                // the hosting Activity.
                if (chartLayout == null || chartLayout.getKChartView() == null) {
                    return;
                }

                if (!AppStatus.isContextAlive(getContext())) {
                    return;
                }

                // A selection left behind after the finger lifts is cleared 3000 ms later, unless
                // a new touch has started by then.
                boolean hasSelect = (chartLayout.getKChartView().hasSelection() && !chartLayout.getKChartView().isTouching());
                if (hasSelect) {
                    ((Activity) getContext()).getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // The context and touch state are checked again when the delayed task
                            // runs, since the screen may have closed or a new drag begun in the
                            // meantime.
                            if (!AppStatus.isContextAlive(getContext())) {
                                return;
                            }

                            if (!chartLayout.getKChartView().isTouching()) {
                                resetChart();
                            }
                        }
                    }, 3000);
                }

                // Runs at once whether or not a delayed reset was scheduled.
                updateChart(false);
            }

            @Override
            public void notifyItemSelected(BaseChartView view, Object object, int index) {
                if (object == null) {
                    return;
                }

                // The selected object is cast to KLineBean, so the chart must supply bar beans.
                updateChart((KLineBean) object);

                // Only tap selections are reported; long-press selections update the quote rows
                // without tracking.
                if (view.tapSelected) {
                    StatisticsTracker tracker = new StatisticsTracker();
                    tracker.setMatId("", getPeriodText());
                    tracker.addExtra("screendirec", selected ? "h" : "v");
                    tracker.addExtra("stocktype", StockDetailTrack.getTrackCode(getMarket(), getSecurityType()));
                    tracker.reportClick(StockDetailTrack.stockDetail, StockDetailTrack.picClick);
                }
            }

            @Override
            public void onDragEnd() {

            }

            @Override
            public boolean isZoomable() {
                return true;
            }
        });
    }

    public final void readArguments() {

        Bundle b = getArguments();

        // With no arguments the fields keep their current values and countOffset stays 0.
        if (b == null) {
            return;
        }

        subtitle = b.getString("stockUnicode");
        selected = b.getBoolean("isLandscape");
        securityType = b.getString("stockType");
        market = b.getString("stockArea");

        // A missing type or -1 keeps any klineType already set through setKlineType.
        if (b.containsKey("type") && b.getInt("type") != -1) {
            klineType = b.getInt("type");
        }

        b.getBoolean("isKcb");
        // Landscape asks for 300 bars and portrait for 200, since the value is passed on as the
        // count of full reloads.
        countOffset = selected ? -300 : -200;
    }

    public void requestKLineData() {

        // Skipped while a full reload is running, while no period is set, or when the market is
        // disabled in local settings.
        if (isLoading) {
            return;
        }

        if (period == -1) {
            return;
        }

        if (!StockLocalSettings.isMarketEnabled(host, getMarket())) {
            return;
        }

        dataBean.getCandleTextResId();
        boolean isCNStock = StockUtils2.isCnBaseStock(market, securityType);
        int forWard = 2;

        // For base Chinese stocks, back-adjusted sends forWard 3 and candle type 1, no adjustment
        // sends 1 and type 2, and any other mode sends 2 and type 0. Other securities always send
        // 1 and leave dataBean unchanged.
        if (isCNStock) {
            if (this.candleType == ViewIds.candleBackText) {
                forWard = 3;
                dataBean.setCandleType(1);
            } else if (this.candleType == ViewIds.candleNoText) {
                dataBean.setCandleType(2);
                forWard = 1;
            } else {
                dataBean.setCandleType(0);
            }
        } else {
            forWard = 1;
        }

        requestHelper.load(host, StockDetailApi.class, 1);

        io.reactivex.Observable<ResponseBeanV2<KMinBean<QueryKLineBean>>> subscription;

        // Date-time mode uses the date-time endpoint, which takes no forWard value; both branches
        // ask for one bar after the panel's own last trade date.
        if (ChartDimens.isDateTimeMode(klineType)) {
            subscription = ((StockDetailApi) requestHelper.getResult()).getKLineByDateTime(subtitle, ChartDimens.toDateTimeType(klineType), 1, chartLayout.getLastTradeDate()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        } else {
            subscription = ((StockDetailApi) requestHelper.getResult()).getKLine(subtitle, forWard, klineType, 1, chartLayout.getLastTradeDate()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        }

        requestHelper.setLoadingCancelable(false);
        requestHelper.execute(new HttpCallback<KMinBean<QueryKLineBean>>() {

            @Override
            public void onSuccess(KMinBean<QueryKLineBean> data) {

                // A full reload started after this request was sent sets isLoading again, and the
                // single bar is then dropped so it does not mix with the new page.
                if (isLoading) {
                    return;
                }

                if (data != null && data.getData() != null) {
                    QueryKLineBean bean = data.getData();
                    onKLineQueried(bean);

                    QueryQtBean.DataBean qtBean = bean.qt;
                    // Quote data embedded in the response is handed to the chart config only when
                    // both exist.
                    if (qtBean != null && chartConfig != null) {
                        chartConfig.onQuoteLoaded(qtBean.data, qtBean.wtdl, qtBean.jyzt);
                    }
                }

                // Loading is cleared whether or not any data arrived; onComplete and onError clear
                // it as well.
                setLoadingState(false);
            }

            @Override
            public void onComplete() {
                setLoadingState(false);
            }

            @Override
            public void onError(String code, String error) {
                setLoadingState(false);
            }
        }, subscription);
    }

    public final void resetChart() {
        if (chartLayout != null) {
            // Collapses the tab layout before the chart state is reset.
            refreshTabLayout(false);

            chartLayout.getKChartView().clearNoDataText();
        }
        updateChart(false);
    }

    public void reloadKLineData(boolean reset) {
        // Set before the period check, so an early return with period -1 leaves single-bar
        // requests blocked until a later reload completes.
        isLoading = true;

        if (period == -1) {
            return;
        }

        if (reset) {
            lastTradeDate = "";
        }

        // The panel learns the period and the date-time mode before data arrives, so the new page
        // is laid out for the right bar type.
        chartLayout.setChartPeriod(klineType, ChartDimens.isDateTimeMode(klineType));

        final boolean isCNStock = StockUtils2.isCnBaseStock(market, securityType);
        // Uses the same forWard and candle type mapping as requestKLineData, with back-adjusted 3,
        // no adjustment 1, other modes 2, and 1 for other securities.
        int forWard = 2;
        if (isCNStock) {
            if (candleType == ViewIds.candleBackText) {
                forWard = 3;
                dataBean.setCandleType(1);
            } else if (candleType == ViewIds.candleNoText) {
                dataBean.setCandleType(2);
                forWard = 1;
            } else {
                dataBean.setCandleType(0);
            }
        } else {
            forWard = 1;
        }

        // Copied into a final local so the callback can pass it to onKLineData.
        final boolean finalReset = reset;

        requestHelper.load(host, StockDetailApi.class, 1);

        io.reactivex.Observable<ResponseBeanV2<KMinBean<QueryKLineBean>>> subscription;

        if (ChartDimens.isDateTimeMode(klineType)) {
            subscription = ((StockDetailApi) requestHelper.getResult()).getKLineByDateTime(subtitle, ChartDimens.toDateTimeType(klineType), countOffset, lastTradeDate).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        } else {
            subscription = ((StockDetailApi) requestHelper.getResult()).getKLine(subtitle, forWard, klineType, countOffset, lastTradeDate).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        }

        requestHelper.execute(new HttpCallback<KMinBean<QueryKLineBean>>() {

            @Override
            public void onSuccess(KMinBean<QueryKLineBean> data) {
                if (data != null && data.getData() != null) {
                    QueryKLineBean bean = data.getData();
                    // With reset true the panel replaces its bars; with false the page is added to
                    // the bars already loaded.
                    chartLayout.onKLineData(bean, finalReset);

                    QueryQtBean.DataBean qtBean = bean.qt;
                    if (qtBean != null && chartConfig != null) {
                        chartConfig.onQuoteLoaded(qtBean.data, qtBean.wtdl, qtBean.jyzt);
                    }


                    // An empty list shows the no-data text or stops load-more; otherwise item 0's
                    // trade date becomes the position for the next load-more request.
                    if (chartLayout.klineList == null || chartLayout.klineList.size() == 0) {
                        refreshChart();
                    } else {
                        if (chartLayout.klineList.size() > 0) {
                            lastTradeDate = String.valueOf(chartLayout.klineList.get(0).getString("tradeDate"));
                        }
                    }

                } else {
                    // A response without data is handled like an empty page.
                    refreshChart();
                }
            }

            @Override
            public void onComplete() {
                setLoadingState(false);
                // Only completion or failure clears isLoading; success alone does not.
                isLoading = false;
            }

            @Override
            public void onError(String code, String error) {
                // A failed page shows the no-data text on an empty chart, or stops load-more when
                // bars are already drawn.
                refreshChart();
                setLoadingState(false);
                isLoading = false;
            }
        }, subscription);
    }

    /**
     * 无数据时显示空视图，否则停止加载更多
     */
    public final void refreshChart() {
        if (chartLayout == null || chartLayout.getKChartView() == null) {
            return;
        }
        // An empty chart shows the no-data text; a chart with bars keeps them and disables
        // load-more, so an empty or failed page stops further paging.
        if (chartLayout.getKChartView().getItemCount() == 0) {
            chartLayout.getKChartView().setNoDataText("暂无数据");
        } else {
            chartLayout.getKChartView().setLoadMoreEnabled(false);
        }
    }

    public final void setLoadingState(boolean loading) {

        // Both the panel and its chart view may be missing, and either one makes this call do
        // nothing.
        if (chartLayout == null) {
            return;
        }

        if (chartLayout.getKChartView() != null) {
            chartLayout.getKChartView().setLoading(loading);
        }
    }

    public void setPeriodAndTrack(int period, String trackCode) {
        // The period is stored even without a panel; only the tracking is skipped then.
        this.period = period;

        if (chartLayout == null) {
            return;
        }

        StatisticsTracker tracker = new StatisticsTracker();
        tracker.setMatId("", getPeriodText());
        tracker.addExtra("screendirec", selected ? "h" : "v");
        tracker.addExtra("stocktype", StockDetailTrack.getTrackCode(getMarket(), getSecurityType()));
        tracker.reportClick(StockDetailTrack.stockDetail, trackCode);
    }

    public final void updateChart(KLineBean bean) {
        if (chartLayout == null) {
            return;
        }

        //K线VIEW
        if (chartLayout.getKChartView() == null || chartLayout.getKChartView().getChartAttr() == null) {
            return;
        }

        // The tab layout expands only while a bar is held by long press or chosen by tap.
        refreshTabLayout(chartLayout.getKChartView().longPressed || chartLayout.getKChartView().tapSelected);

        //长按
        if (chartLayout.getKChartView().longPressed || chartLayout.getKChartView().tapSelected) {
            // Landscape hands the bar to the panel, while portrait writes it into the tab layout's
            // quote rows.
            if (selected) {
                chartLayout.setLastBean(bean);
            } else {
                fillChartValues(bean);
            }
        }
    }

    /**
     * vertical
     *
     * @param bean
     */
    public final void fillChartValues(KLineBean bean) {
        String tradeDate;

        if (chartLayout.getIndicatorListener() != null) {
            // Clears the long-info title before the quote rows are filled.
            chartLayout.getIndicatorListener().showTitle("", null);
        }

        String format = chartLayout.getKChartView().getChartAttr().getFormatPattern();
        // The previous close is the close minus the change; with close 10.5 and change 0.5 it is
        // 10.0, so a high of 10.8 gets the rise color and a low of 9.9 the fall color.
        float lcp = bean.getClosePrice() - bean.getChange();
        float high = bean.getHighPrice();
        String highStr = TextFormat.formatFloat(high, format);
        int highColor = StockUtils2.getRiseFallColor(host, high - lcp);

        float open = bean.getOpenPrice();
        String openStr = TextFormat.formatFloat(open, format);
        int openColor = StockUtils2.getRiseFallColor(host, open - lcp);

        float low = bean.getLowPrice();
        String lowStr = TextFormat.formatFloat(low, format);
        int lowColor = StockUtils2.getRiseFallColor(host, low - lcp);

        float close = bean.getClosePrice();
        String closeStr = TextFormat.formatFloat(close, format);
        int closeColor = StockUtils2.getRiseFallColor(host, close - lcp);

        String changePerc = bean.getChangeRange();
        int changeColor = StockUtils2.getRiseFallColor(host, bean.getChange());

        // The volume field is formatted and joined with the market's trade unit for the volume
        // cell.
        String turnover = formatVolume(bean.getSt()) + StockUtils2.getTradeUnit(market);

        // In date-time mode the trade date includes time, so only its first 8 characters are used,
        // and a value shorter than 8 gives an empty weekday.
        if (!ChartDimens.isDateTimeMode(klineType)) {
            tradeDate = TextFormat.getWeekdayName(bean.getString("tradeDate"));
        } else {
            if (bean.getString("tradeDate").length() >= 8) {
                tradeDate = TextFormat.getWeekdayName(bean.getString("tradeDate").substring(0, 8));
            } else {
                tradeDate = "";
            }
        }

        // Each branch fills rows 1 to 5. The AU and AG markets put amount and volume in row 4 and
        // change in row 5; the base and B categories show the "huanshoulv" field beside change;
        // index, plate, debt and fund show amplitude. Any other combination leaves the rows
        // untouched.
        if (Constants.MarketRegion.AU.getValue().equals(market) || Constants.MarketRegion.AG.getValue().equals(market)) {
            chartLayout.getIndicatorListener().updateQuote(selected, 1, "", bean.formatTradeDate, 0, "", tradeDate, 0);
            chartLayout.getIndicatorListener().updateQuote(selected, 2, "开", openStr, openColor, "收", closeStr, closeColor);
            chartLayout.getIndicatorListener().updateQuote(selected, 3, "高", highStr, highColor, "低", lowStr, lowColor);
            chartLayout.getIndicatorListener().updateQuote(selected, 4, "额", TextFormat.formatDouble(bean.getTurnover(), "- -"), 0, "量", turnover, 0);
            chartLayout.getIndicatorListener().updateQuote(selected, 5, "涨", changePerc, changeColor, "", "", 0);
        } else if (Constants.StockCategory.BASE.getValue().equals(securityType) || Constants.StockCategory.B.getValue().equals(securityType)) {
            chartLayout.getIndicatorListener().updateQuote(selected, 1, "", bean.formatTradeDate, 0, "", tradeDate, 0);
            chartLayout.getIndicatorListener().updateQuote(selected, 2, "开", openStr, openColor, "收", closeStr, closeColor);
            chartLayout.getIndicatorListener().updateQuote(selected, 3, "高", highStr, highColor, "低", lowStr, lowColor);
            chartLayout.getIndicatorListener().updateQuote(selected, 4, "涨", changePerc, changeColor, "换", StringUtils.nonEmptyOrDefault(bean.getString("huanshoulv"), "- -"), 0);
            chartLayout.getIndicatorListener().updateQuote(selected, 5, "额", TextFormat.formatDouble(bean.getTurnover(), "- -"), 0, "量", turnover, 0);
        } else if (Constants.StockCategory.INDEX.getValue().equals(securityType) || Constants.StockCategory.PLATE.getValue().equals(securityType)) {
            chartLayout.getIndicatorListener().updateQuote(selected, 1, "", bean.formatTradeDate, 0, "", tradeDate, 0);
            chartLayout.getIndicatorListener().updateQuote(selected, 2, "开", openStr, openColor, "收", closeStr, closeColor);
            chartLayout.getIndicatorListener().updateQuote(selected, 3, "高", highStr, highColor, "低", lowStr, lowColor);
            chartLayout.getIndicatorListener().updateQuote(selected, 4, "涨", changePerc, changeColor, "振", StringUtils.nonEmptyOrDefault(bean.getString("amplitude"), "- -"), 0);
            chartLayout.getIndicatorListener().updateQuote(selected, 5, "额", TextFormat.formatDouble(bean.getTurnover(), "- -"), 0, "量", turnover, 0);
        } else if (Constants.StockCategory.DEBT.getValue().equals(securityType) || Constants.StockCategory.DEBT_REVE.getValue().equals(securityType)) {
            chartLayout.getIndicatorListener().updateQuote(selected, 1, "", bean.formatTradeDate, 0, "", tradeDate, 0);
            chartLayout.getIndicatorListener().updateQuote(selected, 2, "开", openStr, openColor, "收", closeStr, closeColor);
            chartLayout.getIndicatorListener().updateQuote(selected, 3, "高", highStr, highColor, "低", lowStr, lowColor);
            chartLayout.getIndicatorListener().updateQuote(selected, 4, "涨", changePerc, changeColor, "振", StringUtils.nonEmptyOrDefault(bean.getString("amplitude"), "- -"), 0);
            chartLayout.getIndicatorListener().updateQuote(selected, 5, "额", TextFormat.formatDouble(bean.getTurnover(), "- -"), 0, "量", turnover, 0);

        } else if (Constants.StockCategory.FUND.getValue().equals(securityType)) {
            chartLayout.getIndicatorListener().updateQuote(selected, 1, "", bean.formatTradeDate, 0, "", tradeDate, 0);
            chartLayout.getIndicatorListener().updateQuote(selected, 2, "开", openStr, openColor, "收", closeStr, closeColor);
            chartLayout.getIndicatorListener().updateQuote(selected, 3, "高", highStr, highColor, "低", lowStr, lowColor);
            chartLayout.getIndicatorListener().updateQuote(selected, 4, "涨", changePerc, changeColor, "振", StringUtils.nonEmptyOrDefault(bean.getString("amplitude"), "- -"), 0);
            chartLayout.getIndicatorListener().updateQuote(selected, 5, "额", TextFormat.formatDouble(bean.getTurnover(), "- -"), 0, "量", turnover, 0);
        }
    }

    public void onKLineQueried(QueryKLineBean bean) {

        // A response that arrives after the fragment is detached is dropped before the panel is
        // touched.
        if (!isAdded()) {
            return;
        }

        // Only item 0 of the returned list is appended; an empty or null list appends nothing.
        if (bean != null && bean.data != null && bean.data.size() > 0) {
            KLineBean lastBean = bean.data.get(0);
            chartLayout.appendKLine(lastBean);
        }
    }

    /**
     * 指标点击
     */
    public class IndicatorTabListener implements ChartCallback {

        @Override
        public void onIndexChanged(int currentIndex) {
            // The index here is a candle mode id, so the buttons are updated and a reload with the
            // new adjustment mode follows.
            chartLayout.reportIndicatorClick(currentIndex);
            chartLayout.updateCandleButtons(currentIndex);
            changeCandleMode(currentIndex);
        }

        @Override
        public void onPageChanged(int index) {
            // Switching indicators clears any selection first so the quote rows do not show values
            // from the old indicator.
            resetChart();
            chartLayout.selectIndicator(index);

            String indicator = "";

            // Maps the indicator id to a label for tracking; an unknown id reports an empty label.
            if (index == ViewIds.barVolumeText) {
                indicator = "成交量";
            } else if (index == ViewIds.barMacdText) {
                indicator = "MACD";
            } else if (index == ViewIds.barKDJText) {
                indicator = "KDJ";
            } else if (index == ViewIds.barBOLLText) {
                indicator = "BOLL";
            } else if (index == ViewIds.barOBVText) {
                indicator = "OBV";
            } else if (index == ViewIds.barRSIText) {
                indicator = "RSI";
            } else if (index == ViewIds.barWRText) {
                indicator = "WR";
            }

            StatisticsTracker tracker = new StatisticsTracker();
            tracker.setMatId("", indicator);
            // The tracking code depends on orientation.
            tracker.reportClick(StockDetailTrack.stockDetail, selected ? StockDetailTrack.horizonKgraphParamClick : StockDetailTrack.kgraphParamClick);
        }

        @Override
        public void showTitle(String title, SpannableStringBuilder span) {
            StockChartTabLayout titleLayout = tabLayout;
            // Title updates are dropped while the tab layout is missing.
            if (titleLayout == null) {
                return;
            }
            titleLayout.setLongInfo(title, span);
        }

        @Override
        public void updateQuote(boolean isLandscape, int type, String topTitle, String topValue, int topValueColor, String bottomTitle, String bottomValue, int bottomValueColor) {
            StockChartTabLayout titleLayout = tabLayout;
            // Row updates are also dropped while the tab layout is missing, so fillChartValues may
            // run without showing anything.
            if (titleLayout == null) {
                return;
            }
            titleLayout.setTitleItem(isLandscape, type, topTitle, topValue, topValueColor, bottomTitle, bottomValue, bottomValueColor);
        }
    }
}
