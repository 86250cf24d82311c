/*
 * Groups news flash items under one section title, with NewsFlashDescBean as the item type that
 * NewsFlashDataResponseBean also returns in its data list. The class holds data only: public
 * fields, plain getters and setters, no validation and no ordering rules.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class NewsFlashDataBean {
  public String title;
  public List<NewsFlashDescBean> descList;

  /**
   * Stores the given list reference as is, so later changes to the caller's list show through
   * getDescList.
   */
  public NewsFlashDataBean(String title, List<NewsFlashDescBean> descList) {
    this.title = title;
    this.descList = descList;
  }

  public List<NewsFlashDescBean> getDescList() {
    return descList;
  }

  public void setDescList(List<NewsFlashDescBean> descList) {
    this.descList = descList;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Static nested, so items can be built without an outer NewsFlashDataBean. Any field a
   * constructor leaves unset stays 0 or null until its setter runs.
   */
  public static class NewsFlashDescBean {
    public String mainTitle;
    public int readCnt;
    public int thumbsupCnt;
    public int collectionCnt;
    public String infoId;
    public String infoType;
    public String infoTypeStr;
    /**
     * Stored as int, but getIssuerDttm widens it to long, so callers get a long while only
     * int-range values can be set.
     */
    public int issuerDttm;
    public String issuerDttmStr;

    public NewsFlashDescBean() {
    }

    public int getCollectionCnt() {
      return collectionCnt;
    }

    public String getInfoId() {
      return infoId;
    }

    public String getInfoType() {
      return infoType;
    }

    public String getInfoTypeStr() {
      return infoTypeStr;
    }

    public long getIssuerDttm() {
      return issuerDttm;
    }

    public String getIssuerDttmStr() {
      return issuerDttmStr;
    }

    public String getMainTitle() {
      return mainTitle;
    }

    public int getReadCnt() {
      return readCnt;
    }

    public int getThumbsupCnt() {
      return thumbsupCnt;
    }

    public void setCollectionCnt(int collectionCnt) {
      this.collectionCnt = collectionCnt;
    }

    public void setInfoId(String infoId) {
      this.infoId = infoId;
    }

    public void setInfoType(String infoType) {
      this.infoType = infoType;
    }

    public void setInfoTypeStr(String infoTypeStr) {
      this.infoTypeStr = infoTypeStr;
    }

    public void setIssuerDttm(int issuerDttm) {
      this.issuerDttm = issuerDttm;
    }

    public void setIssuerDttmStr(String issuerDttmStr) {
      this.issuerDttmStr = issuerDttmStr;
    }

    public void setMainTitle(String mainTitle) {
      this.mainTitle = mainTitle;
    }

    public void setReadCnt(int readCnt) {
      this.readCnt = readCnt;
    }

    public void setThumbsupCnt(int thumbsupCnt) {
      this.thumbsupCnt = thumbsupCnt;
    }

    /**
     * Sets only mainTitle, so the counts stay 0 and the remaining Strings stay null.
     */
    public NewsFlashDescBean(String mainTitle) {
      this.mainTitle = mainTitle;
    }
  }
}
