/*
 * Extends BaseResponseBean with a list of InteractionBean held in list. getData and setData read
 * and replace that field.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class InteractionResponseBean extends BaseResponseBean {

	public List<InteractionBean> getData() {
		return list;
	}

	public void setData(List<InteractionBean> list) {
		this.list = list;
	}

	public List<InteractionBean> list;

}
