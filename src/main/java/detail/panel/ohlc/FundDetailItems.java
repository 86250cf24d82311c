/*
 * Shows a quote summary for a fund: six price and volume cells from the quote, then net values,
 * scale, share count, discount rate and setup date. All of these except the discount rate come
 * from a fund info bean fetched over the network. bindQuote fills the cells directly once fundInfo
 * is cached; otherwise it calls loadFundInfo, whose success callback caches the bean and then
 * fills. On error nothing is cached and fillFundItems returns early on a null bean, so the cells
 * stay as they were and the next bindQuote requests again.
 */
package detail.panel.ohlc;

import android.content.Context;
import android.view.View;

import app.net.request.ApiRequest;
import net.callback.HttpCallback;
import market.api.StockApi;
import app.stock.detail.chart.StockSummaryView;
import detail.state.DetailState;
import com.jd.jr.stock.market.bean.FundBasicInfoBean;
import com.jd.jr.stock.market.bean.FundQtBean;
import com.jd.jr.stock.market.detail.bean.QtBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称       基金 <br>
 */

public class FundDetailItems extends StockSummaryView {

    /**
     * Stays null until a request succeeds. It also becomes null if the success callback delivers
     * null data, which sends the next bindQuote back to loadFundInfo.
     */
    public FundBasicInfoBean fundInfo;

    public FundDetailItems(Context context, DetailState state, View view) {
        super(context, state, view);
    }

    @Override
    public String[] getColumnNames() {
        return new String[]{"今开", "最高", "成交量", "昨收", "最低", "成交额",
                "单位净值", "累计净值", "基金规模", "基金份额", "折价率", "成立日期"};
    }

    public final void loadFundInfo(final QtBean quote) {
        ApiRequest<StockApi> apiRequest = new ApiRequest<>();
        apiRequest.load(context, StockApi.class, 1);
        apiRequest.setLoadingCancelable(true);
        // The request built from getFundBasicInfo with config.getCode() is subscribed on the
        // RxJava io scheduler. The callbacks use the quote captured when loadFundInfo was called,
        // not any later one.
        apiRequest.execute(new HttpCallback<FundBasicInfoBean>() {
            @Override
            public void onSuccess(FundBasicInfoBean data) {
                // Caching comes before filling, so a bindQuote that runs afterwards takes the
                // direct path.
                setFundInfo(FundDetailItems.this, data);
                updateFundItems(FundDetailItems.this, quote, data);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // Passing null makes fillFundItems return at once, so a failed request changes no
                // cells.
                updateFundItems(FundDetailItems.this, quote, null);
            }

            @Override
            public void onComplete() {

            }

        }, apiRequest.getResult().getFundBasicInfo(config.getCode()).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    @Override
    public void bindQuote(QtBean quote) {
        // Nothing tracks a request in flight, so each bindQuote before the first success starts
        // another request.
        if (fundInfo != null)
            fillFundItems(quote, fundInfo);
        else
            loadFundInfo(quote);
    }

    public final void fillFundItems(QtBean quote, FundBasicInfoBean fundInfo) {
        if (fundInfo == null)
            return;
        List<String> items = new ArrayList<>();
        items.add(formatValue(quote.getString("open")));
        updateLineColor(items.size() - 1, quote.getString("open"), quote.getString("preClose"));
        items.add(formatValue(quote.getString("high")));
        updateLineColor(items.size() - 1, quote.getString("high"), quote.getString("preClose"));
        items.add(formatValue(quote.getString("volume")));
        items.add(formatValue(quote.getString("preClose")));
        items.add(formatValue(quote.getString("low")));
        updateLineColor(items.size() - 1, quote.getString("low"), quote.getString("preClose"));
        items.add(formatValue(quote.getString("turnover")));
        // The fund data inside the bean can itself be null; each fund cell then shows "- -"
        // instead of calling formatValue.
        FundQtBean bean = fundInfo.getFundData();
        items.add(bean == null ? "- -" : formatValue(bean.getUnitNet()));
        items.add(bean == null ? "- -" : formatValue(bean.getCumuNet()));
        items.add(bean == null ? "- -" : formatValue(bean.getFNav()));
        items.add(bean == null ? "- -" : formatValue(bean.getFShare()));
        // The discount rate comes from the quote, not the fund bean, so it is formatted even when
        // the fund data is null.
        items.add(formatValue(quote.getString("zheJiaLv")));
        items.add(bean != null ? formatValue(bean.getFSetupDate()) : "- -");
        setRowValues(items);
    }

    /**
     * Static helper used by the anonymous callback; it stores the bean on the given instance and
     * returns its argument unchanged.
     */
    public static FundBasicInfoBean setFundInfo(FundDetailItems fundDetailItems, FundBasicInfoBean data) {
        fundDetailItems.fundInfo = data;
        return data;
    }

    public static void updateFundItems(FundDetailItems fundDetailItems, QtBean quote, FundBasicInfoBean fundInfo) {
        fundDetailItems.fillFundItems(quote, fundInfo);
    }
}
