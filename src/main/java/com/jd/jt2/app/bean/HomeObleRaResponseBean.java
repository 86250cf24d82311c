/*
 * Extends BaseResponseBean with a trainList of HomeObleRaItemBean. setData writes the same field
 * that getTrainList reads.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class HomeObleRaResponseBean extends BaseResponseBean {
	public List<HomeObleRaDataBean.HomeObleRaItemBean> trainList;

	public List<HomeObleRaDataBean.HomeObleRaItemBean> getTrainList() {
		return trainList;
	}

	public void setData(List<HomeObleRaDataBean.HomeObleRaItemBean> trainList) {
		this.trainList = trainList;
	}
}
