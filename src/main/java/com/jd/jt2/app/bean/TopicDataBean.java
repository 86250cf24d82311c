/*
 * Groups a list of ReViewHDataBean entries under a data type and a title, with plain getters and
 * setters.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class TopicDataBean {

  public String dataType;
  public String title;
  public List<ReViewHDataBean> rvHData;

  /**
   * Keeps the given list reference, so changes the caller makes to it later appear through
   * getRvHData.
   */
  public TopicDataBean(String dataType, String title,
      List<ReViewHDataBean> rvHData) {
    this.dataType = dataType;
    this.title = title;
    this.rvHData = rvHData;
  }

  public String getDataType() {
    return dataType;
  }

  public List<ReViewHDataBean> getRvHData() {
    return rvHData;
  }

  public String getTitle() {
    return title;
  }

  public void setDataType(String dataType) {
    this.dataType = dataType;
  }

  public void setRvHData(List<ReViewHDataBean> rvHData) {
    this.rvHData = rvHData;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
