/*
 * Shows a fund's net-value history in the trend chart, page by page. onUserShown issues the first
 * request with the current time; each response's first trade date becomes requestTime, and the
 * chart's load-more callback requests the next page with it. showTrendLines replaces or extends
 * trendLines; appendTrendLines puts the new page in front, recomputes change, change ratio and
 * month markers over the whole list, and pushes only the new page into the adapter. Crosshair
 * values go to the tab layout in portrait or to an event-bus event in landscape.
 */
package app.chart.tradedetail;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.jd.jr.stock.kchart.inter.entity.ITrendLine;
import com.jd.jr.stock.market.chart.bean.JjjzBean;

import app.chart.listener.RefreshListener;
import app.common.util.EventBusHelper;
import app.common.util.TextFormat;
import app.net.request.ApiRequest;
import app.quote.display.StockUtils2;
import app.stock.analytics.StatisticsTracker;
import app.stock.event.NetValueEvent;
import market.api2.StockDetailApi;
import net.callback.HttpCallback;
import stock.detail.track.StockDetailTrack;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 基金分时
 */
public class NetValueTrendFragment extends AbstractTrendFragment {



    /**
     * Each later page is inserted at index 0, mirroring the adapter's prepend.
     */
    public List<ITrendLine> trendLines = new ArrayList<>();
    /**
     * 上次交易日的月份
     */
    public int lastMonth = 0;

    /**
     * Items counted since the last month marker; it and lastMonth restart at 0 on every
     * calcChangeRates pass.
     */
    public int monthDayCount = 0;

    /**
     * 数据请求时间
     */
    public long requestTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            stockCode = arguments.getString("stockCode");
            selected = arguments.getBoolean("isLandscape");
            securityType = arguments.getString("stockType");
        }
    }

    @Override
    public void bindView(View rootView) {
        super.bindView(rootView);

        // The resolved type code serves both as the decimal digit count and as the source of the
        // number pattern used for values in this chart.
        int code = StockUtils2.resolveTypeCode(this.market,subtitle, securityType);

        chartView.getChartAttr().setDecimalDigits(code);
        chartView.getChartAttr().setFormatPattern(StockUtils2.buildDecimalPattern(code));

        // Reaching the loaded edge asks for another page, using the requestTime cursor left by the
        // last response.
        this.chartView.setOnChartLoadMoreListener(new RefreshListener() {
            @Override
            public void refresh() {
                requestData(true);
            }
        });

    }

    @Override
    public String getTitle() {
        return "净值";
    }

    @Override
    public void onUserShown() {
        super.onUserShown();
        // Only a showing with nothing loaded triggers a request, starting from the current time;
        // later showings keep the loaded data.
        if (trendLines.size()==0){
            requestTime = System.currentTimeMillis();
            requestData(false);
        }
    }

    @Override
    public void showTrendInfo(String day, String currentPrice, String changeRate, String amplitudeRate) {
        // selected is the landscape flag read from the arguments in onCreate.
        if (this.chartView !=null && chartView.getChartAttr()!=null) {
            if (selected) {
                //横屏时发送净值事件
                reportLandscapeInfo(day, currentPrice, changeRate, amplitudeRate);
            } else{
                updateSpannableInfo(day, currentPrice, changeRate, amplitudeRate);
            }
        }
    }

    /**
     * 更新十字线时的信息
     * @param change 涨跌额
     * @param changeRate 涨跌幅
     */
    public final void updateSpannableInfo(String day,String cv,String change,String changeRate){
        // The sign of the absolute change picks the rise or fall colour used for all three values;
        // change holds the absolute change and changeRate the ratio, as notifyItemSelected passes
        // them.
        int color = StockUtils2.getRiseFallColor(host,TextFormat.parseDoubleSafe(change));


        String decimalStr = TextFormat.formatDecimalOr(change, this.chartView.getChartAttr().getDecimalDigits(), this.chartView.getChartAttr().getFormatPattern());
        // The ratio is scaled to a percentage with 2 decimals, so a ratio of 0.0123 is passed as
        // 1.23.
        String cvRate = TextFormat.formatPercentSigned(TextFormat.parseDoubleSafe(changeRate) * 100, 2, true);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();

        spannableString.append("净值 ");
        // 33 equals Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, passed with each colour span.
        applySpan(spannableString, cv, new ForegroundColorSpan(color), 33);
        spannableString.append("   ");
        spannableString.append("涨跌幅 ");
        applySpan(spannableString, cvRate, new ForegroundColorSpan(color), 33);
        spannableString.append("   ");
        spannableString.append("涨跌额 ");
        applySpan(spannableString, decimalStr, new ForegroundColorSpan(color), 33);
        String week = TextFormat.getWeekdayName(day);
        // The header shows the day followed by its weekday name; nothing is shown while the tab
        // layout is absent.
        if (tabLayout !=null)
            tabLayout.setLongInfo(day + " " +week, spannableString);
    }

    public final void reportLandscapeInfo(String day, String currentPrice, String changeRate, String amplitudeRate) {
        if (selected) { //横屏事件
            // Landscape screens get crosshair values through a NetValueEvent rather than the tab
            // layout.
            EventBusHelper.postEvent(new NetValueEvent(day, currentPrice, changeRate, amplitudeRate));
        }
    }

    /**
     * The stock type extra is fixed here, unlike the base class, which derives it from market and
     * security type.
     */
    public final void reportTrendEvent(String eventType){
        StatisticsTracker tracker = new StatisticsTracker();
        tracker.setMatId("", "净值");
        tracker.addExtra("screendirec", selected?"h":"v");
        tracker.addExtra("stocktype", "csfund");
        tracker.reportClick(StockDetailTrack.stockDetail, eventType);
    }

    @Override
    public void loadData(int type){
        // A type of -1 is not reported; any other value records a tab view.
        if (type==-1)
            return;

        reportTrendEvent(StockDetailTrack.hqTab);
    }

    /**
     * 横屏按钮点击埋点
     */
    @Override
    public void toggleLandscape() {
        // Records the landscape-button click; the base click handler has already cleared
        // chart-touch state.
        reportTrendEvent(StockDetailTrack.hClick);
    }

    public static NetValueTrendFragment newInstance(String stockCode, boolean isLandscape,String stockType) {
        NetValueTrendFragment fragment = new NetValueTrendFragment();
        Bundle args = new Bundle();
        args.putBoolean("isLandscape", isLandscape);
        args.putString("stockCode", stockCode);
        args.putString("stockType",stockType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 更新月份分割标记
     */
    public final void updateMonthMarker(int position, ITrendLine bean){
        // The day must start with a yyyy-MM prefix, whose characters 5 and 6 give the month. A
        // marker is due when the month differs from the last visited one and at least 11 items
        // have passed since the previous marker; lastMonth 0 at the start of a pass never triggers
        // one.
        String month = bean.getDay().substring(0, 7);
        int mon = TextFormat.parseIntSafe(month.substring(5));
        int year = TextFormat.parseIntSafe(month.substring(0, 4));
        //月份有变化，进行分割
        boolean nextMonth = (lastMonth>0&&lastMonth!=mon&&monthDayCount>=11);

        lastMonth=mon;
        monthDayCount++;

        // Since calcChangeRates walks backwards, position + 1 is the item visited just before, the
        // lowest-index item of the month just left, and it gets its own yyyy-MM as x-axis label.
        // Example: 12 items of one month followed by an item of another month put a marker on that
        // twelfth item and restart the count at 0.
        if (nextMonth){
            monthDayCount=0;
            if (position + 1< trendLines.size()){
                ITrendLine mbean = trendLines.get(position+1);
                mbean.setxTime(mbean.getDay().substring(0,7));
            }
        }
    }

    /**
     * 计算涨跌额与涨跌幅
     */
    public final void calcChangeRates(List<ITrendLine> fundBeans){
        float change;
        float cv;
        float prevCv;
        ITrendLine prevBean;
        ITrendLine bean;
        String display;
        // Resetting both month counters lets each full recomputation place markers from scratch.
        lastMonth = 0;
        monthDayCount = 0;
        // Walks from the last index down to 0. Every item but index 0 gets change = its value
        // minus the previous index's value, and ratio = change over that previous value: 1.25 then
        // 1.30 gives change 0.05 and ratio about 0.04; a previous value of 0 gives ratio 0. Index
        // 0 keeps its existing values.
        for (int i=fundBeans.size()-1;i>=0;i--) {
            bean = fundBeans.get(i);
            updateMonthMarker(i, bean);

            if (i>0){
                prevBean = fundBeans.get(i-1);
                cv = bean.getCv();
                prevCv = prevBean.getCv();
                change = cv - prevCv;
                display = prevCv == 0 ? "0" : new BigDecimal(change / prevCv).toPlainString();
                bean.setChange(change);
                bean.setChangeRange(TextFormat.parseFloatSafe(display));
            }
        }
    }



    /**
     * 基金净值
     */
    public final void appendTrendLines(List<JjjzBean> dataList) {
        // A null page changes nothing.
        if (dataList == null)
            return;
        // The new page goes in front, then changes are recomputed over the whole list because the
        // item that was at index 0 now has a predecessor; only the first dataList.size() items,
        // the new page, reach the adapter.
        trendLines.addAll(0, dataList);
        calcChangeRates(trendLines);
        updateTrendLines(trendLines.subList(0, dataList.size()));
    }

    public void showTrendLines(List<JjjzBean> dataList, boolean isLoadMore) {
        // Responses arriving after the fragment is detached are dropped.
        if (!isAdded())
            return;
        if (isLoadMore) {
            appendTrendLines(dataList);
        } else {
            if (dataList != null && dataList != null && dataList.size() > 0) {
                // A fresh load replaces everything, then the page's last item supplies the
                // landscape header's initial values.
                trendLines.clear();
                appendTrendLines(dataList);
                JjjzBean bean = dataList.get(dataList.size() - 1);
                this.reportLandscapeInfo(bean.getDay(), bean.getCv() + "", bean.getChange() + "", bean.getChangeRange() + "");

            } else {
                // An empty first load shows the no-data text.
                this.chartView.setNoDataText("暂无数据");
                this.chartView.invalidate();
            }
        }
    }


    public void requestData(final boolean isLoadMore) {
        ApiRequest request = new ApiRequest();
        request.load(host, StockDetailApi.class, 1);
        // The loading state is cancelable only for the first load, not for load-more pages.
        request.setLoadingCancelable(!isLoadMore);
        // Fetches fund net-value history for stockCode and requestTime, subscribed on the RxJava
        // io scheduler.
        request.execute(new HttpCallback<List<JjjzBean>>() {
            @Override
            public void onSuccess(List<JjjzBean> dataList) {
                if (dataList.size()>0) {
                    // The first trade date of the response becomes the cursor for the next
                    // load-more request.
                    requestTime = dataList.get(0).getTradeDate();
                    showTrendLines(dataList, isLoadMore);
                }else{
                    // An empty response clears hasData: with nothing loaded the no-data text
                    // appears, otherwise load-more is switched off so no further pages are asked
                    // for.
                    hasData = false;
                    if (trendLines != null && trendLines.isEmpty()) {
                        chartView.setNoDataText("暂无数据");
                    }else{
                        chartView.setLoadMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onError(String code, String message) {
                // Errors keep any chart already drawn; only an empty chart shows the no-data text.
                if (trendLines != null && trendLines.isEmpty()) {
                    chartView.setNoDataText("暂无数据");
                }
            }

            @Override
            public void onComplete() {

            }
        }, ((StockDetailApi)request.getResult()).getFundNavHistory(stockCode, requestTime).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }


}
