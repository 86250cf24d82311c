/*
 * Describes a GET request to usstockdetail/usStocks.html for a ranked, paged list of US stocks,
 * parsed into USMarketStockChangeTopListBean and saved to cache. The four values given to the
 * constructor are turned into a query string by getRequest.
 */
package app.usstock.detail.request;

import android.content.Context;

import app.http.request.ParsedRequest;

import com.jd.jr.stock.market.detail.us.bean.USMarketStockChangeTopListBean;

public class UsMarketStockChangeTopListRequest extends ParsedRequest<USMarketStockChangeTopListBean> {
    public int num;
    public int pageNum;
    public int pageSize;
    /**
     * Sent to the server under the key sort, not sortType.
     */
    public int sortType;

    public UsMarketStockChangeTopListRequest(Context host, boolean showDialog,int num, int pageNum, int pageSize, int sortType) {
        // showDialog is passed through and the third parent argument is fixed at false.
        super(host, showDialog, false);

        this.num = num;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.sortType = sortType;
    }

    @Override
    public String getServerUrl() {
        return "usstockdetail/usStocks.html";
    }

    @Override
    public boolean isForceHttps() {
        return false;
    }

    @Override
    public Class<USMarketStockChangeTopListBean> getParserClass() {
        return USMarketStockChangeTopListBean.class;
    }

    @Override
    public boolean isSaveCache() {
        // Responses for this request are saved to cache.
        return true;
    }

    @Override
    public Object getRequest() {
        // Builds the query in a fixed order; for example num 10, pageNum 1, pageSize 0, sortType 2
        // gives num=10&pageNum=1&sort=2.
        StringBuilder sb = new StringBuilder();
        sb.append("num=");
        sb.append(num);
        sb.append("&pageNum=");
        sb.append(pageNum);
        sb.append("&sort=");
        sb.append(sortType);
        // A zero pageSize leaves the parameter out entirely.
        if (pageSize != 0) {
            sb.append("&pageSize=");
            sb.append(pageSize);
        }

        return sb.toString();
    }

    @Override
    public String getRequestType() {
        return "GET";
    }
}
