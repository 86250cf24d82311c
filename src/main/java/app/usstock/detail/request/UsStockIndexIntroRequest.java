/*
 * Describes a GET request to usstock/getUsIndex for index details, parsed into
 * USStockIndexIntroBean. The code given to the constructor is sent as the only query parameter.
 */
package app.usstock.detail.request;

import android.content.Context;

import app.http.request.ParsedRequest;

import com.jd.jr.stock.market.detail.us.bean.USStockIndexIntroBean;

/**
 * 美股指数详情接口
 */
public class UsStockIndexIntroRequest extends ParsedRequest<USStockIndexIntroBean> {
    public String uniqueCode;

    public UsStockIndexIntroRequest(Context host, boolean showDialog, String uniqueCode) {
        // This request uses the two-argument parent constructor, unlike the other requests here.
        super(host, showDialog);
        this.uniqueCode = uniqueCode;
    }

    @Override
    public String getServerUrl() {
        return "usstock/getUsIndex";
    }

    @Override
    public boolean isForceHttps() {
        return false;
    }

    @Override
    public Class<USStockIndexIntroBean> getParserClass() {
        return USStockIndexIntroBean.class;
    }

    @Override
    public Object getRequest() {
        // The field is sent under the key code; a null value is formatted as the text null.
        return String.format("code=%s", uniqueCode);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }
}
