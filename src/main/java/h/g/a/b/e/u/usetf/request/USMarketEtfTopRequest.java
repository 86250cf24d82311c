/*
 * Describes a GET request to usm/getETFPM with no parameters and no waiting dialog. The reply is
 * parsed into USMarketEtfTopBean, whose Item type supplies the banner pages.
 */
package h.g.a.b.e.u.usetf.request;

import android.content.Context;

import app.http.request.ParsedRequest;

import com.jd.jr.stock.market.quotes.bean.USMarketEtfTopBean;

public class USMarketEtfTopRequest extends ParsedRequest<USMarketEtfTopBean> {

	public USMarketEtfTopRequest(Context context) {
		// Passes false, so this request never asks for a waiting dialog.
		super(context, false);
	}

	@Override
	public String getServerUrl() {
		return "usm/getETFPM";
	}

	@Override
	public Object getRequest() {
		return null;
	}

	@Override
	public Class<USMarketEtfTopBean> getParserClass() {
		return USMarketEtfTopBean.class;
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
