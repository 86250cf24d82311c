/*
 * Describes a GET request for one page of the historical mutual fund list, parsed into
 * HistoryFundsListBean.
 */
package stock.history.funds;

import android.content.Context;

import com.jd.jr.stock.market.bean.HistoryFundsListBean;

import app.http.request.ParsedRequest;

/**
 * 历史涨跌基金
 *
 */
public class HistoryFundsRequest extends ParsedRequest<HistoryFundsListBean> {
    //页码
    public int pageNum;
    //每页数据量
    public int pageSize;
    //市场
    public String marketType;

    /**
     * useCache is passed to ParsedRequest unchanged; the paging and market values are kept for
     * getRequest.
     */
    public HistoryFundsRequest(Context ctx, boolean useCache, int pageNum, int pageSize, String marketType) {
        super(ctx, useCache);
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.marketType = marketType;
    }

    @Override
    public Class<HistoryFundsListBean> getParserClass() {
        return HistoryFundsListBean.class;
    }

    @Override
    public Object getRequest() {
        // Builds the query in a fixed order; for pageNum 2, marketType X and pageSize 20 it gives
        // pageNum=2&marketType=X&pageSize=20.
        StringBuilder builder = new StringBuilder();
        //页码
        builder.append("pageNum=").append(pageNum);

        //市场
        builder.append("&marketType=").append(marketType);
        //每页个数
        if (0 != pageSize) {
            // A pageSize of 0 leaves this parameter out, so the query then carries only page and
            // market.
            builder.append("&pageSize=").append(pageSize);
        }
        return builder.toString();
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    /**
     * 初始化 URL
     *
     * @return
     */
    @Override
    public String getServerUrl() {
        return "mutual/history_mutual";
    }


    @Override
    public boolean isForceHttps() {
        return false;
    }
}
