/*
 * Describes a GET request to m/blockTrade for a block-trading list, with an optional date sent as
 * epoch milliseconds. The reply is parsed into BlockTradingListBean.
 */
package h.g.a.b.e.u.usetf.request;

import android.content.Context;
import android.text.TextUtils;

import app.common.util.TextFormat;
import app.http.request.ParsedRequest;

import com.jd.jr.stock.market.quotes.bean.BlockTradingListBean;

public class BlockTradingListRequest extends ParsedRequest<BlockTradingListBean> {

    public String date;

    public BlockTradingListRequest(Context mContext, boolean showWaitingDialog, String date) {
        super(mContext, showWaitingDialog);
        this.date = date;
    }

    @Override
    public String getServerUrl() {
        return "m/blockTrade";
    }

    @Override
    public Object getRequest() {
        // A null or empty date sends the request with no query parameters.
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        // The date is read with the pattern yyyy-MM-dd and turned into milliseconds through
        // Date.getTime() before being sent as cdate.
        String cdate = String.valueOf(TextFormat.parseDateWith( date,
                "yyyy-MM-dd").getTime());
        return "cdate=" + cdate;
    }

    @Override
    public Class<BlockTradingListBean> getParserClass() {
        return BlockTradingListBean.class;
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
