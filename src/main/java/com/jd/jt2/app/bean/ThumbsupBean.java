/*
 * Holds one like action: the content source, the liked object's id, a data source and a status.
 * Every field is a String with no checks.
 */
package com.jd.jt2.app.bean;

public class ThumbsupBean {

  // 点赞的内容来源
  public String objectSource;

  // 点赞内容的ID
  public String thumbupObjectId;

  /**
   * A String separate from objectSource; nothing here relates the two fields.
   */
  public String datasource;

  /**
   * A free String; no set of allowed values is enforced here.
   */
  public String status;

  public String getDatasource() {
    return datasource;
  }

  public String getObjectSource() {
    return objectSource;
  }

  public String getStatus() {
    return status;
  }

  public String getThumbupObjectId() {
    return thumbupObjectId;
  }

  public void setDatasource(String datasource) {
    this.datasource = datasource;
  }

  public void setObjectSource(String objectSource) {
    this.objectSource = objectSource;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setThumbupObjectId(String thumbupObjectId) {
    this.thumbupObjectId = thumbupObjectId;
  }
}
