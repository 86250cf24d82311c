/*
 * Builds the GET query for usm/etfFundList from optional first and second category ids, a sort and
 * paging. The reply is parsed into USMarketStockChangeTopListBean.
 */
package h.g.a.b.e.u.usetf.request;

import android.content.Context;
import android.text.TextUtils;

import app.http.request.ParsedRequest;

import com.jd.jr.stock.market.detail.us.bean.USMarketStockChangeTopListBean;

/**
 * ETF基金列表
 * usm/etfFundList
 */
public class USEtfFundListRequest extends
		ParsedRequest<USMarketStockChangeTopListBean> {

	public String firstId;
	public String secondId;
	public int sort;
	public int pageNum;
	public int pageSize;

	public USEtfFundListRequest(Context mContext, boolean showWaitingDialog, int mPageNum,
								String firstId, String secondId, int sort) {
		super(mContext, showWaitingDialog);
		this.pageNum = mPageNum;
		// The page size is fixed at 1000 and cannot be changed by callers.
		this.pageSize = 1000;
		this.firstId = firstId;
		this.secondId = secondId;
		this.sort = sort;
	}

	@Override
	public String getServerUrl() {
		return "usm/etfFundList";
	}

	@Override
	public Object getRequest() {
		// Each later part starts with "&", so an empty firstId makes the query begin with "&".
		// Second id "b", sort 1 and page 1 give "&secondId=b&sort=1&pageNum=1&pageSize=1000".
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(firstId)) {
			sb.append("firstId=").append(firstId);
		}
		if (!TextUtils.isEmpty(secondId)) {
			sb.append("&secondId=").append(secondId);
		}
		// sort and paging are always sent, so 0 values appear as "=0".
		sb.append("&sort=").append(sort);
		sb.append("&pageNum=").append(pageNum);
		sb.append("&pageSize=").append(pageSize);
		return sb.toString();
	}

	@Override
	public Class<USMarketStockChangeTopListBean> getParserClass() {
		return USMarketStockChangeTopListBean.class;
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
