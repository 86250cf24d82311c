/*
 * GET request to usstockdetail/stockListByM_V2 listing stocks for a unique code in a given sort
 * order, parsed into a MarketStockListByMBean, with HTTPS not forced.
 */
package detail.request;

import android.content.Context;

import com.jd.jr.stock.market.detail.custom.bean.MarketStockListByMBean;

import app.http.request.ParsedRequest;

public class StockListByMRequest extends ParsedRequest<MarketStockListByMBean> {
    public String uniqueCode;
    public int sortWord;

    public StockListByMRequest(Context context, boolean showProgress, String uniqueCode, int sortWord) {
        super(context, showProgress);
        this.uniqueCode = uniqueCode;
        this.sortWord = sortWord;
    }

    @Override
    public boolean isForceHttps() {
        return false;
    }

    @Override
    public String getServerUrl() {
        return "usstockdetail/stockListByM_V2";
    }

    @Override
    public Class<MarketStockListByMBean> getParserClass() {
        return MarketStockListByMBean.class;
    }

    @Override
    public String getRequest() {
        // The page size is fixed at 100 rather than taken from the caller. For uniqueCode "A1" and
        // sortWord 2 the query is "uniqueCode=A1&sortWord=2&pageSize=100"; values are not
        // URL-encoded.
        StringBuilder sb = new StringBuilder();
        sb.append("uniqueCode=").append(uniqueCode);
        sb.append("&sortWord=").append(sortWord);
        sb.append("&pageSize=").append(100);
        return sb.toString();
    }

    @Override
    public String getRequestType() {
        return "GET";
    }
}
