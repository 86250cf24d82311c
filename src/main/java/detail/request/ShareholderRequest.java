/*
 * GET request to the sInfo/gdInfo path for one security's code, parsed into a ShareholderBean;
 * progress display is chosen by the caller and HTTPS is not forced.
 */
package detail.request;

import android.content.Context;

import com.jd.jr.stock.market.detail.custom.bean.ShareholderBean;

import app.http.request.ParsedRequest;

public class ShareholderRequest extends ParsedRequest<ShareholderBean> {
    public String code;

    public ShareholderRequest(Context context, boolean showProgress, String code) {
        super(context, showProgress);
        this.code = code;
    }

    @Override
    public boolean isForceHttps() {
        return false;
    }

    @Override
    public String getServerUrl() {
        return "sInfo/gdInfo";
    }

    @Override
    public Class<ShareholderBean> getParserClass() {
        return ShareholderBean.class;
    }

    @Override
    public String getRequest() {
        // The code is appended as is, with no URL encoding; a null code becomes the text "null",
        // giving "code=null".
        StringBuffer sbf = new StringBuffer();
        sbf.append("code=").append(code);
        return sbf.toString();
    }

    @Override
    public String getRequestType() {
        return "GET";
    }
}
