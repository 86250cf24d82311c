/*
 * Describes a paged GET request for a stock's news list, whose reply the ParsedRequest base parses
 * into HKStockNewsBean. Code, page and page size sit in public fields and are read when getRequest
 * builds the query, and toastError goes straight to the base constructor.
 */
package app.hk.detail.finance;

import android.content.Context;

import com.jd.jr.stock.market.detail.hk.bean.HKStockNewsBean;

import app.http.request.ParsedRequest;

public class NewsRequest extends ParsedRequest<HKStockNewsBean> {

    public String code;

    public int page;

    public int pageSize;

    public NewsRequest(Context context, boolean toastError, String code, int page, int pageSize) {
        super(context, toastError);
        this.code = code;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public String getServerUrl() {
        return "stock/info/news/list";
    }

    @Override
    public Class<HKStockNewsBean> getParserClass() {
        return HKStockNewsBean.class;
    }

    @Override
    public String getRequest() {
        // Code 00700, page 2 and size 20 give "code=00700&p=2&ps=20". Fields changed after
        // construction show up in the next call.
        return "code=" + code + "&p=" + page + "&ps=" + pageSize;
    }

    @Override
    public String getRequestType() {
        return "GET";// get请求
    }

    @Override
    public boolean isForceHttps() {
        return false;
    }
}
