/*
 * Describes a GET request for one stock's balance sheet. The constructor stores the stock code,
 * and getRequest renders it as the query "code=<code>". getParserClass tells the ParsedRequest
 * base to parse the reply into HKStockFinanceBalanceBean, and HTTPS is not forced.
 */
package app.hk.detail.finance;

import android.content.Context;

import com.jd.jr.stock.market.detail.hk.bean.HKStockFinanceBalanceBean;

import app.http.request.ParsedRequest;

public class FinanceBalanceRequest extends ParsedRequest<HKStockFinanceBalanceBean> {

    public String code;

    public FinanceBalanceRequest(Context context, String code) {
        super(context, false);
        this.code = code;
    }

    @Override
    public String getServerUrl() {
        return "stock/finance/balance-sheet";
    }

    @Override
    public Class<HKStockFinanceBalanceBean> getParserClass() {
        return HKStockFinanceBalanceBean.class;
    }

    @Override
    public String getRequest() {
        // A null code is appended as the text "null", giving "code=null".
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
