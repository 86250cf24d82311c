/*
 * Wraps a list of NoticeRedisBean held in the field sysNoticeListCache, which getData and setData
 * read and write.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class NoticeRedisResponseBean extends BaseResponseBean {
  public List<NoticeRedisBean> sysNoticeListCache;

  public List<NoticeRedisBean> getData() {
    return sysNoticeListCache;
  }

  public void setData(List<NoticeRedisBean> sysNoticeListCache) {
    this.sysNoticeListCache = sysNoticeListCache;
  }
}
