/*
 * Describes a GET request for one stock's profit-and-loss statement. The stored code becomes the
 * query "code=<code>", and the ParsedRequest base parses the reply into HKStockFinanceProfitBean
 * without forcing HTTPS.
 */
package app.hk.detail.finance;

import android.content.Context;

import com.jd.jr.stock.market.detail.hk.bean.HKStockFinanceProfitBean;

import app.http.request.ParsedRequest;

public class FinanceProfitRequest extends ParsedRequest<HKStockFinanceProfitBean> {

    public String code;

    public FinanceProfitRequest(Context context, String code) {
        super(context, false);
        this.code = code;
    }

    @Override
    public String getServerUrl() {
        return "stock/finance/profit-loss";
    }

    @Override
    public Class<HKStockFinanceProfitBean> getParserClass() {
        return HKStockFinanceProfitBean.class;
    }

    @Override
    public String getRequest() {
        // For code "00700" the query is "code=00700". The value is not encoded, and null gives
        // "code=null".
        return new StringBuffer().append("code=").append(code).toString();
    }

    @Override
    public String getRequestType() {
        return "GET";// get请求
    }

    @Override
    public boolean isForceHttps() {
        return false;
    }
}
