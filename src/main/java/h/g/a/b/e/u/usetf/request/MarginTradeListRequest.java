/*
 * Describes a GET request to m/margintradelist for one page of 20 margin-trade rows, optionally
 * for a given date. The reply uses the same MarginTradeItemBean as the detail request.
 */
package h.g.a.b.e.u.usetf.request;

import android.content.Context;

import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.http.request.ParsedRequest;

import com.jd.jr.stock.market.quotes.bean.MarginTradeItemBean;

public class MarginTradeListRequest extends ParsedRequest<MarginTradeItemBean> {
    public int pageNum;
    public int pageSize;
    public String date;

    public MarginTradeListRequest(Context mContext, boolean showWaitingDialog, int num, String
            date) {
        super(mContext, showWaitingDialog);
        this.pageNum = num;
        this.pageSize = 20;
        this.date = date;
    }

    @Override
    public String getServerUrl() {
        return "m/margintradelist";
    }

    @Override
    public Object getRequest() {
        // A null, empty or blank date leaves out cdate and sends only paging, for example
        // "pageSize=20&pageNum=1".
        if (StringUtils.isBlank(date)) {
            return String.format("pageSize=%s&pageNum=%s", pageSize, pageNum);
        }
        // The date is sent as the value TextFormat.parseDateMillis returns for it, placed after
        // the paging fields.
        return String.format("pageSize=%s&pageNum=%s&cdate=%s", pageSize, pageNum, TextFormat
                .parseDateMillis(date));
    }

    @Override
    public Class<MarginTradeItemBean> getParserClass() {
        return MarginTradeItemBean.class;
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
