/*
 * Describes a GET request to m/blockTradeDetail for one page of trade details for a single block
 * code. The reply is parsed into BlockTradingDetailBean. The constructor stores the values, and
 * getRequest later builds them into the query.
 */
package h.g.a.b.e.u.usetf.request;

import android.content.Context;

import app.http.request.ParsedRequest;

import com.jd.jr.stock.market.quotes.bean.BlockTradingDetailBean;

public class BlockTradeDetailRequest extends ParsedRequest<BlockTradingDetailBean> {

    public String blockCode;
    public int pageNum;
    public int pageSize;

    /**
     * pageSize comes before pageNum here, but the query sends pageNum first.
     */
    public BlockTradeDetailRequest(Context mContext,
                                   boolean showWaitingDialog,
                                   String blockCode,
                                   int pageSize,
                                   int pageNum) {
        super(mContext, showWaitingDialog);
        this.blockCode = blockCode;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
    }

    @Override
    public String getServerUrl() {
        return "m/blockTradeDetail";
    }

    @Override
    public Object getRequest() {
        // Values are joined without encoding. "B1", page 1, size 20 gives
        // "bcode=B1&pageNum=1&pageSize=20", and a null code sends "bcode=null".
        return "bcode=" + blockCode +
                "&pageNum=" + pageNum +
                "&pageSize=" + pageSize;
    }

    @Override
    public Class<BlockTradingDetailBean> getParserClass() {
        return BlockTradingDetailBean.class;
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
