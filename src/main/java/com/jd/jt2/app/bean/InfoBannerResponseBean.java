/*
 * Extends BaseResponseBean with a list of InfoBannerBean.InfoBanner held in the field list.
 * getData and setData read and replace that field.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class InfoBannerResponseBean extends BaseResponseBean {

	public List<InfoBannerBean.InfoBanner> getData() {
		return list;
	}

	public void setData(List<InfoBannerBean.InfoBanner> list) {
		this.list = list;
	}

	public List<InfoBannerBean.InfoBanner> list;

}
