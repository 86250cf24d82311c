/*
 * Extends BaseResponseBean with one InfoListDataBean kept in body and reached through getData and
 * setData.
 */
package com.jd.jt2.app.bean;

public class InfoListResponseBean extends BaseResponseBean{

	public InfoListDataBean body;

	public InfoListDataBean getData() {
		return body;
	}

	public void setData(InfoListDataBean body) {
		this.body = body;
	}
}
