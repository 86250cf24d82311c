/*
 * Extends BaseResponseBean with a list of InfoRedisBean held in infoListCache. getData and setData
 * read and replace that field.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class InfoRedisResponseBean extends BaseResponseBean {

	public List<InfoRedisBean> getData() {
		return infoListCache;
	}

	public void setData(List<InfoRedisBean> infoListCache) {
		this.infoListCache = infoListCache;
	}

	public List<InfoRedisBean> infoListCache;

}
