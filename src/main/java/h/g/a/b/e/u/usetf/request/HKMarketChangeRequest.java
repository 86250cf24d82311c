/*
 * Builds the GET query for stock/rankList/changeRange, fixing market and sending the rank type,
 * sort and optional paging. The reply is parsed into HKMarketChangeBean.
 */
package h.g.a.b.e.u.usetf.request;

import android.content.Context;

import app.http.request.ParsedRequest;

import com.jd.jr.stock.market.quotes.bean.HKMarketChangeBean;

/**
 * 港股异动榜{@link HKMarketChangeBean}接口
 * {@see stock/rankList/changeRange}
 */
public class HKMarketChangeRequest extends ParsedRequest<HKMarketChangeBean> {

    /**
     * rankType and sort are always sent, while p and pageSize are sent only when nonzero.
     */
    public int rankType;
    public int sort;
    public int p;
    public int pageSize;

    public HKMarketChangeRequest(Context context, boolean showWaitingDialog, int rankType, int sort, int p, int pageSize) {
        super(context, showWaitingDialog);
        this.rankType = rankType;
        this.sort = sort;
        this.p = p;
        this.pageSize = pageSize;
    }

    @Override
    public Class<HKMarketChangeBean> getParserClass() {
        return HKMarketChangeBean.class;
    }

    @Override
    public boolean isForceHttps() {
        return false;
    }

    @Override
    public String getServerUrl() {
        return "stock/rankList/changeRange";
    }

    /**
     * Returns String, narrowing the Object return type of the base method.
     */
    @Override
    public String getRequest() {
        StringBuilder sb = new StringBuilder();
        // market always carries the same value, so only rankType, sort and paging change between
        // calls.
        sb.append("market=")
                .append("120000")
                .append("&rankType=")
                .append(rankType)
                .append("&sort=")
                .append(sort);
        // 为0时不传分页参数
        if (p != 0){
            sb.append("&p=")
                    .append(p);
        }
        // The page size goes out under the name ps. With rankType 1, sort 0, p 0 and size 20, the
        // query is "market=120000&rankType=1&sort=0&ps=20".
        if (pageSize != 0){
            sb.append("&ps=")
                    .append(pageSize);
        }
        return sb.toString();
    }

    @Override
    public String getRequestType() {
        return "GET";
    }
}
