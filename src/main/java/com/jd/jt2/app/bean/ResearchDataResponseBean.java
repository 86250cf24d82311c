/*
 * Extends BaseResponseBean with a data list of ResearchItemBean items, the type ResearchDataBean
 * groups under a title.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class ResearchDataResponseBean extends BaseResponseBean {
  public List<ResearchDataBean.ResearchItemBean> data;

  public List<ResearchDataBean.ResearchItemBean> getData() {
    return data;
  }

  public void setData(List<ResearchDataBean.ResearchItemBean> data) {
    this.data = data;
  }
}
