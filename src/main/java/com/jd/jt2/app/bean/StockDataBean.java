/*
 * Groups stock content items under a data type and a section title. StockItemBean is the item type
 * that StockDataResponseBean returns directly. Each item carries text content, a cover image,
 * voice fields, counters, creator and modifier names, timestamps, and flags held as Strings.
 * Nothing here validates, sorts or derives values, and the item list passed in is stored by
 * reference.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class StockDataBean {
  public String dataType;
  public String title;
  public List<StockItemBean> stockItemBeanList;

  /**
   * Stores the list reference directly, so the caller and this bean share one list; edits made
   * through either are seen by both.
   */
  public StockDataBean(String dataType, String title, List<StockItemBean> stockItemBeanList) {
    this.dataType = dataType;
    this.title = title;
    this.stockItemBeanList = stockItemBeanList;
  }

  public String getDataType() {
    return dataType;
  }

  public List<StockItemBean> getStockItemBeanList() {
    return stockItemBeanList;
  }

  public String getTitle() {
    return title;
  }

  public void setDataType(String dataType) {
    this.dataType = dataType;
  }

  public void setStockItemBeanList(List<StockItemBean> stockItemBeanList) {
    this.stockItemBeanList = stockItemBeanList;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Declares no constructor, so the implicit no-arg constructor applies. Every int starts at 0 and
   * every String at null until set.
   */
  public static class StockItemBean {
    public String announce;
    public int collectionCnt;
    public String content;
    public String coverImgUrl;
    /**
     * Held as an int, as is modifyDttm, so both are limited to the int range, unlike the long time
     * fields in ReViewHDataBean and ResearchItemBean.
     */
    public int createdTime;
    public String createdUser;
    public String infoLabel;
    public String infoType;
    /**
     * isRecommend and isShare are Strings, not booleans; no parsing happens here, so callers must
     * compare them against the source's own text values.
     */
    public String isRecommend;
    public String isShare;
    public int modifyDttm;
    public String modifyUser;
    public int readCnt;
    /**
     * A free String with no checked set of values.
     */
    public String status;
    public int thumbsupCnt;
    /**
     * This item-level title is separate from the enclosing StockDataBean.title, which names the
     * whole group.
     */
    public String title;
    /**
     * voiceDesc, voiceId and voiceUrl are independent Strings; nothing here keeps them consistent
     * with one another.
     */
    public String voiceDesc;
    public String voiceId;
    public String voiceUrl;

    public String getAnnounce() {
      return announce;
    }

    public int getCollectionCnt() {
      return collectionCnt;
    }

    public String getContent() {
      return content;
    }

    public String getCoverImgUrl() {
      return coverImgUrl;
    }

    public int getCreatedTime() {
      return createdTime;
    }

    public String getCreatedUser() {
      return createdUser;
    }

    public String getInfoLabel() {
      return infoLabel;
    }

    public String getInfoType() {
      return infoType;
    }

    public String getIsRecommend() {
      return isRecommend;
    }

    public String getIsShare() {
      return isShare;
    }

    public int getModifyDttm() {
      return modifyDttm;
    }

    public String getModifyUser() {
      return modifyUser;
    }

    public int getReadCnt() {
      return readCnt;
    }

    public String getStatus() {
      return status;
    }

    public int getThumbsupCnt() {
      return thumbsupCnt;
    }

    public String getTitle() {
      return title;
    }

    public String getVoiceDesc() {
      return voiceDesc;
    }

    public String getVoiceId() {
      return voiceId;
    }

    public String getVoiceUrl() {
      return voiceUrl;
    }

    public void setAnnounce(String announce) {
      this.announce = announce;
    }

    public void setCollectionCnt(int collectionCnt) {
      this.collectionCnt = collectionCnt;
    }

    public void setContent(String content) {
      this.content = content;
    }

    public void setCoverImgUrl(String coverImgUrl) {
      this.coverImgUrl = coverImgUrl;
    }

    public void setCreatedTime(int createdTime) {
      this.createdTime = createdTime;
    }

    public void setCreatedUser(String createdUser) {
      this.createdUser = createdUser;
    }

    public void setInfoLabel(String infoLabel) {
      this.infoLabel = infoLabel;
    }

    public void setInfoType(String infoType) {
      this.infoType = infoType;
    }

    public void setIsRecommend(String isRecommend) {
      this.isRecommend = isRecommend;
    }

    public void setIsShare(String isShare) {
      this.isShare = isShare;
    }

    public void setModifyDttm(int modifyDttm) {
      this.modifyDttm = modifyDttm;
    }

    public void setModifyUser(String modifyUser) {
      this.modifyUser = modifyUser;
    }

    public void setReadCnt(int readCnt) {
      this.readCnt = readCnt;
    }

    public void setStatus(String status) {
      this.status = status;
    }

    public void setThumbsupCnt(int thumbsupCnt) {
      this.thumbsupCnt = thumbsupCnt;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setVoiceDesc(String voiceDesc) {
      this.voiceDesc = voiceDesc;
    }

    public void setVoiceId(String voiceId) {
      this.voiceId = voiceId;
    }

    public void setVoiceUrl(String voiceUrl) {
      this.voiceUrl = voiceUrl;
    }
  }
}
