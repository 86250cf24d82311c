/*
 * Describes a GET request to usm/etfCategory with no parameters. The reply is parsed into
 * USEtfCategoryBean, the category tree the banner adapter searches on tap.
 */
package h.g.a.b.e.u.usetf.request;

import android.content.Context;

import app.http.request.ParsedRequest;

import com.jd.jr.stock.market.quotes.bean.USEtfCategoryBean;

public class USEtfCategoryRequest extends ParsedRequest<USEtfCategoryBean> {

	public USEtfCategoryRequest(Context mContext, boolean showWaitingDialog) {
		super(mContext, showWaitingDialog);
	}

	@Override
	public String getServerUrl() {
		return "usm/etfCategory";
	}

	@Override
	public Object getRequest() {
		// null means no query parameters are sent.
		return null;
	}

	@Override
	public Class<USEtfCategoryBean> getParserClass() {
		return USEtfCategoryBean.class;
	}

	@Override
	public boolean isForceHttps() {
		return false;
	}

	@Override
	public boolean isSaveCache() {
		return true;
	}

	@Override
	public String getRequestType() {
		return "GET";
	}
}
