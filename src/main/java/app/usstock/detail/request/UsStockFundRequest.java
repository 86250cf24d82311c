/*
 * Describes a GET request to usstock/getETFPosition for position data, parsed into
 * USStockDetailFundBean. The code given to the constructor is sent as the only query parameter.
 */
package app.usstock.detail.request;

import android.content.Context;

import app.http.request.ParsedRequest;

import com.jd.jr.stock.market.detail.us.bean.USStockDetailFundBean;

/**
 * 美股股票、指数的持仓情况
 */
public class UsStockFundRequest extends ParsedRequest<USStockDetailFundBean> {
    public String uniqueCode;

    public UsStockFundRequest(Context host, boolean showDialog, String uniqueCode) {
        // showDialog is passed through and the third parent argument is fixed at false.
        super(host, showDialog, false);
        this.uniqueCode = uniqueCode;
    }

    @Override
    public String getServerUrl() {
        return "usstock/getETFPosition";
    }

    @Override
    public boolean isForceHttps() {
        return false;
    }

    @Override
    public Class<USStockDetailFundBean> getParserClass() {
        return USStockDetailFundBean.class;
    }

    @Override
    public Object getRequest() {
        // Plain concatenation, so a null code becomes uniqueCode=null.
        return "uniqueCode=" + uniqueCode;
    }

    @Override
    public String getRequestType() {
        return "GET";
    }
}
