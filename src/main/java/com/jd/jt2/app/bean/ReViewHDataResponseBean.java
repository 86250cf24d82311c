/*
 * Extends BaseResponseBean with a data list of ReViewHDataBean entries, exposed through getData
 * and setData.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class ReViewHDataResponseBean extends BaseResponseBean {
  public List<ReViewHDataBean> data;

  public List<ReViewHDataBean> getData() {
    return data;
  }

  public void setData(List<ReViewHDataBean> data) {
    this.data = data;
  }
}
