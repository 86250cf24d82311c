/*
 * Flat record for one entry with codes, a name, counts, an order number, a modify time, an
 * introduction, cover and detail image URLs, and a price. ReViewHDataResponseBean returns lists of
 * it, and TopicDataBean groups such lists under a title.
 */
package com.jd.jt2.app.bean;

public class ReViewHDataBean {

  public String funcCode;
  /**
   * Held as a plain String beside funcCode; nothing here links or checks the two codes.
   */
  public String parentFuncCode;
  public String funcName;
  /**
   * The int fields default to 0 when the source omits them, so 0 can mean either absent or zero.
   */
  public int defaultNum;
  public int intervalNum;
  /**
   * No ordering is applied here; any sort by serialNo is up to the caller.
   */
  public int serialNo;
  /**
   * Stored as a long, unlike the int time fields in several sibling beans, so it can hold values
   * past the int range.
   */
  public long modifyDttm;
  public String introduction;
  public String coverImgUrl;
  public String detailImgUrl;
  public int readCnt;
  public int articleCnt;
  /**
   * An int, so no fractional part is kept; the value is stored exactly as set.
   */
  public int price;

  public int getArticleCnt() {
    return articleCnt;
  }

  public String getCoverImgUrl() {
    return coverImgUrl;
  }

  public int getDefaultNum() {
    return defaultNum;
  }

  public String getDetailImgUrl() {
    return detailImgUrl;
  }

  public String getFuncCode() {
    return funcCode;
  }

  public String getFuncName() {
    return funcName;
  }

  public int getIntervalNum() {
    return intervalNum;
  }

  public String getIntroduction() {
    return introduction;
  }

  public long getModifyDttm() {
    return modifyDttm;
  }

  public String getParentFuncCode() {
    return parentFuncCode;
  }

  public int getPrice() {
    return price;
  }

  public int getReadCnt() {
    return readCnt;
  }

  public int getSerialNo() {
    return serialNo;
  }

  public void setArticleCnt(int articleCnt) {
    this.articleCnt = articleCnt;
  }

  public void setCoverImgUrl(String coverImgUrl) {
    this.coverImgUrl = coverImgUrl;
  }

  public void setDefaultNum(int defaultNum) {
    this.defaultNum = defaultNum;
  }

  public void setDetailImgUrl(String detailImgUrl) {
    this.detailImgUrl = detailImgUrl;
  }

  public void setFuncCode(String funcCode) {
    this.funcCode = funcCode;
  }

  public void setFuncName(String funcName) {
    this.funcName = funcName;
  }

  public void setIntervalNum(int intervalNum) {
    this.intervalNum = intervalNum;
  }

  public void setIntroduction(String introduction) {
    this.introduction = introduction;
  }

  public void setModifyDttm(long modifyDttm) {
    this.modifyDttm = modifyDttm;
  }

  public void setParentFuncCode(String parentFuncCode) {
    this.parentFuncCode = parentFuncCode;
  }

  public void setPrice(int price) {
    this.price = price;
  }

  public void setReadCnt(int readCnt) {
    this.readCnt = readCnt;
  }

  public void setSerialNo(int serialNo) {
    this.serialNo = serialNo;
  }
}
