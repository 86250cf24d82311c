/*
 * Builds the GET query for usm/getTopBlockWithSort, sending a sort word and optional paging. The
 * reply is parsed into MarketOrderedListBean.
 */
package h.g.a.b.e.u.usetf.request;

import android.content.Context;

import app.http.request.ParsedRequest;

import com.jd.jr.stock.market.quotes.bean.MarketOrderedListBean;

/**
 * 排序列表{@link MarketOrderedListBean}接口
 * {@see usm/getTopBlockWithSort}
 */
public class MarketOrderedListRequest extends ParsedRequest<MarketOrderedListBean> {

    /**
     * sortWord is always sent, while pageNum and pageSize are sent only when nonzero.
     */
    public String sortWord;
    public int pageNum;
    public int pageSize;

    public MarketOrderedListRequest(Context context, boolean showWaitingDialog, String sortWord, int pageNum, int pageSize) {
        super(context, showWaitingDialog);
        this.sortWord = sortWord;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    @Override
    public Class<MarketOrderedListBean> getParserClass() {
        return MarketOrderedListBean.class;
    }

    @Override
    public boolean isForceHttps() {
        return false;
    }

    @Override
    public String getServerUrl() {
        return "usm/getTopBlockWithSort";
    }

    @Override
    public String getRequest() {
        StringBuilder sb = new StringBuilder();
        // The sort word is appended without a null check or encoding, so null is sent as
        // "sortWord=null".
        sb.append("sortWord=")
                .append(sortWord);
        // 为0时不传分页参数
        if (pageNum != 0){
            sb.append("&pageNum=")
                    .append(pageNum);
        }
        // With pageNum 0 and pageSize 20, the result is "sortWord=X&pageSize=20", with no page
        // number.
        if (pageSize != 0){
            sb.append("&pageSize=")
                    .append(pageSize);
        }
        return sb.toString();
    }

    @Override
    public String getRequestType() {
        return "GET";
    }
}
