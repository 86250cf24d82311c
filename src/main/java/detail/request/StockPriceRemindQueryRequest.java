/*
 * GET request to remind/query for one stock code, parsed into a StockPriceRemindBean; the caller
 * chooses whether progress is shown.
 */
package detail.request;

import android.content.Context;

import com.jd.jr.stock.market.detail.custom.bean.StockPriceRemindBean;

import app.http.request.ParsedRequest;

/**
 * 监控条件、价格查询
 */
public class StockPriceRemindQueryRequest extends ParsedRequest<StockPriceRemindBean> {
    public String stockCode;

    public StockPriceRemindQueryRequest(Context context, boolean showProgress, String stockCode) {
        super(context, showProgress);
        this.stockCode = stockCode;
    }

    @Override
    public Class<StockPriceRemindBean> getParserClass() {
        return StockPriceRemindBean.class;
    }

    @Override
    public String getServerUrl() {
        return "remind/query";
    }

    @Override
    public boolean isForceHttps() {
        return false;
    }

    @Override
    public String getRequest() {
        // %s turns a null stockCode into the text "null", so the query becomes "stockCode=null";
        // the code is not URL-encoded.
        return String.format("stockCode=%s", stockCode);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }
}
