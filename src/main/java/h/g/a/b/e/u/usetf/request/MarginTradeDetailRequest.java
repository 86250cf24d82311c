/*
 * Describes a GET request to m/margintradedetail for one page of margin-trade detail for a code,
 * using a fixed page size of 20. The reply is parsed into MarginTradeItemBean.
 */
package h.g.a.b.e.u.usetf.request;

import android.content.Context;

import app.http.request.ParsedRequest;

import com.jd.jr.stock.market.quotes.bean.MarginTradeItemBean;

public class MarginTradeDetailRequest extends ParsedRequest<MarginTradeItemBean> {
    public String code;
    public int pageNum;
    public int pageSize;
    /**
     * The page number comes before the code in this signature, and the page size cannot be set by
     * callers.
     */
    public MarginTradeDetailRequest(Context mContext, int num, String
            code, boolean showWaitingDialog) {
        super(mContext, showWaitingDialog);
        this.code = code;
        this.pageNum = num;
        this.pageSize = 20;
    }

    @Override
    public String getServerUrl() {
        return "m/margintradedetail";
    }

    @Override
    public Object getRequest() {
        // %s prints the ints in decimal. Code "X" on page 2 gives "code=X&pageSize=20&pageNum=2".
        return String.format("code=%s&pageSize=%s&pageNum=%s", code, pageSize, pageNum);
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
