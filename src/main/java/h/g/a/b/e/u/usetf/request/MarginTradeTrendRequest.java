/*
 * Describes a GET request to m/margintrend for margin trend data. It has the same optional cdate
 * rule as the totals request but a different endpoint and MarginTradeTrendBean.
 */
package h.g.a.b.e.u.usetf.request;

import android.content.Context;

import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.http.request.ParsedRequest;

import com.jd.jr.stock.market.quotes.bean.MarginTradeTrendBean;

public class MarginTradeTrendRequest extends ParsedRequest<MarginTradeTrendBean> {

    public String date;

    public MarginTradeTrendRequest(Context mContext, boolean showWaitingDialog, String date) {
        super(mContext, showWaitingDialog);
        this.date = date;
    }

    @Override
    public String getServerUrl() {
        return "m/margintrend";
    }

    @Override
    public Object getRequest() {
        // A null, empty or blank date sends the request without parameters.
        if (StringUtils.isBlank(date)) {
            return null;
        }
        // The only parameter is cdate, set to the value parseDateMillis returns for the date.
        String cdate = String.format("cdate=%s", TextFormat.parseDateMillis(date));
        return cdate;
    }

    @Override
    public Class<MarginTradeTrendBean> getParserClass() {
        return MarginTradeTrendBean.class;
    }

    @Override
    public boolean isForceHttps() {
        return false;
    }

    @Override
    public String getRequestType() {
        return "GET";
    }
}
