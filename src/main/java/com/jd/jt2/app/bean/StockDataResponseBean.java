/*
 * Extends BaseResponseBean with a data list of StockItemBean items, the type StockDataBean groups
 * under a title.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class StockDataResponseBean extends BaseResponseBean{

  public List<StockDataBean.StockItemBean> data;


  public List<StockDataBean.StockItemBean> getData() {
    return data;
  }

  public void setData(List<StockDataBean.StockItemBean> data) {
    this.data = data;
  }


}
