/*
 * Describes a GET request to usstock/getETFSameCategory for ETFs in the same category as a code,
 * parsed into USStockETFSameCategoryBean. The code is sent as the only query parameter.
 */
package app.usstock.detail.request;

import android.content.Context;

import app.http.request.ParsedRequest;

import com.jd.jr.stock.market.detail.us.bean.USStockETFSameCategoryBean;

public class UsStockEtfSameCategoryRequest extends ParsedRequest<USStockETFSameCategoryBean> {
    public String uniqueCode;

    public UsStockEtfSameCategoryRequest(Context host, boolean showDialog,String uniqueCode) {
        // showDialog is passed through and the third parent argument is fixed at false.
        super(host, showDialog, false);
        this.uniqueCode = uniqueCode;
    }

    @Override
    public String getServerUrl() {
        return "usstock/getETFSameCategory";
    }

    @Override
    public boolean isForceHttps() {
        return false;
    }

    @Override
    public Class<USStockETFSameCategoryBean> getParserClass() {
        return USStockETFSameCategoryBean.class;
    }

    @Override
    public Object getRequest() {
        // The field is sent under the key code rather than uniqueCode; a null value becomes the
        // text null.
        return String.format("code=%s", uniqueCode);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }
}
