/*
 * Holds one notice record with its channel, id, title, image URL, message content, update time and
 * read flag. The fields are public, with matching getters and setters, and the class does no
 * conversion or validation.
 */
package com.jd.jt2.app.bean;

public class NoticeRedisBean {

  public String channel;
  public String noticeId;
  public String title;
  public String imgUrl;
  public String msgConnect;
  /**
   * A plain int that defaults to 0 when never set, so a 0 value cannot tell unset apart from a
   * real 0.
   */
  public int updateTime;
  /**
   * Kept as a String rather than a boolean, so callers compare against whatever text the source
   * supplies.
   */
  public String isRead;

  public String getChannel() {
    return channel;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public String getIsRead() {
    return isRead;
  }

  public String getMsgConnect() {
    return msgConnect;
  }

  public String getNoticeId() {
    return noticeId;
  }

  public String getTitle() {
    return title;
  }

  public int getUpdateTime() {
    return updateTime;
  }

  public void setChannel(String channel) {
    this.channel = channel;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public void setIsRead(String isRead) {
    this.isRead = isRead;
  }

  public void setMsgConnect(String msgConnect) {
    this.msgConnect = msgConnect;
  }

  public void setNoticeId(String noticeId) {
    this.noticeId = noticeId;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUpdateTime(int updateTime) {
    this.updateTime = updateTime;
  }
}
