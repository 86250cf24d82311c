/*
 * Extends BaseResponseBean with a data list of CourseItemBean. getData and setData read and
 * replace that list reference directly.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class CourseDataResponseBean extends BaseResponseBean {
	public List<CourseDataBean.CourseItemBean> getData() {
		return data;
	}

	public void setData(List<CourseDataBean.CourseItemBean> data) {
		this.data = data;
	}

	public List<CourseDataBean.CourseItemBean> data;
}
