/*
 * Describes a GET request to usstock/ETFSerch that sends a result string with paging. The reply is
 * parsed into USFilterEtfBean.
 */
package h.g.a.b.e.u.usetf.request;

import android.content.Context;

import app.http.request.ParsedRequest;

import com.jd.jr.stock.market.quotes.bean.USFilterEtfBean;

public class USFilterEtfRequest extends ParsedRequest<USFilterEtfBean> {

	public String result;
	public int pageSize;
	public int pageNum;

	/**
	 * pageSize comes before pageNum here, the same order as in the query.
	 */
	public USFilterEtfRequest(Context mContext,
			boolean showWaitingDialog, String result, int pageSize, int pageNum) {
		super(mContext, showWaitingDialog);
		this.result = result;
		this.pageSize = pageSize;
		this.pageNum = pageNum;
	}

	@Override
	public String getServerUrl() {
		return "usstock/ETFSerch";
	}

	@Override
	public Class<USFilterEtfBean> getParserClass() {
		return USFilterEtfBean.class;
	}

	@Override
	public boolean isForceHttps() {
		return false;
	}

	@Override
	public String getRequestType() {
		return "GET";
	}

	@Override
	public Object getRequest() {
		// result is put in as given, without encoding, so its characters become part of the query.
		return "result=" + result + "&pageSize=" + pageSize + "&pageNum=" + pageNum;
	}
}
