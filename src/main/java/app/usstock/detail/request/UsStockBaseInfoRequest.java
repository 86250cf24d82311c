/*
 * Describes a GET request to usStockInfo/baseInfo for one stock's base information, parsed into
 * USStockDetailBaseInfoBean. The code given to the constructor is sent as the only query
 * parameter.
 */
package app.usstock.detail.request;

import android.content.Context;

import app.http.request.ParsedRequest;

import com.jd.jr.stock.market.detail.us.bean.USStockDetailBaseInfoBean;

public class UsStockBaseInfoRequest extends ParsedRequest<USStockDetailBaseInfoBean> {
    public String uniqueCode;

    public UsStockBaseInfoRequest(Context host, boolean showDialog, String uniqueCode) {
        // showDialog is passed through while the third parent argument is fixed at false.
        super(host, showDialog, false);
        this.uniqueCode = uniqueCode;
    }

    @Override
    public String getServerUrl() {
        return "usStockInfo/baseInfo";
    }

    @Override
    public boolean isForceHttps() {
        return false;
    }

    @Override
    public Class<USStockDetailBaseInfoBean> getParserClass() {
        return USStockDetailBaseInfoBean.class;
    }

    @Override
    public Object getRequest() {
        // The code is inserted as it is; a null code produces uniqueCode=null through
        // String.format.
        return String.format("uniqueCode=%s", uniqueCode);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }
}
