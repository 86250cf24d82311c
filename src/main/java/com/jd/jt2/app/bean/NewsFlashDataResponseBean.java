/*
 * Extends BaseResponseBean with a data list of NewsFlashDescBean items, the same type
 * NewsFlashDataBean groups under a title.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class NewsFlashDataResponseBean extends BaseResponseBean {
  public List<NewsFlashDataBean.NewsFlashDescBean> data;

  public List<NewsFlashDataBean.NewsFlashDescBean> getData() {
    return data;
  }

  public void setData(List<NewsFlashDataBean.NewsFlashDescBean> data) {
    this.data = data;
  }
}
