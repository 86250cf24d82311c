/*
 * Sends a stock price reminder to remind/save as a GET query built from the bean's data, and
 * parses the reply into a StockPriceRemindBean.
 */
package detail.request;

import android.content.Context;

import com.jd.jr.stock.market.detail.custom.bean.StockPriceRemindBean;

import app.http.request.ParsedRequest;

public class StockPriceRemindSaveRequest extends ParsedRequest<StockPriceRemindBean> {
    public StockPriceRemindBean remindBean;

    public StockPriceRemindSaveRequest(Context context, boolean showProgress, StockPriceRemindBean remindBean) {
        super(context, showProgress);
        this.remindBean = remindBean;
    }

    @Override
    public Class<StockPriceRemindBean> getParserClass() {
        return StockPriceRemindBean.class;
    }

    @Override
    public String getServerUrl() {
        return "remind/save";
    }

    @Override
    public boolean isForceHttps() {
        return false;
    }

    @Override
    public String getRequest() {
        // With a null bean or null data no query is built and null is returned.
        if (remindBean != null && remindBean.data != null) {
            StockPriceRemindBean.DataBean data = remindBean.data;
            StringBuilder builder = new StringBuilder();
            builder.append("id=");
            // An id of zero or below leaves the value empty, so the query starts
            // "id=&stockCode=…", a form the server can read as a new entry rather than an update.
            if (data.id > 0) {
                builder.append(data.id);
            }
            builder.append("&stockCode=" + data.stockCode);
            builder.append("&disableAll=" + data.disableAll);
            builder.append("&disableHigh=" + data.disableHigh);
            builder.append("&disableLow=" + data.disableLow);
            builder.append("&disableRange=" + data.disableRange);
            // high, low and range go through the bean's getters, while the disable flags are read
            // straight from its fields.
            builder.append("&high=" + data.getHigh());
            builder.append("&low=" + data.getLow());
            builder.append("&range=" + data.getRange());
            return builder.toString();
        }
        return null;
    }

    @Override
    public String getRequestType() {
        return "GET";
    }
}
