/*
 * Shows a minute price chart for one security, either the current day or five days, with a pulsing
 * marker on the newest point and, in layout "1", a header of quote figures. requestMinChart
 * fetches the whole series into minDays. buildMinLines then works out price, change, volume,
 * turnover and average for each point into minLines, and updateChartData passes that list to the
 * adapter. requestLatestMinData fetches only recent points, which handleMinDay and updateLastPoint
 * merge into minDays before the list is rebuilt. Quotes are stored in qtBean and passed on to
 * chartConfig, qtUpdater, qtListener and updateQuoteViews. The marker loops: tryStartBlink,
 * sendLastPointMessage, MinHandler, showBlinkPoint, then the animator's end callback calls
 * sendLastPointMessage again. bindView must run before any marker or header method.
 */
package app.chart.tradedetail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.jr.stock.market.chart.view.MinChartView;
import com.jd.jr.stock.market.detail.bean.KMinBean;
import com.jd.jr.stock.market.detail.bean.MinLineBean;
import com.jd.jr.stock.market.detail.bean.QtBean;
import com.jd.jr.stock.market.detail.bean.QueryMinBean;
import com.jd.jr.stock.market.detail.bean.QueryMinDayBean;
import com.jd.jr.stock.market.detail.bean.QueryMinDaysBean;
import com.jd.jr.stock.market.detail.bean.QueryQtBean;
import com.jd.jr.stock.market.detail.bean.WtBean;

import app.net.request.ApiRequest;
import net.callback.HttpCallback;
import app.cache.StockLocalSettings;
import app.common.util.AppStatus;
import app.common.util.EventBusHelper;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.quote.display.StockUtils2;
import app.res.config.Constants;
import app.chart.format2.ChartDateFormatter;
import app.chart.listener.ChartListener;
import app.chart.render.ChartConfig;
import app.chart.adapter.MinLineAdapter;
import kchart.view.base.BaseChartView;
import market.api2.StockDetailApi;
import stock.detail.track.StockDetailTrack;
import app.stock.analytics.StatisticsTracker;
import app.resources.ColorRes2;
import app.resources.ChartResDimens;
import app.resources.ViewIds;
import app.resources.LayoutRes;
import app.color.ThemeColors;
import app.stock.event.MainThreadEvent;
import app.stock.event.MinLineSelectEvent;
import app.stock.event.ChartRefreshEvent;
import app.event.message.TimedRefreshEvent;
import flash.model.FlashBaseBean;
import app.stock.market.chart.kline.config.ChartDimens;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMinChartFragment extends ChartTabFragment {
    /**
     * Message codes for MinHandler: WHAT_LAST_POINT carries the MinLineBean to mark in msg.obj,
     * and WHAT_REMOVE_POINT hides both marker views.
     */
    public static final int WHAT_LAST_POINT = 0;
    public static final int WHAT_REMOVE_POINT = 1;

    /**
     * Header views are looked up only in bindView when chartLayout is "1", and stay null
     * otherwise, so updateQuoteViews returns early in any other layout.
     */
    public TextView indexNumView;
    public ImageView indexArrowView;
    public TextView currentPriceView;
    public TextView currentRateView;
    public TextView openPriceView;
    public TextView closePriceView;
    public TextView highPriceView;
    public TextView lowPriceView;
    public TextView dieView;

    /**
     * blinkView is the fixed marker; blinkViewAlt is the one blinkAnimatorSet pulses. Both are
     * centred on the same chart point.
     */
    public ImageView blinkView;
    public ImageView blinkViewAlt;
    public MinChartView minChartView;
    public MinLineAdapter minChartAdapter;
    /**
     * Set from dimension resources in bindView and halved by setBlinkPosition to centre each
     * marker. They stay zero until bindView runs.
     */
    public float blinkSize = 0.0f;
    public float blinkSizeAlt = 0.0f;
    public ImageView landscapeView;

    public MinHandler handler;
    /**
     * Flat list of every point across all days, rebuilt by buildMinLines. Its last element is the
     * point the marker sits on.
     */
    public List<MinLineBean> minLines;
    /**
     * One QueryMinDayBean per trading day; the current-day request wraps its single day in a new
     * list. Null means no full load has succeeded, which loadIfMissing and the error callbacks
     * check.
     */
    public List<QueryMinDayBean> minDays;
    public ObjectAnimator alphaAnimator;
    public ObjectAnimator scaleXAnimator;
    public ObjectAnimator scaleYAnimator;
    public AnimatorSet blinkAnimatorSet;
    /**
     * Set by buildMinLines to the final point's day date followed by its tradeTime string.
     */
    public String lastTradeTime;
    /**
     * The point last passed to dispatchBlink; MainThreadEvent sends it again.
     */
    public MinLineBean lastBean;
    /**
     * Kept in step with onResume and onPause. sendLastPointMessage hides the marker instead of
     * moving it while this is false.
     */
    public boolean resumed;
    public boolean showFive;
    /**
     * notifyRealtimeChanged asks chartWorker to reload only while this is true.
     */
    public boolean workerRunning;
    // 是否是科创板
    public boolean isKcb;

    /**
     * Latest quote. requestQtData and the current-day responses set it; the five-day responses do
     * not.
     */
    public QtBean qtBean;
    /**
     * Starts true; in layout "1", sendLastPointMessage hides the marker when this is false.
     */
    public boolean showAverage = true;
    /**
     * Compared with CUR_DAY and FIVE_DAY to choose the request endpoints, the point labels and
     * whether the marker is shown. onCreate replaces it with the "type" argument.
     */
    public int chartType = ChartDimens.ChartRange.CUR_DAY.getValue();
    /**
     * The value "1" turns on the header views, event registration, timed refreshes and separate
     * quote requests.
     */
    public String chartLayout = "0";
    public boolean showAvgLine = false;
    public boolean showLandscape;
    /**
     * Read from the quote's "zuoJie" value. buildMinLines uses it as the price-bounds base only
     * for the AU and AG markets.
     */
    public float prevClose;
    public View clickView;
    public View.OnClickListener clickListener;
    /**
     * Receives qtBean when the paused flag changes, and from updateQuoteViews while paused.
     */
    public QtUpdateListener qtListener;

    /**
     * 行情更新回调
     */
    public interface QtUpdateListener {
        void onQtUpdate(QtBean qtBean);
    }

    /**
     * Holds the fragment through a WeakReference so delayed marker messages do not keep it
     * reachable. Messages are dropped once the fragment is gone or detached from its activity.
     */
    public static class MinHandler extends Handler {

        public WeakReference<BaseMinChartFragment> ownerRef;

        public MinHandler(BaseMinChartFragment fragment) {
            ownerRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseMinChartFragment owner = ownerRef.get();
            if (owner == null || owner.getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case WHAT_LAST_POINT:
                    owner.showBlinkPoint((MinLineBean) msg.obj);
                    break;
                case WHAT_REMOVE_POINT:
                    // Hides both markers; sendLastPointMessage posts this after a 100 ms delay.
                    owner.blinkView.setVisibility(View.GONE);
                    owner.blinkViewAlt.clearAnimation();
                    owner.blinkViewAlt.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * notifyRealtimeChanged asks this fragment to reload trade details.
     */
    public TradeDetailFragment chartWorker;

    /**
     * notifyQtUpdate passes each quote and its wtdl list here with mode 1.
     */
    public FiveDepthFragment qtUpdater;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (null != bundle) {
            // Reads the launch arguments; "isLandscape" becomes selected, which picks the
            // landscape layout and hides the landscape button.
            subtitle = bundle.getString("stockUnicode");
            chartType = bundle.getInt("type");
            selected = bundle.getBoolean("isLandscape");
            showAvgLine = bundle.getBoolean("isShowAvg");
            showFive = bundle.getBoolean("isShowFive");
            market = bundle.getString("stockArea");
            securityType = bundle.getString("stockType");
            isKcb = bundle.getBoolean("isKcb");
            // Defaults to true when the argument is absent, so the landscape button shows unless
            // turned off.
            showLandscape = bundle.getBoolean("isShowLandscape", true);
            if (bundle.containsKey("chartLayout")) {
                chartLayout = bundle.getString("chartLayout");
            }
            // Whenever arguments exist, this replaces the "isShowAvg" value read above, so the
            // average line follows StockUtils2.isNotIndex for the market and security type.
            showAvgLine = StockUtils2.isNotIndex(market, securityType);
        }
        // Created here, before bindView can start the marker loop that posts to it.
        handler = new MinHandler(this);
        // Only landscape instances or layout "1" instances subscribe, so other instances never
        // receive the events handled below. onDestroy unregisters in every case.
        if (selected || "1".equals(chartLayout)) {
            EventBusHelper.register(this);
        }
    }

    public final boolean isStockSupported() {
        // Checks the market against the host's local settings; a false result hides the marker and
        // stops requestLatestMinData.
        return StockLocalSettings.isMarketEnabled(host, market);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The selected flag from the arguments picks the landscape layout or the portrait layout.
        return inflater.inflate(selected ? LayoutRes.fragment_chart_min_landscape : LayoutRes.fragment_chart_min, null, false);
    }

    public void notifyRealtimeChanged() {
        if (chartWorker != null && workerRunning) {
            chartWorker.loadTradeDetails();
        }
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        if (blinkAnimatorSet != null) {
            blinkAnimatorSet.cancel();
        }
        blinkAnimatorSet = null;
        alphaAnimator = null;
        scaleXAnimator = null;
        scaleYAnimator = null;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlashBaseBean baseBean) {
        updateQuoteViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainThreadEvent event) {
        // Sends lastBean again only when paused is set and the layout is not "1"; dispatchBlink
        // ignores a null lastBean.
        if (!paused || "1".equals(chartLayout)) {
            return;
        }
        dispatchBlink(lastBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimedRefreshEvent event) {
        if (!Constants.MarketRegion.CN.getValue().equals(market)) {
            return;
        }
        if (!StockLocalSettings.isMarketEnabled(host, market)) {
            return;
        }
        boolean isSHHXJ = "1".equals(chartLayout);
        if (!isSHHXJ || !StockLocalSettings.isNavSelfSelectTab()) {
            return;
        }
        if (paused) {
            if (ready) {
                requestMinChart(false);
            }
            requestQtData();
        }
    }

    @Override
    public void onUserShown() {
        super.onUserShown();
    }

    /**
     * 绑定视图数据
     */
    @Override
    public void bindView(View rootView) {
        initChartView(rootView);

        blinkView = (ImageView) rootView.findViewById(ViewIds.blinkImage);
        blinkViewAlt = (ImageView) rootView.findViewById(ViewIds.blinkImage2);

        boolean isSHHXJ = "1".equals(chartLayout);
        if (isSHHXJ) {
            // The header exists only after inflating this stub, so the layout "1" header views are
            // valid only in that layout.
            ViewStub viewStub = rootView.findViewById(ViewIds.openCloseViewStub);
            viewStub.inflate();

            indexNumView = rootView.findViewById(ViewIds.index_num);
            indexArrowView = rootView.findViewById(ViewIds.index_arrow);
            currentPriceView = rootView.findViewById(ViewIds.tv_curent_price);
            currentRateView = rootView.findViewById(ViewIds.tv_current_rate);
            openPriceView = rootView.findViewById(ViewIds.tv_open_price);
            closePriceView = rootView.findViewById(ViewIds.tv_close_price);
            highPriceView = rootView.findViewById(ViewIds.tv_high_price);
            lowPriceView = rootView.findViewById(ViewIds.tv_low_price);
            dieView = rootView.findViewById(ViewIds.tv_die);
            clickView = rootView.findViewById(ViewIds.v_min_chart_click_view);
            clickView.setVisibility(View.VISIBLE);
            // Attaches whatever clickListener holds at this moment; assigning the field later does
            // not attach the new value.
            clickView.setOnClickListener(clickListener);
        }

        blinkSize = getResources().getDimension(ChartResDimens.min_chart_blink_wh);
        blinkSizeAlt = getResources().getDimension(ChartResDimens.min_chart_blink_wh2);

        blinkAnimatorSet = new AnimatorSet();
        blinkAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each finished pulse queues the next one: 100 ms later the marker moves to the
                // newest point and the set starts again. The loop stops once sendLastPointMessage
                // declines to post.
                sendLastPointMessage();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // Fades in from 0.3 to full over 300 ms while both scales grow from 0.3 to full over 1400
        // ms. The three play together, so one pulse lasts 1400 ms.
        alphaAnimator = ObjectAnimator.ofFloat(blinkViewAlt, "alpha", new float[]{0.3f, 1f});
        alphaAnimator.setDuration(300);
        scaleXAnimator = ObjectAnimator.ofFloat(blinkViewAlt, "scaleX", new float[]{0.3f, 1f});
        scaleXAnimator.setDuration(1400);
        scaleYAnimator = ObjectAnimator.ofFloat(blinkViewAlt, "scaleY", new float[]{0.3f, 1f});
        scaleYAnimator.setDuration(1400);
        if (blinkAnimatorSet != null) {
            blinkAnimatorSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);
        }

        landscapeView = (ImageView) rootView.findViewById(ViewIds.iv_landscape);

        // Hidden when the argument turns it off, and always hidden in landscape; otherwise shown.
        if (!showLandscape) {
            landscapeView.setVisibility(View.GONE);
        } else {
            landscapeView.setVisibility(selected ? View.GONE : View.VISIBLE);
        }

        landscapeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards a null touch to chartController and then reports the hClick event.
                if (chartController != null) {
                    chartController.onChartTouch(null);
                }
                reportStatistics(StockDetailTrack.hClick);
            }
        });
        reportStatistics(StockDetailTrack.hqTab);
        loadIfMissing();
    }

    /**
     * Must run before the marker views and landscape button are used. It configures the chart,
     * attaches a fresh MinLineAdapter and installs the touch listener.
     */
    public final void initChartView(View chartView) {
        minChartView = (MinChartView) chartView.findViewById(ViewIds.minchart_view);

        minChartView.setChartType(chartType);
        minChartView.setStockInfo(market, subtitle, securityType, showAvgLine, isKcb);
        minChartAdapter = new MinLineAdapter();
        minChartView.setAdapter(minChartAdapter);

        minChartView.setDateTimeFormatter(new ChartDateFormatter());
        minChartView.setOnChartTouchEventListener(new ChartListener() {
            @Override
            public void notifyItemSelected(BaseChartView chart, Object object, int index) {
                ChartConfig chartAttr = minChartView.getChartAttr();
                if (null == chartAttr || null == object) {
                    refreshTabLayout(false);
                    return;
                }
                refreshTabLayout(minChartView.longPressed || minChartView.tapSelected);
                // 点击、长按查看
                if (minChartView.longPressed || minChartView.tapSelected) {
                    MinLineBean minLine = (MinLineBean) object;
                    lastBean = minLine;
                    dispatchBlink(lastBean);
                    // 点击查看上报统计
                    if (minChartView.tapSelected) {
                        StatisticsTracker tracker = new StatisticsTracker();
                        tracker.setMatId("", getChartTypeName());
                        tracker.addExtra("screendirec", selected ? "h" : "v");
                        tracker.addExtra("stocktype", StockDetailTrack.getTrackCode(getMarket(), getSecurityType()));
                        tracker.reportClick(StockDetailTrack.stockDetail, StockDetailTrack.picClick);
                    }
                }
            }

            @Override
            public void clearSelection() {
                // When a selection exists and the finger is up, a delayed task clears it through
                // the decor view. Inside the task the selection is kept if touching has resumed,
                // but updateChart(false) always runs. getContext() is cast to Activity here.
                if (minChartView != null && AppStatus.isContextAlive(getContext())
                        && minChartView.hasSelection() && !minChartView.isTouching()) {
                    Activity activity = (Activity) getContext();
                    Window window = activity.getWindow();
                    View decorView = window.getDecorView();
                    //3秒后消失
                    decorView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!AppStatus.isContextAlive(getContext())) {
                                return;
                            }
                            if (!minChartView.isTouching()) {
                                refreshTabLayout(false);
                                minChartView.clearSelection();
                                EventBusHelper.postEvent(new ChartRefreshEvent());
                            }
                            updateChart(false);
                        }
                    }, 3000L);
                }
            }

            @Override
            public boolean isZoomable() {
                return true;
            }

            @Override
            public boolean isScrollable() {
                return true;
            }

            @Override
            public void onDragEnd() {

            }

            @Override
            public void onDragStart() {
                // Paired with updateChart(false) in the delayed clearSelection task.
                updateChart(true);
            }

            @Override
            public void refresh() {

            }
        });

        // Scaling and scrolling are turned off on the view even though the listener above reports
        // both as allowed.
        minChartView.setScaleEnable(false);
        minChartView.setScrollEnable(false);

        // On every layout pass, this puts the landscape button at the right edge of the chart
        // width and at the child top. The listener is never removed.
        minChartView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                landscapeView.setX(minChartView.getChartAttr().getChartWidth() - landscapeView.getWidth());
                landscapeView.setY(minChartView.getChartAttr().getChildTop());
            }
        });
    }

    public final String getChartTypeName() {
        // Period 0 gives the current-day name and 1 the five-day name; any other value, such as
        // -1, gives null.
        switch (period) {
            case 0:
                return "分时";
            case 1:
                return "五日";
            default:
                return null;
        }
    }

    public final void reportStatistics(String eid) {
        // Skipped until initChartView has run. Each report tags the chart name, the screen
        // direction (h for landscape, v otherwise) and the security's track code.
        if (minChartView == null) {
            return;
        }

        StatisticsTracker tracker = new StatisticsTracker();
        tracker.setMatId("", getChartTypeName());
        tracker.addExtra("screendirec", selected ? "h" : "v");
        tracker.addExtra("stocktype", StockDetailTrack.getTrackCode(getMarket(), getSecurityType()));
        tracker.reportClick(StockDetailTrack.stockDetail, eid);
    }

    @Override
    public void setFlags(boolean paused, boolean pausedChanged) {
        // When the paused state changes, the current qtBean, which may still be null, goes to the
        // listener.
        super.setFlags(paused, pausedChanged);
        if (pausedChanged && qtListener != null) {
            qtListener.onQtUpdate(qtBean);
        }
    }

    @Override
    public void loadData(int updateType) {
        // Stores the period used by getChartTypeName. A period of -1 makes refreshData and
        // reloadWithRefresh return without doing anything.
        this.period = updateType;
        reportStatistics(StockDetailTrack.hqTab);
    }

    public void refreshData() {
        if (period == -1) {
            return;
        }
        // Fetches only the newest points, then lets the trade-detail fragment reload.
        requestLatestMinData();
        notifyRealtimeChanged();
    }

    /**
     * 请求最新分时数据
     */
    public void requestLatestMinData() {
        // Incremental refresh. The current-day branch receives one day, and the five-day branch
        // uses only the first day of the returned list. Both merge through handleMinDay. Only the
        // current-day branch stores qtBean and redraws the header.
        if (!StockLocalSettings.isMarketEnabled(host, market)) {
            return;
        }
        if (ChartDimens.ChartRange.CUR_DAY.getValue() == chartType) {
            ApiRequest<StockDetailApi> apiRequest = new ApiRequest<>();
            apiRequest.load(host, StockDetailApi.class, 1);
            apiRequest.setDisposable(new HttpCallback<KMinBean<QueryMinBean>>() {
                @Override
                public void onSuccess(final KMinBean<QueryMinBean> data) {
                    if (data == null || data.getData() == null) {
                        return;
                    }
                    QueryMinBean minBean = data.getData();
                    if (minBean.data != null) {
                        handleMinDay(minBean.data);
                    }
                    if (minBean.qt != null) {
                        if (chartConfig != null) {
                            // The quote goes to chartConfig with its wtdl and jyzt parts, then to
                            // qtUpdater.
                            chartConfig.onQuoteLoaded(minBean.qt.data, minBean.qt.wtdl, minBean.qt.jyzt);
                        }
                        notifyQtUpdate(minBean.qt.data, minBean.qt.wtdl);
                        qtBean = minBean.qt.data;
                        updateQuoteViews();
                    }
                }

                @Override
                public void onError(String message, String code) {
                    if (minChartView != null) {
                        // On failure only the chart's loading state is cleared; the data already
                        // shown stays.
                        minChartView.setLoading(false);
                    }
                }

                @Override
                public void onComplete() {
                }

            }, apiRequest.getResult().getMinuteRange(subtitle)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()));
        } else {
            ApiRequest<StockDetailApi> apiRequest = new ApiRequest<>();
            apiRequest.load(host, StockDetailApi.class, 1);
            apiRequest.setDisposable(new HttpCallback<KMinBean<QueryMinDaysBean>>() {
                @Override
                public void onSuccess(final KMinBean<QueryMinDaysBean> data) {
                    if (data == null || data.getData() == null) {
                        return;
                    }
                    QueryMinDaysBean queryMinDaysBean = data.getData();
                    if (queryMinDaysBean.data != null && queryMinDaysBean.data.size() > 0) {
                        handleMinDay(queryMinDaysBean.data.get(0));
                    }
                    if (queryMinDaysBean.qt != null) {
                        if (chartConfig != null) {
                            chartConfig.onQuoteLoaded(queryMinDaysBean.qt.data, queryMinDaysBean.qt.wtdl, queryMinDaysBean.qt.jyzt);
                        }
                        notifyQtUpdate(queryMinDaysBean.qt.data, queryMinDaysBean.qt.wtdl);
                    }
                }

                @Override
                public void onError(String message, String code) {
                    if (minChartView != null) {
                        minChartView.setLoading(false);
                    }
                }

                @Override
                public void onComplete() {
                }

            }, apiRequest.getResult().getDayMinuteRange(subtitle)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()));
        }
    }

    public void reloadWithRefresh(boolean isRequest) {
        if (period == -1) {
            return;
        }
        // Triggers the trade-detail reload before the full chart request.
        notifyRealtimeChanged();
        requestMinChart(isRequest);
    }

    /**
     * 请求分时数据
     */
    public final void requestMinChart(boolean requestType) {
        // Full reload: the response replaces minDays entirely, prevClose is taken from the quote,
        // and updateMinChart rebuilds everything. On error the chart is redrawn only if nothing
        // was ever loaded, so a failed refresh keeps the current series.
        if (ChartDimens.ChartRange.CUR_DAY.getValue() == chartType) {
            ApiRequest<StockDetailApi> apiRequest = new ApiRequest<>();
            apiRequest.load(host, StockDetailApi.class, 1);
            apiRequest.setDisposable(new HttpCallback<KMinBean<QueryMinBean>>() {
                @Override
                public void onSuccess(final KMinBean<QueryMinBean> data) {
                    if (data == null || data.getData() == null) {
                        return;
                    }
                    QueryMinBean minBean = data.getData();
                    // Wraps the single day in a new list so both chart types give buildMinLines
                    // the same list-of-days shape.
                    minDays = new ArrayList<>();
                    if (minBean.data != null) {
                        minDays.add(minBean.data);
                    }
                    if (minBean.qt != null && minBean.qt.data != null) {
                        QtBean qtBean = minBean.qt.data;
                        prevClose = qtBean.getFloat("zuoJie");
                        if (chartConfig != null) {
                            chartConfig.onQuoteLoaded(qtBean, minBean.qt.wtdl, minBean.qt.jyzt);
                        }
                        notifyQtUpdate(qtBean, minBean.qt.wtdl);
                        BaseMinChartFragment.this.qtBean = minBean.qt.data;
                        updateQuoteViews();
                    }
                    updateMinChart();
                }

                @Override
                public void onError(String message, String code) {
                    if (minDays == null) {
                        updateMinChart();
                    }
                }

                @Override
                public void onComplete() {
                }

            }, apiRequest.getResult().getMinute(subtitle)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()));
        } else {
            ApiRequest<StockDetailApi> apiRequest = new ApiRequest<>();
            apiRequest.load(host, StockDetailApi.class, 1);
            apiRequest.setDisposable(new HttpCallback<KMinBean<QueryMinDaysBean>>() {
                @Override
                public void onSuccess(final KMinBean<QueryMinDaysBean> data) {
                    if (data == null || data.getData() == null) {
                        return;
                    }
                    QueryMinDaysBean queryMinDaysBean = data.getData();
                    // Assigned directly; a null list sends updateMinChart down its no-data branch.
                    minDays = queryMinDaysBean.data;
                    if (queryMinDaysBean.qt != null && queryMinDaysBean.qt.data != null) {
                        QtBean qtBean = queryMinDaysBean.qt.data;
                        prevClose = qtBean.getFloat("zuoJie");
                        if (chartConfig != null) {
                            chartConfig.onQuoteLoaded(qtBean, queryMinDaysBean.qt.wtdl, queryMinDaysBean.qt.jyzt);
                        }
                        notifyQtUpdate(qtBean, queryMinDaysBean.qt.wtdl);
                    }
                    updateMinChart();
                }

                @Override
                public void onError(String message, String code) {
                    if (minDays == null) {
                        updateMinChart();
                    }
                }

                @Override
                public void onComplete() {
                }

            }, apiRequest.getResult().getDayMinute(subtitle)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()));
        }
    }

    /**
     * 请求行情数据
     */
    public final void requestQtData() {
        // Quote-only request. A response without a quote is ignored and errors are silent, so the
        // header keeps its last values.
        ApiRequest<StockDetailApi> apiRequest = new ApiRequest<>();
        apiRequest.load(host, StockDetailApi.class, 1);
        apiRequest.setDisposable(new HttpCallback<QueryQtBean>() {
            @Override
            public void onSuccess(final QueryQtBean queryQtBean) {
                if (queryQtBean == null) {
                    return;
                }
                if (queryQtBean.qt == null) {
                    return;
                }
                QtBean qtBean = queryQtBean.qt.data;
                if (qtBean != null) {
                    BaseMinChartFragment.this.qtBean = qtBean;
                    updateQuoteViews();
                }
            }

            @Override
            public void onError(String message, String code) {
            }

            @Override
            public void onComplete() {
            }

        }, apiRequest.getResult().getQuote(subtitle)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }


    public void updateQuoteViews() {
        // Needs a quote, built chart attributes and layout "1". While paused, the listener also
        // gets the quote.
        if (qtBean == null || minChartView == null || minChartView.getChartAttr() == null ||
                !"1".equals(chartLayout)) {
            return;
        }

        if (paused && qtListener != null) {
            qtListener.onQtUpdate(qtBean);
        }

        // 保留小数位数
        int decimalDigits = minChartView.getChartAttr().getDecimalDigits();
        //最新价
        double price = qtBean.getDouble("current");
        // The latest price uses the chart's decimal digits, with "- -" when it cannot be
        // formatted. The change uses two digits, with "0.00" as fallback.
        indexNumView.setText(TextFormat.formatDecimalRounded(price, decimalDigits, false,
                "- -"));
        //涨跌额
        double change = qtBean.getDouble("change");
        indexArrowView.setVisibility(View.GONE);
        currentPriceView.setText(TextFormat.formatDecimalRounded(change, 2, true,
                "0.00"));
        currentRateView.setText(StringUtils.nonEmptyOrDefault(qtBean.getString("changeRange"), "0.00%"));
        // The view names do not match the quote keys they show: open shows "turnover", close
        // "volume", high "increaseNum", low "equalNum" and die "decreaseNum". Blank values show "-
        // -".
        openPriceView.setText(StringUtils.isBlank(qtBean.getString("turnover")) ? "- -" : qtBean.getString("turnover"));
        closePriceView.setText(StringUtils.isBlank(qtBean.getString("volume")) ? "- -" : qtBean.getString("volume"));
        highPriceView.setText(StringUtils.isBlank(qtBean.getString("increaseNum")) ? "- -" : qtBean.getString("increaseNum"));
        lowPriceView.setText(StringUtils.isBlank(qtBean.getString("equalNum")) ? "- -" : qtBean.getString("equalNum"));
        dieView.setText(StringUtils.isBlank(qtBean.getString("decreaseNum")) ? "- -" : qtBean.getString("decreaseNum"));

        // 动态更新颜色
        int defaultColor = StockUtils2.getRiseFallColor(host, change);
        indexNumView.setTextColor(defaultColor);
        currentPriceView.setTextColor(defaultColor);
        currentRateView.setTextColor(defaultColor);
    }

    public final void setBlinkVisibility(int visibility) {
        blinkView.setVisibility(visibility);
        blinkViewAlt.setVisibility(visibility);
    }

    public final void setBlinkPosition(float x, float y) {
        // Centres each marker on the point by subtracting half its size. For example, point (100,
        // 50) with blinkSize 12 puts blinkView at (94, 44), and blinkSizeAlt 30 puts blinkViewAlt
        // at (85, 35).
        if (blinkView != null && blinkViewAlt != null) {
            float blinkWidth = blinkSize * 0.5f;
            float x1 = x - blinkWidth;
            float y1 = y - blinkWidth;
            float blinkWidthAlt = blinkSizeAlt * 0.5f;
            float x2 = x - blinkWidthAlt;
            float y2 = y - blinkWidthAlt;

            blinkView.setX(x1);
            blinkView.setY(y1);
            blinkViewAlt.setX(x2);
            blinkViewAlt.setY(y2);
        }
    }

    /**
     * 实时刷新图表数据
     */
    public final void updateMinChart() {
        // Skipped while the user touches the chart so an active selection is not disturbed. The
        // five-day chart gets data but no marker. With no data, the marker loop is still tried and
        // an empty chart's no-data text is cleared.
        if (!isAdded() || minChartView.isTouching()) {
            return;
        }
        if (null != minDays) {
            buildMinLines();
            updateChartData(minLines);
            // 五日分时图不需要闪烁点
            if (chartType == ChartDimens.ChartRange.FIVE_DAY.getValue()) {
                return;
            }
            tryStartBlink();
        } else {
            tryStartBlink();
            if (minDays == null && minChartView != null && minChartView.getItemCount() == 0) {
                minChartView.clearNoDataText();
            }
        }
    }

    public final void buildMinLines() {
        // Every price is measured against the first day's prec. High and low run across all days,
        // while volume and turnover totals restart each day.
        if (minDays == null || minDays.size() == 0) {
            return;
        }
        minLines = new ArrayList<>();
        MinLineBean prevBean = null;
        // prevClose 用前一交易日的收盘价
        float basePrice = minDays.get(0).prec;
        float highPrice = 0.0f;
        float lowPrice = 0.0f;
        for (int i = 0; i < minDays.size(); i++) {

            QueryMinDayBean dayBean = minDays.get(i);
            List<MinLineBean> lines = dayBean.data;
            if (StringUtils.isBlank(dayBean.date)) {
                continue;
            }
            // Turns a YYYYMMDD date into MM-DD by dropping the first four characters and inserting
            // "-". Days with a blank or shorter date are skipped with all their points.
            StringBuilder dateBuffer = new StringBuilder(dayBean.date);
            if (dateBuffer.length() < 8) {
                continue;
            }
            dateBuffer.delete(0, 4).insert(2, "-");

            long preVolume = 0;
            float preTurnover = 0;
            for (int j = 0; j < lines.size(); j++) {
                MinLineBean minBean = lines.get(j);
                float cur;// 当前价格
                // A blank price is filled from basePrice for a day's first point, otherwise from
                // the previous point's getCur().
                if (StringUtils.isBlank(minBean.getString("price"))) {
                    if (j == 0) {
                        cur = basePrice;
                    } else {
                        cur = lines.get(j - 1).getCur();
                    }
                } else {
                    cur = minBean.getFloat("price");
                }
                minBean.curPrice = cur;
                // Example: basePrice 10 and cur 10.5 give change 0.5 and changeRange 5 (percent).
                // A basePrice of zero gives a range of 0 instead of dividing by it.
                minBean.change = cur - basePrice;
                minBean.changeRange = basePrice == 0.0f ? 0.0f : minBean.change / basePrice * 100;
                // The first point of a day starts the running volume total, counts its whole total
                // as its volume and uses its own price as the average. High and low start here
                // only on the first day.
                if (j == 0) {
                    if (i == 0) {
                        highPrice = cur;
                        lowPrice = cur;
                    }
                    minBean.isRise = true;
                    preVolume = minBean.getLong("volume_total");
                    minBean.volume = preVolume;// 成交量
                    minBean.turnover = preVolume * cur;// 成交额
                    minBean.avgPrice = cur;//均价
                } else {
                    highPrice = Math.max(highPrice, cur);
                    lowPrice = Math.min(lowPrice, cur);
                    // Rises when the change is not below the previous point's change in the same
                    // day.
                    minBean.isRise = minBean.change >= prevBean.change;
                    //成交量
                    long volume = minBean.getLong("volume_total");
                    // volume_total is cumulative, so a point's volume is the difference from the
                    // last good total. Example: totals 1000 then 1300 at price 10 give volume 300
                    // and turnover 3000. With 10000 earlier turnover, the average is (3000 +
                    // 10000) / 1300 = 10. A bad price or a total that is non-positive or falling
                    // counts as zero volume and keeps the previous average.
                    if (cur <= 0 || volume <= 0 || volume < preVolume) {
                        minBean.turnover = 0;
                        minBean.avgPrice = prevBean.avgPrice;
                        minBean.volume = 0;
                    } else {
                        minBean.volume = volume - preVolume;// 成交量
                        minBean.turnover = minBean.volume * cur;// 成交额
                        preVolume = volume;
                        // 均价 = (成交额的总额) / 成交量
                        minBean.avgPrice = (minBean.turnover + preTurnover) / volume;
                    }
                }
                preTurnover += minBean.turnover;
                if (i == minDays.size() - 1 && j == lines.size() - 1) {
                    // Records the final point's date plus trade time.
                    lastTradeTime = dayBean.date + minBean.getString("tradeTime");
                }
                // Reformats tradeTime by inserting ":" after two characters and cutting to five,
                // so "0931" and "093100" both become "09:31".
                StringBuilder buffer = new StringBuilder(minBean.getString("tradeTime"));
                buffer.insert(2, ":");
                if (buffer.length() > 5) {
                    buffer.delete(5, buffer.length());
                }

                if (ChartDimens.ChartRange.CUR_DAY.getValue() == chartType) {
                    minBean.formatTradeDate = buffer.toString();
                } else {
                    // Five-day labels carry the MM-DD date, two spaces and the time.
                    minBean.formatTradeDate = dateBuffer.toString() + "  " + buffer.toString();
                }

                // Set only for the CN market when tradeTime, read as an int, exceeds 1500.
                // updateQuoteText then hides the average for that point.
                minBean.isAfterTrade = Constants.MarketRegion.CN.getValue().equals(market) && minBean.getInt("tradeTime") > 1500;
                minLines.add(minBean);
                prevBean = minBean;
            }
        }
        // AU and AG bound prices around prevClose from the quote; other markets use the first
        // day's prec.
        if (Constants.MarketRegion.AU.getValue().equals(getMarket())
                || Constants.MarketRegion.AG.getValue().equals(getMarket())) {
            minChartView.setPriceBounds(prevClose, highPrice, lowPrice);
        } else {
            minChartView.setPriceBounds(basePrice, highPrice, lowPrice);
        }
    }


    public QtBean getQtBean() {
        return qtBean;
    }

    /**
     * 最后一个点的定时消息
     */
    public final void sendLastPointMessage() {
        // Instead of moving the marker, hides it when the market is disabled or the fragment is
        // not resumed. In layout "1", it also hides it when showAverage is false or the base class
        // is not ready.
        if (!isStockSupported() || !resumed) {
            sendBlinkHideMessage();
            return;
        }
        if (("1".equals(chartLayout) && (!showAverage || !ready))) {
            sendBlinkHideMessage();
            return;
        }
        // Posts the newest point with its index, for example 240 for 241 points, after 100 ms. An
        // empty list posts nothing, so the pulse loop ends.
        if (minLines != null && minLines.size() > 0) {
            MinLineBean lineBean = minLines.get(minLines.size() - 1);
            lineBean.position = (minLines.size() - 1);
            Message message = new Message();
            message.obj = lineBean;
            message.what = WHAT_LAST_POINT;
            handler.sendMessageDelayed(message, 100);
        }
    }

    public final void sendBlinkHideMessage() {
        // Nothing is posted before bindView or when the animated marker is already hidden.
        if (blinkViewAlt == null || blinkViewAlt.getVisibility() == View.GONE) {
            return;
        }
        Message message = new Message();
        message.what = WHAT_REMOVE_POINT;
        handler.sendMessageDelayed(message, 100);
    }

    /**
     * 显示运行闪动画
     */
    public final void startBlinkAnimation() {
        if (blinkAnimatorSet != null) {
            blinkAnimatorSet.start();
        }
    }

    /**
     * 显示最后一个点动画
     */
    public final void showBlinkPoint(MinLineBean lineBean) {
        // Converts the point's index and price to chart coordinates, places both markers, restarts
        // the pulse and shows them if hidden.
        if (lineBean == null || minChartView == null || blinkViewAlt == null) {
            return;
        }
        float[] points = minChartView.getPointCoordinates(lineBean.position, lineBean.getCur());
        setBlinkPosition(points[0], points[1]);
        startBlinkAnimation();
        if (blinkViewAlt.getVisibility() != View.VISIBLE) {
            setBlinkVisibility(View.VISIBLE);
        }
    }

    public final void updateQuoteText(MinLineBean minBean) {
        // Builds the tab's long info: average in the theme yellow, and price, change and volume in
        // the rise or fall colour. Five-day charts use shorter labels. The average is blank for
        // after-trade points or non-positive values, and the price text falls back to the average
        // text.
        int color = StockUtils2.getRiseFallColor(host, minBean.change);
        int avgColor = ThemeColors.getColor(host, ColorRes2.shhxj_color_yellow);
        float avgPrice = minBean.isAfterTrade ? 0 : minBean.getAv();
        String avg = avgPrice > 0 ? TextFormat.formatFloat(avgPrice, minChartView.getChartAttr().getFormatPattern()) : "- -";
        String cur = minBean.getFloat("price") > 0 ? minBean.getString("price") : avg;
        String change = TextFormat.formatFloat(minBean.changeRange, "0.00") + "%";
        // CN equities divide volume by 100 before formatting, so 12345 becomes 123.45, and the
        // unit comes from the market.
        String tradeVolume = TextFormat.formatWhole((StockUtils2.isCnEquity(market, securityType) ?
                minBean.volume / 100.0f : minBean.volume) + "") + StockUtils2.getTradeUnit(market);
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        boolean isFiveDayChart = ChartDimens.ChartRange.FIVE_DAY.getValue() == chartType;
        // AU and AG are matched by market first, then the rest by security type. Index, plate and
        // debt types never show the average. A type matched by no branch leaves the text empty.
        if (Constants.MarketRegion.AU.getValue().equals(market) || Constants.MarketRegion.AG.getValue().equals(market)) {
            if (showAvgLine) {
                ssb.append(isFiveDayChart ? "均 " : "均价 ");
                applySpan(ssb, avg, new ForegroundColorSpan(avgColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append("   ");
            }
            ssb.append(isFiveDayChart ? "格 " : "价格 ");
            applySpan(ssb, cur, new ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append("   ");
            ssb.append(isFiveDayChart ? "幅 " : "涨幅 ");
            applySpan(ssb, signedText(minBean.change, change), new ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append("   ");
            ssb.append(isFiveDayChart ? "量 " : "成交量 ").append(tradeVolume);
        } else if (Constants.StockCategory.BASE.getValue().equals(securityType)
                || Constants.StockCategory.B.getValue().equals(securityType)) {
            if (showAvgLine) {
                ssb.append(isFiveDayChart ? "均 " : "均价 ");
                applySpan(ssb, avg, new ForegroundColorSpan(avgColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append("   ");
            }
            ssb.append(isFiveDayChart ? "价 " : "价格 ");
            applySpan(ssb, cur, new ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append("   ");
            ssb.append(isFiveDayChart ? "幅 " : "涨幅 ");
            applySpan(ssb, signedText(minBean.change, change), new ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append("   ");
            ssb.append(isFiveDayChart ? "量 " : "成交量 ").append(tradeVolume);
        } else if (Constants.StockCategory.INDEX.getValue().equals(securityType)
                || Constants.StockCategory.PLATE.getValue().equals(securityType)) {
            ssb.append(isFiveDayChart ? "价 " : "价格 ");
            applySpan(ssb, cur, new ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append("   ");
            ssb.append(isFiveDayChart ? "幅 " : "涨幅 ");
            applySpan(ssb, signedText(minBean.change, change), new ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append("   ");
            ssb.append(isFiveDayChart ? "量 " : "成交量 ").append(tradeVolume);
        } else if (Constants.StockCategory.DEBT.getValue().equals(securityType)
                || Constants.StockCategory.DEBT_REVE.getValue().equals(securityType)) {
            ssb.append(isFiveDayChart ? "价 " : "价格 ");
            applySpan(ssb, cur, new ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append("   ");
            ssb.append(isFiveDayChart ? "幅 " : "涨幅 ");
            applySpan(ssb, signedText(minBean.change, change), new ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append("   ");
            ssb.append(isFiveDayChart ? "量 " : "成交量 ").append(tradeVolume);
        } else if (Constants.StockCategory.FUND.getValue().equals(securityType)) {
            if (showAvgLine) {
                ssb.append(isFiveDayChart ? "均 " : "均价 ");
                applySpan(ssb, avg, new ForegroundColorSpan(avgColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append("   ");
            }
            ssb.append(isFiveDayChart ? "价 " : "价格 ");
            applySpan(ssb, cur, new ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append("   ");
            ssb.append(isFiveDayChart ? "幅 " : "涨幅 ");
            applySpan(ssb, signedText(minBean.change, change), new ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append("   ");
            ssb.append(isFiveDayChart ? "量 " : "成交量 ").append(tradeVolume);
        }
        if (tabLayout != null) {
            tabLayout.setLongInfo(minBean.formatTradeDate, ssb);
        }
    }

    public final String signedText(float value, String ssText) {
        // Adds "+" only for positive values whose non-blank text has no "+", so 1.2 with "1.20%"
        // gives "+1.20%". Zero and negative values keep their text.
        if (value > 0) {
            if (!StringUtils.isBlank(ssText) && ssText.indexOf("+") == -1) {
                return "+" + ssText;
            }
        }
        return ssText;
    }

    public final void tryStartBlink() {
        // Starts the loop only when the pulse is idle, so frequent refreshes do not restart a
        // pulse midway.
        if (!isStockSupported()) {
            sendBlinkHideMessage();
            return;
        }
        if (blinkAnimatorSet != null && !blinkAnimatorSet.isRunning()) {
            sendLastPointMessage();
        }
    }

    public final float calcBlinkOffset(float center, float realSize) {
        // Same centring formula as setBlinkPosition: centre 100 and size 12 give 94.
        return center - realSize * 0.5f;
    }

    public final void dispatchBlink(MinLineBean lineBean) {
        if (lineBean == null) {
            return;
        }
        // Notifies other listeners of the selected point before updating the tab text.
        EventBusHelper.postEvent(new MinLineSelectEvent(lineBean));
        // 更新头部信息
        updateQuoteText(lineBean);
    }

    public final boolean updateLastPoint(List<MinLineBean> data) {
        // Compares only the last point of incoming data with the last point of the last stored
        // day, changing that day's list in place. The same tradeTime with equal price and volume
        // returns false; otherwise the stored point is replaced. A new tradeTime at least 120000
        // above the stored one triggers a full reload instead of appending. Callers must pass a
        // non-empty list.
        if (minDays == null || minDays.size() == 0) {
            return false;
        }
        QueryMinDayBean queryMinDay = minDays.get(minDays.size() - 1);
        List<MinLineBean> list = queryMinDay.data;
        if (list == null || list.size() == 0) {
            return false;
        }
        MinLineBean lastLine = list.get(list.size() - 1);
        long lastTradeTime = lastLine.getLong("tradeTime");
        float lastPrice = lastLine.getCur();
        float lastVolume = lastLine.getLong("volume_total");
        MinLineBean lineBean = data.get(data.size() - 1);
        long nextTradeTime = lineBean.getLong("tradeTime");
        float nextPrice = lineBean.getCur();
        float nextVolume = lineBean.getLong("volume_total");
        if (lastTradeTime == nextTradeTime) {
            // 当前最后一个点 时间、价格、成交量均没有变化
            if (lastPrice == nextPrice && lastVolume == nextVolume) {
                return false;
            } else {
                // 重复的时间点，后一个要覆盖
                list.remove(lastLine);
                list.add(lineBean);
                return true;
            }
        } else {
            // 时间跨度过大时，重新请求一次
            if (nextTradeTime - lastTradeTime >= 120000L) {
                requestMinChart(false);
                return false;
            }
            list.add(lineBean);
            return true;
        }
    }

    public final void handleMinDay(final QueryMinDayBean minDay) {
        // Ignored once detached. An empty update triggers a full reload, and a successful merge
        // rebuilds the chart.
        if (!isAdded()) {
            return;
        }
        if (minDay == null || minDay.data == null || minDay.data.size() == 0) {
            requestMinChart(false);
            return;
        }
        if (updateLastPoint(minDay.data)) {
            updateMinChart();
        }
    }

    public final void updateChartData(List<MinLineBean> minLines) {
        // In landscape, when the user is not touching, the newest point is sent out so the header
        // follows live data. The list is then handed to the adapter with load-more disabled.
        if (minChartView == null || minChartAdapter == null || minLines == null || minLines.size() <= 0) {
            return;
        }
        if (!minChartView.isTouching() && selected) {
            lastBean = minLines.get(minLines.size() - 1);
            dispatchBlink(lastBean);
        }
        minChartAdapter.setItems(minLines);
        minChartView.setLoadMoreEnabled(false);
    }

    public void notifyQtUpdate(QtBean qtBean, List<WtBean> wtList) {
        // Skipped when there is no five-depth fragment or no quote.
        if (qtUpdater != null && qtBean != null) {
            qtUpdater.setData(qtBean, wtList, 1);
        }
    }

    /**
     * 行情或分时数据缺失时请求接口
     */
    public final void loadIfMissing() {
        // Layout "1" also requests the quote. In both layouts the full chart loads if either the
        // quote or the series is missing.
        if ("1".equals(chartLayout)) {
            if (qtBean == null || minDays == null) {
                requestMinChart(false);
                requestQtData();
            }
        } else {
            if (qtBean == null || minDays == null) {
                requestMinChart(false);
            }
        }
    }

    @Override
    public void setUserVisible(boolean visible) {
        super.setUserVisible(visible);
        // Becoming visible hides the marker; the next tryStartBlink brings it back.
        if (visible) {
            sendBlinkHideMessage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    public void setQtListener(QtUpdateListener qtListener) {
        this.qtListener = qtListener;
    }
}
