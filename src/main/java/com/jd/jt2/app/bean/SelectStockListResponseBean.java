/*
 * Extends BaseResponseBean with a list of SelectStockListBean held in the field list, exposed
 * through getData and setData.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class SelectStockListResponseBean extends BaseResponseBean {

  public List<SelectStockListBean> list;

  public List<SelectStockListBean> getData() {
    return list;
  }

  public void setData(List<SelectStockListBean> list) {
    this.list = list;
  }
}
