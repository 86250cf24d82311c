/*
 * Extends BaseResponseBean with a list of StockListBean rows held in the field list, exposed
 * through getData and setData.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class StockListResponseBean extends BaseResponseBean {

  public List<StockListBean> list;

  public List<StockListBean> getData() {
    return list;
  }

  public void setData(List<StockListBean> list) {
    this.list = list;
  }
}
