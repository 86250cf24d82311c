/*
 * Describes a GET request to usm/etfListByCategory for one page of ETFs under a secondary
 * category. The reply is parsed into USMarketEtfSubBean, whose Item type the sub-list adapter
 * displays.
 */
package h.g.a.b.e.u.usetf.request;

import android.content.Context;

import app.http.request.ParsedRequest;

import com.jd.jr.stock.market.quotes.bean.USMarketEtfSubBean;

public class USMarketEtfSubRequest extends ParsedRequest<USMarketEtfSubBean> {

	public String secondId;
	public int pageSize;
	public int pageNum;

	public USMarketEtfSubRequest(Context mContext, boolean showWaitingDialog,
								 String secondId, int pageSize, int pageNum) {
		super(mContext, showWaitingDialog);
		this.secondId = secondId;
		this.pageSize = pageSize;
		this.pageNum = pageNum;
	}

	@Override
	public String getServerUrl() {
		return "usm/etfListByCategory";
	}

	@Override
	public Object getRequest() {
		// Second id "s1", size 20 and page 1 give "secondId=s1&pageSize=20&pageNum=1", and a null
		// id is sent as "null".
		return "secondId=" + secondId +
				"&pageSize=" + pageSize +
				"&pageNum=" + pageNum;
	}

	@Override
	public Class<USMarketEtfSubBean> getParserClass() {
		return USMarketEtfSubBean.class;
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
