/*
 * Asks the trade status endpoint about the given receive code, without a progress indicator, and
 * parses the reply as a TradeStatusBean.
 */
package app.http.request;

import android.content.Context;

import app.common.util.StringUtils;
import com.jd.jr.stock.core.bean.TradeStatusBean;

public class TradeStatusRequest extends ParsedRequest<TradeStatusBean> {
    public String receiveCode;

    public TradeStatusRequest(Context context, String receiveCode) {
        super(context, false);
        this.receiveCode = receiveCode;
    }

    @Override
    public Object getRequest() {
        // A blank code yields a null request, which ParsedRequest turns into an empty parameter
        // map, so the call goes out without receiveCode.
        return StringUtils.isBlank(receiveCode) ? null : "receiveCode=" + receiveCode;
    }

    @Override
    public Class<TradeStatusBean> getParserClass() {
        return TradeStatusBean.class;
    }

    @Override
    public String getServerUrl() {
        return "check/getTradeStatus";
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public boolean isForceHttps() {
        return false;
    }

}
