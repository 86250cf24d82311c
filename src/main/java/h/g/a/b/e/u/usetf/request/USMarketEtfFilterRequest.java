/*
 * Describes a GET request to usstock/getETFFilterRange with no parameters. The reply is parsed
 * into USMarketEtfFilterBean.
 */
package h.g.a.b.e.u.usetf.request;

import android.content.Context;

import app.http.request.ParsedRequest;

import com.jd.jr.stock.market.quotes.bean.USMarketEtfFilterBean;

/**
 * 美股列表过滤接口
 * {@see usstock/getETFFilterRange}
 */
public class USMarketEtfFilterRequest extends ParsedRequest<USMarketEtfFilterBean> {

	public USMarketEtfFilterRequest(Context mContext, boolean showWaitingDialog) {
		super(mContext, showWaitingDialog);
	}

	@Override
	public String getServerUrl() {
		return "usstock/getETFFilterRange";
	}

	@Override
	public Object getRequest() {
		// null means the request carries no query parameters.
		return null;
	}

	@Override
	public Class<USMarketEtfFilterBean> getParserClass() {
		return USMarketEtfFilterBean.class;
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
