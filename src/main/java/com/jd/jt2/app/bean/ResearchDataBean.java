/*
 * Groups research items under a data type and a section title. ResearchItemBean is the item type
 * that ResearchDataResponseBean returns directly. Neither class checks or transforms values, and
 * the list passed in is kept by reference.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class ResearchDataBean {
  public String dataType;
  public String title;
  public List<ResearchItemBean> researchItemBeanList;

  /**
   * Keeps the caller's list reference, not a copy, so later edits to that list are seen through
   * getResearchItemBeanList.
   */
  public ResearchDataBean(String dataType, String title,
      List<ResearchItemBean> researchItemBeanList) {
    this.dataType = dataType;
    this.title = title;
    this.researchItemBeanList = researchItemBeanList;
  }

  public String getDataType() {
    return dataType;
  }

  public List<ResearchItemBean> getResearchItemBeanList() {
    return researchItemBeanList;
  }

  public String getTitle() {
    return title;
  }

  public void setDataType(String dataType) {
    this.dataType = dataType;
  }

  public void setResearchItemBeanList(
      List<ResearchItemBean> researchItemBeanList) {
    this.researchItemBeanList = researchItemBeanList;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * The only constructor takes mainTitle, so the class has no no-arg constructor. The counts start
   * at 0 and the other Strings at null until their setters run.
   */
  public static class ResearchItemBean {
    public String mainTitle;
    public int thumbsupCnt;
    public String infoId;
    public String infoType;
    /**
     * The getter and setter share this spelling, infoTyperStr, so any code or mapping that matches
     * by name must use it exactly.
     */
    public String infoTyperStr;
    /**
     * Stored as a long here, while NewsFlashDescBean keeps the same-named field as an int.
     */
    public long issuerDttm;
    public String issuerDttmStr;
    public String infoLabel;
    public int collectionCnt;
    public int readCnt;

    public ResearchItemBean(String mainTitle) {
      this.mainTitle = mainTitle;
    }

    public int getCollectionCnt() {
      return collectionCnt;
    }

    public String getInfoId() {
      return infoId;
    }

    public String getInfoLabel() {
      return infoLabel;
    }

    public String getInfoType() {
      return infoType;
    }

    public String getInfoTyperStr() {
      return infoTyperStr;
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

    public void setInfoLabel(String infoLabel) {
      this.infoLabel = infoLabel;
    }

    public void setInfoType(String infoType) {
      this.infoType = infoType;
    }

    public void setInfoTyperStr(String infoTyperStr) {
      this.infoTyperStr = infoTyperStr;
    }

    public void setIssuerDttm(long issuerDttm) {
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
  }
}
