/*
 * Extends BaseResponseBean with a data list of DataCenterItemBean. getData and setData read and
 * replace that same list reference.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class DataCenterResponseBean extends BaseResponseBean {
	public List<DataCenterBean.DataCenterItemBean> getData() {
		return data;
	}

	public void setData(List<DataCenterBean.DataCenterItemBean> data) {
		this.data = data;
	}

	public List<DataCenterBean.DataCenterItemBean> data;
}
