/*
 * Describes a GET request to usStockInfo/financeInfo for one stock's financial information, parsed
 * into USStockFinanceInfoBean. The code is sent as the only query parameter.
 */
package app.usstock.detail.request;

import android.content.Context;

import app.http.request.ParsedRequest;

import com.jd.jr.stock.market.detail.us.bean.USStockFinanceInfoBean;

public class UsStockFinanceInfoRequest extends ParsedRequest<USStockFinanceInfoBean> {
    public String uniqueCode;

    public UsStockFinanceInfoRequest(Context host, String uniqueCode) {
        // There is no showDialog parameter; false is always passed to the parent for it.
        super(host, false, false);
        this.uniqueCode = uniqueCode;
    }

    @Override
    public String getServerUrl() {
        return "usStockInfo/financeInfo";
    }

    @Override
    public boolean isForceHttps() {
        return false;
    }

    @Override
    public Class<USStockFinanceInfoBean> getParserClass() {
        return USStockFinanceInfoBean.class;
    }

    @Override
    public Object getRequest() {
        // A null code is written as uniqueCode=null by String.format.
        return String.format("uniqueCode=%s", uniqueCode);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }
}
