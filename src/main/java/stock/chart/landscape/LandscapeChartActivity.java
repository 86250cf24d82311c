/*
 * Shows one security at a time, out of a list passed in the launching Intent, as a full-screen
 * landscape chart with a header of price, change and base info. parseSkipParam reads the extras,
 * parses the JSON list with Gson and picks the current entry. After onCreate, a posted task runs
 * loadCurrentPage, which either uses that entry directly or first fetches details for its code;
 * refreshStockInfo then derives type and precision, and loadChartView builds the chart page for
 * the market. Prev/next events move currentIndex and repeat the load. Quote callbacks refresh the
 * header, and going back saves the chart's tab state and returns the position.
 */
package stock.chart.landscape;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jd.jr.stock.core.bean.stock.BaseInfoBean;
import com.jd.jr.stock.core.config.bean.CommonConfigBean;
import com.jd.jr.stock.core.view.StockBaseInfoView;
import com.jd.jr.stock.market.chart.ui.widget.StockChartTabLayout;
import com.jd.jr.stock.market.detail.bean.QtBean;
import com.jd.jr.stock.market.detail.bean.SecInfos;
import com.jd.jr.stock.market.detail.bean.WtBean;

import app.net.request.ApiRequest;
import net.callback.HttpCallback;
import app.stock.analytics.StatisticsTracker;
import app.stock.event.LandscapeSwitchEvent;
import app.config.model.BoardType;
import app.config.model.ConfigManager;
import app.config.model.SecurityType;
import app.http.poll.PollTimer;
import app.quote.display.StockUtils2;
import app.base.ui.BaseActivity;
import app.res.config.AppConfig;
import app.res.config.Constants.MarketRegion;
import app.res.config.Constants.StockCategory;
import app.common.util.EventBusHelper;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.stock.client.core.market.R;
import market.api2.StockDetailApi;
import app.chart.tab.StockChartPage;
import app.chart.tab.StockChartPageFactory;
import app.chart.tradedetail.BaseMinChartFragment;
import detail.callback.QuoteLoadedCallback;
import detail.state.DetailState;
import stock.detail.track.StockDetailTrack;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 横屏指标
 */

public class LandscapeChartActivity extends BaseActivity implements View.OnClickListener, QuoteLoadedCallback {
    // 图表view
    public StockChartPage chartView;
    // 状态bean相关信息
    public StockBaseInfoView baseInfoView;
    // 头部控件相关信息
    public TextView priceView;
    public TextView changeView;
    public LinearLayout subTitleLayout;
    public ImageView closeButton;
    /**
     * Index into baseInfoList; moves stay in range, and reads clamp it to the last entry. It is
     * returned as "position" on back.
     */
    public int currentIndex = 0;
    /**
     * Raw JSON from the "detail_basedatas" extra; loadCurrentPage finishes the page when it is
     * null or empty.
     */
    public String baseDataJson;
    public List<BaseInfoBean> baseInfoList;
    /**
     * Entry being shown; one holding exactly one field is treated as a bare code and replaced by
     * the fetched details.
     */
    public BaseInfoBean currentBean;
    public String stockCode;
    public String stockName;
    public String productType = StockCategory.BASE.getValue();
    public String marketType = MarketRegion.CN.getValue();
    /**
     * priceFormat and decimalDigits are recomputed together in refreshStockInfo and both feed
     * updatePriceText.
     */
    public String priceFormat = "0.00";
    public String volumeUnit;
    public int decimalDigits = 2;
    // 是否显示均线
    public boolean showAvg = false;
    // kcb标识
    public boolean kcbFlag = false;
    /**
     * True only when config flag openNewCYB is true and the subtype is CYB; kcbFlag or cybFlag
     * selects the extended chart flag.
     */
    public boolean cybFlag = false;
    public StockChartTabLayout tabLayout;
    /**
     * From the "savedState" extra, or null when that extra is not DetailSettings; passed to every
     * chart factory call.
     */
    public DetailState.DetailSettings savedState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_chart_landscape);
        initTitleViews();
        // Posted so that listener binding and the first load run on the main thread after onCreate
        // returns.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                bindClickListeners();
                refreshCurrent(LandscapeChartActivity.this);
            }
        });
    }

    public final void initTitleViews() {
        // The title bar is inflated on its own and handed to addTitleContent, while tabLayout
        // comes from the activity layout.
        View contentView = getLayoutInflater().inflate(R.layout.activity_chart_landscape_title, null);
        baseInfoView = contentView.findViewById(R.id.tv_stock_chart_bar_name);
        priceView = contentView.findViewById(R.id.tv_stock_chart_bar_price);
        changeView = contentView.findViewById(R.id.tv_stock_chart_bar_change);
        subTitleLayout = contentView.findViewById(R.id.ll_sub_title_layout);
        closeButton = contentView.findViewById(R.id.iv_stock_chart_close);
        setTitleBarHeight(TextFormat.dpToPxInt(this, 49));
        addTitleContent(contentView);
        tabLayout = findViewById(R.id.chartStockTabLayout);
    }

    public void bindClickListeners() {
        // Both views call onClick, but only the close button id is acted on there.
        closeButton.setOnClickListener(this);
        baseInfoView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_stock_chart_close) {
            onBackPressed();
            new StatisticsTracker().reportClick(StockDetailTrack.stockDetail,
                    "jdgp_stockdetail_close");
        }
    }

    @Override
    public void resetStatusBar() {

    }

    public void loadChartView() {
        // Overwrites the "isShowAvg" extra read in parseSkipParam.
        showAvg = StockUtils2.isNotIndex(marketType, productType);
        pageTag = "横屏-" + StockUtils2.getMarketName(marketType, productType);
        // CN funds get the plain CN page, other CN stocks the extended page, US and HK their own
        // pages, and AU or AG the commodity page.
        if (MarketRegion.CN.getValue().equals(marketType)) {
            if (StockCategory.FUND.getValue().equals(productType)) {
                chartView = StockChartPageFactory.createCnChartPage(this, getSupportFragmentManager(), stockCode, productType, true, showAvg, tabLayout, null, savedState);
            } else {
                chartView = StockChartPageFactory.createExtendedChartPage(this, getSupportFragmentManager(), stockCode, kcbFlag || cybFlag, productType, true, showAvg, tabLayout, null, savedState);
            }
        } else if (MarketRegion.US.getValue().equals(marketType)) {
            chartView = StockChartPageFactory.createUsChartPage(this, getSupportFragmentManager(), stockCode, productType, true, showAvg, tabLayout, savedState);
        } else if (MarketRegion.HK.getValue().equals(marketType)) {
            chartView = StockChartPageFactory.createHkChartPage(this, getSupportFragmentManager(), stockCode, productType, true, showAvg, tabLayout, savedState);
        } else if (MarketRegion.AU.getValue().equals(marketType) || MarketRegion.AG.getValue().equals(marketType)) {
            chartView = StockChartPageFactory.createCommodityChartPage(this, getSupportFragmentManager(), stockCode, true, true, tabLayout, null, savedState);
        }
        // Hands this activity, which implements QuoteLoadedCallback, to the new page.
        chartView.onChartEvent(null, this);
    }

    public void showNextStock() {
        // Example: with 3 entries and index 2 nothing moves; index 1 moves to 2.
        if (baseInfoList != null && currentIndex < baseInfoList.size() - 1) {
            currentIndex++;
            loadCurrentPage();
            // When the entry needs a fetch, the page is rebuilt asynchronously, so chartView here
            // is still the previous page.
            if (chartView != null) {
                chartView.setStockCode(stockCode);
                chartView.enableLandscape();
            }
            if (tabLayout != null) {
                // Example: 3 entries at index 2 leaves only the previous arrow enabled.
                tabLayout.setPrevNextEnabled(currentIndex > 0, currentIndex < baseInfoList.size() - 1);
            }
        }
    }

    // The ‹ › of the landscape tab row.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LandscapeSwitchEvent event) {
        // forward means the next entry, anything else the previous one.
        if (event.forward) {
            showNextStock();
        } else {
            showPreviousStock();
        }
    }

    public void showPreviousStock() {
        if (baseInfoList != null && currentIndex > 0) {
            currentIndex--;
            loadCurrentPage();
            if (chartView != null) {
                chartView.setStockCode(stockCode);
                chartView.enableLandscape();
            }

            if (tabLayout != null) {
                tabLayout.setPrevNextEnabled(currentIndex > 0, currentIndex < baseInfoList.size() - 1);
            }
        }
    }

    public final void loadCurrentPage() {
        if (baseDataJson == null || baseDataJson.length() == 0 || baseInfoList == null) {
            finishPage();
            return;
        }
        // Clamps an out-of-range index: index 5 with 3 entries reads entry 2.
        currentBean = baseInfoList.get(currentIndex < baseInfoList.size() ? currentIndex : baseInfoList.size() - 1);
        if (currentBean == null) {
            return;
        }
        stockCode = currentBean.getString("code");
        if (stockCode != null) {
            stockCode = stockCode.trim();
        }
        marketType = StockUtils2.resolveMarket(stockCode);
        // Arrows only appear when the list holds more than one entry.
        tabLayout.setNextPrevVisible(baseInfoList.size() > 1);
        if (baseInfoList.size() > 1)
            tabLayout.setPrevNextEnabled(currentIndex > 0, currentIndex < baseInfoList.size() - 1);
        // A JJ market stops here, so neither info nor chart is loaded.
        if (MarketRegion.JJ.getValue().equals(marketType)) {
            return;
        }
        // More than one field means the entry already carries full info; exactly one means only
        // the code, so details are fetched. An empty entry loads nothing.
        if (currentBean.size() > 1) {
            refreshStockInfo();
            loadChartView();
        } else if (currentBean.size() == 1) {
            requestStockDetail();
        }
    }

    public final void requestStockDetail() {
        List<String> secCodes = new ArrayList<>();
        secCodes.add(stockCode);
        ApiRequest<StockDetailApi> request = new ApiRequest<>();
        request.load(this, StockDetailApi.class, 1);
        request.setLoadingCancelable(true);
        // On success the first returned entry replaces currentBean, otherwise the old one stays;
        // on error only the info is refreshed and no chart is built. The request runs on the io
        // scheduler.
        request.execute(new HttpCallback<SecInfos>() {
            @Override
            public void onSuccess(SecInfos response) {
                if (response != null) {
                    if (response.getSecInfos() != null && response.getSecInfos().size() > 0) {
                        currentBean = response.getSecInfos().get(0);
                    }
                }
                refreshStockInfo();
                loadChartView();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                refreshStockInfo();
            }

            @Override
            public void onComplete() {
            }
        }, request.getResult().getSecInfos(secCodes).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    public void refreshStockInfo() {
        // An entry with no fields closes the activity.
        if (currentBean == null || currentBean.size() == 0) {
            finish();
            return;
        }

        stockName = currentBean.getString("name");

        productType = StockUtils2.resolveSecurityType(marketType, currentBean.getString("mainType"), currentBean.getString("subType"));
        // Board flags are only updated for GP main types; otherwise they keep the values from the
        // previously shown entry.
        if (SecurityType.GP.getValue().equals(currentBean.getString("mainType"))) {
            kcbFlag = BoardType.KCB.getValue().equals(currentBean.getString("subType"));
            checkCybFlag(currentBean.getString("subType"));
        }
        // Digit count comes from market, code and product type, and the decimal pattern is built
        // from it.
        decimalDigits = StockUtils2.resolveTypeCode(marketType, stockCode, productType);
        priceFormat = StockUtils2.buildDecimalPattern(decimalDigits);

        // CN, AU and AG count volume in 手, all other markets in 股.
        if (MarketRegion.CN.getValue().equals(marketType) || MarketRegion.AU.getValue().equals(marketType) || MarketRegion.AG.getValue().equals(marketType)) {
            volumeUnit = "手";
        } else {
            volumeUnit = "股";
        }
        setBaseInfo(currentBean);
    }

    public final void checkCybFlag(String type) {
        // Any null along the config chain leaves cybFlag unchanged.
        CommonConfigBean config = ConfigManager.getInstance().getConfig("baseInfo");
        if (config != null) {
            CommonConfigBean.DataBean data = config.data;
            if (data != null) {
                CommonConfigBean.TextInfo text = data.text;
                if (text != null) {
                    this.cybFlag = StringUtils.isTrueIgnoreCase(text.openNewCYB) && BoardType.CYB.getValue().equals(type);
                }
            }
        }
    }

    public void clearSubTitle() {
        if (subTitleLayout != null) {
            subTitleLayout.removeAllViews();
        }
    }

    public void setBaseInfo(BaseInfoBean data) {
        baseInfoView.setData(data);
    }

    public void updateFromQuote(QtBean qt) {
        if (currentBean != null && qt != null) {
            // Only blank fields are filled: name from the quote's "name", mainType from its
            // "mtype".
            if (StringUtils.isBlank(currentBean.getString("name"))) {
                currentBean.setString("name", qt.getString("name"));
            }
            if (StringUtils.isBlank(currentBean.getString("mainType"))) {
                currentBean.setString("mainType", qt.getString("mtype"));
            }
            baseInfoView.setData(currentBean);
        }

    }

    //更新涨跌幅
    public void updatePriceText(int colorName, String price, float change, String rate) {
        String tempRate;
        // Example: "1.25%" becomes "+1.25%", "-0.5%" stays, and blank becomes empty.
        if (!StringUtils.isBlank(rate)) {
            tempRate = rate;
            if (!tempRate.startsWith("-") && !tempRate.startsWith("+")) {
                tempRate = "+" + tempRate;
            }
        } else {
            tempRate = "";
        }
        priceView.setText(TextFormat.formatStringDecimal(price, decimalDigits, false, priceFormat));
        // The change uses the same digits and pattern as the price, followed by two spaces and the
        // signed rate.
        changeView.setText(TextFormat.formatDecimalRounded(change, decimalDigits, true, priceFormat) + "  " + tempRate);
        priceView.setTextColor(colorName);
        changeView.setTextColor(colorName);
    }

    public void addSubTitleView(View view) {
        if (subTitleLayout != null) {
            subTitleLayout.addView(view);
        }
    }

    @Override
    public void parseSkipParam() {
        super.parseSkipParam();
        Intent intent = getIntent();
        Object state = intent.getSerializableExtra("savedState");
        savedState = state instanceof DetailState.DetailSettings ? (DetailState.DetailSettings) state : null;
        showAvg = intent.getBooleanExtra("isShowAvg", false);
        currentIndex = intent.getIntExtra("detail_position", 0);
        baseDataJson = intent.getStringExtra("detail_basedatas");
        try {
            // Any failure (null JSON, empty list, bad data) is caught and printed, leaving fields
            // as they were, so loadCurrentPage later finishes the page when the list is null.
            baseInfoList = new GsonBuilder().registerTypeAdapter(BaseInfoBean.class, new BaseInfoBean.Reader()).create().fromJson(baseDataJson, new TypeToken<List<BaseInfoBean>>() {
            }.getType());
            currentBean = baseInfoList.get(currentIndex < baseInfoList.size() ? currentIndex : baseInfoList.size() - 1);
            stockCode = currentBean.getString("code");
            if (stockCode != null) {
                stockCode = stockCode.trim();
            }
            marketType = StockUtils2.resolveMarket(stockCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (chartView != null) {
            DetailState state = new DetailState();
            // Settings are keyed "market_product", and the setter names differ from the tab
            // fields, so a reader must use the same mapping: columns to mainIndex, rows to
            // indicatorIndex, startIndex to candleStyle, endIndex to candleType, pageSize to
            // subIndex.
            DetailState.DetailSettings settings = state.loadSettings(this, marketType + "_" + productType);
            settings.setColumns(chartView.tabState.mainIndex);
            settings.setRows(chartView.tabState.indicatorIndex);
            settings.setStartIndex(chartView.tabState.candleStyle);
            settings.setEndIndex(chartView.tabState.candleType);
            settings.setPageSize(chartView.tabState.subIndex);
            state.saveSettingsForKey(this, marketType + "_" + productType, settings);
        }
        Intent intent = new Intent();
        // Lets the caller follow the stock last shown after prev/next moves.
        intent.putExtra("position", currentIndex);
        setResultAndFinish(RESULT_OK, intent);
        // 退出后恢复竖屏
        try {
            // Portrait is restored on exit; a failure is printed only when AppConfig.enableCache
            // is set.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            if (AppConfig.enableCache)
                e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Prev/next events and polling only run while the activity is in the foreground; onResume
        // reverses both steps.
        EventBusHelper.unregister(this);
        PollTimer.getInstance().stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusHelper.register(this);
        PollTimer.getInstance().restart();
        // Adds an interval of 3 to the poll timer after restarting it.
        PollTimer.getInstance().addInterval(3);
    }

    @Override
    public void onQuoteLoaded(QtBean qt, List<WtBean> wt, String pan) {
        // Both the quote and the order-book list are needed before anything updates.
        if (qt != null && wt != null) {
            // The header color follows the rise or fall of "change".
            int color = StockUtils2.getRiseFallColor(this, qt.getDouble("change"));
            updatePriceText(color, qt.getString("current"), qt.getFloat("change"), qt.getString("changeRange"));
            updateFromQuote(qt);
            // Time-sharing data is only pushed when the current chart is a minute chart fragment.
            if (chartView != null && chartView.getCurrentChart() != null && chartView.getCurrentChart() instanceof BaseMinChartFragment) {
                chartView.updateTimeSharing(qt, wt);
            }
        }
    }

    //刷新当前指标
    /**
     * Opens the landscape chart with the given extras; a requestCode of 0 needs no result.
     */
    public static void jump(android.content.Context context, int requestCode, java.util.Map<String, Object> params) {
        // Extras are copied by type; any other value type is dropped.
        Intent intent = new Intent(context, LandscapeChartActivity.class);
        for (java.util.Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            // Boolean, Integer and String are Serializable too, so they are tested first to get
            // their typed putExtra.
            if (value instanceof Boolean) {
                intent.putExtra(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                intent.putExtra(entry.getKey(), (Integer) value);
            } else if (value instanceof String) {
                intent.putExtra(entry.getKey(), (String) value);
            } else if (value instanceof java.io.Serializable) {
                intent.putExtra(entry.getKey(), (java.io.Serializable) value);
            }
        }
        // A requestCode of 0 starts plainly; any other value requires the context to be an
        // Activity for the cast.
        if (requestCode == 0) {
            context.startActivity(intent);
        } else {
            ((android.app.Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Called from the task posted in onCreate.
     */
    public static void refreshCurrent(LandscapeChartActivity activity) {
        activity.loadCurrentPage();
    }

}
