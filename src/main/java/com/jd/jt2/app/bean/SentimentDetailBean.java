/*
 * Holds the full record of one sentiment item: its text, source details, times kept as Strings,
 * status and AI result fields, crawler identifiers, stock, fund and bond strings, a company list,
 * related entries in otherList, and an emotion breakdown. It has more fields than SentimentBean
 * but is a separate class with its own nested EmotionBean, so values must be copied between the
 * two field by field. Every accessor reads or writes one public field directly, with no checks.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class SentimentDetailBean {
    public String id;
      public String keyword;
      public String title;
      /**
       * content and summary are separate from aiSummary below, and nothing here fills one from
       * another.
       */
      public String content;
      public String summary;
      /**
       * type and dataType are two independent Strings, and neither is checked against a fixed set
       * of values.
       */
      public String type;
      public String dataType;
      public String sourceCode;
      public String sourceName;
      /**
       * sourceLogo and originalSourceName have no counterpart in SentimentBean, so they are lost
       * if a record is copied into that class.
       */
      public String sourceLogo;
      public String originalSourceName;
      public String link;
      /**
       * classifyCodes is one String, not a list, so any splitting is left to the caller.
       */
      public String classifyCodes;
      /**
       * publishTime, createTime and crawlerCreateTime are all Strings, stored as given with no
       * parsing, ordering or time-zone handling.
       */
      public String publishTime;
      public String createTime;
      /**
       * status and aiStatus below are separate fields, so setting one leaves the other unchanged.
       */
      public String status;
      public String aiSummary;
      public String aiSentimentAnalysis;
      public String aiEventTyping;
      public String aiEventList;
      public String aiCompanyList;
      /**
       * swLevelOne and swLevelTow are independent Strings. Their getters and setters use these
       * exact spellings, so renaming a field means renaming its accessor pair as well.
       */
      public String swLevelOne;
      public String swLevelTow;
      public String aiStatus;
      /**
       * crawlerTaskId and crawlerId are Strings, so they compare with equals and not by numeric
       * value.
       */
      public String crawlerTaskId;
      public String crawlerId;
      public String crawlerCreateTime;
      /**
       * stockList, fundList and bondList are single Strings here, whereas companyList below is a
       * List<String>.
       */
      public String stockList;
      public String fundList;
      public String bondList;
      public String author;
      /**
       * companyList and otherList stay null until set. getCompanyList and getOtherList return the
       * stored list itself, so changes made through it alter this bean.
       */
      public List<String>companyList;
      /**
       * This field holds SentimentDetailBean.EmotionBean, which has the same fields as
       * SentimentBean.EmotionBean but is not assignable to it.
       */
      public EmotionBean emotionBean;
      public List<SentimentListBean> otherList;

    public String getAiCompanyList() {
        return aiCompanyList;
    }

    public String getAiEventList() {
        return aiEventList;
    }

    public String getAiEventTyping() {
        return aiEventTyping;
    }

    public String getAiSentimentAnalysis() {
        return aiSentimentAnalysis;
    }

    public String getAiStatus() {
        return aiStatus;
    }

    public String getAiSummary() {
        return aiSummary;
    }

    public String getAuthor() {
        return author;
    }

    public String getBondList() {
        return bondList;
    }

    public String getClassifyCodes() {
        return classifyCodes;
    }

    public List<String> getCompanyList() {
        return companyList;
    }

    public String getContent() {
        return content;
    }

    public String getCrawlerCreateTime() {
        return crawlerCreateTime;
    }

    public String getCrawlerId() {
        return crawlerId;
    }

    public String getCrawlerTaskId() {
        return crawlerTaskId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDataType() {
        return dataType;
    }

    public EmotionBean getEmotionBean() {
        return emotionBean;
    }

    public String getFundList() {
        return fundList;
    }

    public String getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLink() {
        return link;
    }

    public String getOriginalSourceName() {
        return originalSourceName;
    }

    public List<SentimentListBean> getOtherList() {
        return otherList;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public String getSourceLogo() {
        return sourceLogo;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getStatus() {
        return status;
    }

    public String getStockList() {
        return stockList;
    }

    public String getSummary() {
        return summary;
    }

    public String getSwLevelOne() {
        return swLevelOne;
    }

    public String getSwLevelTow() {
        return swLevelTow;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setAiCompanyList(String aiCompanyList) {
        this.aiCompanyList = aiCompanyList;
    }

    public void setAiEventList(String aiEventList) {
        this.aiEventList = aiEventList;
    }

    public void setAiEventTyping(String aiEventTyping) {
        this.aiEventTyping = aiEventTyping;
    }

    public void setAiSentimentAnalysis(String aiSentimentAnalysis) {
        this.aiSentimentAnalysis = aiSentimentAnalysis;
    }

    public void setAiStatus(String aiStatus) {
        this.aiStatus = aiStatus;
    }

    public void setAiSummary(String aiSummary) {
        this.aiSummary = aiSummary;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBondList(String bondList) {
        this.bondList = bondList;
    }

    public void setClassifyCodes(String classifyCodes) {
        this.classifyCodes = classifyCodes;
    }

    public void setCompanyList(List<String> companyList) {
        this.companyList = companyList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCrawlerCreateTime(String crawlerCreateTime) {
        this.crawlerCreateTime = crawlerCreateTime;
    }

    public void setCrawlerId(String crawlerId) {
        this.crawlerId = crawlerId;
    }

    public void setCrawlerTaskId(String crawlerTaskId) {
        this.crawlerTaskId = crawlerTaskId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setEmotionBean(EmotionBean emotionBean) {
        this.emotionBean = emotionBean;
    }

    public void setFundList(String fundList) {
        this.fundList = fundList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setOriginalSourceName(String originalSourceName) {
        this.originalSourceName = originalSourceName;
    }

    public void setOtherList(List<SentimentListBean> otherList) {
        this.otherList = otherList;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public void setSourceLogo(String sourceLogo) {
        this.sourceLogo = sourceLogo;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStockList(String stockList) {
        this.stockList = stockList;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSwLevelOne(String swLevelOne) {
        this.swLevelOne = swLevelOne;
    }

    public void setSwLevelTow(String swLevelTow) {
        this.swLevelTow = swLevelTow;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

  /**
   * Static nested type with positive, neutral and negative held as Strings and an isWrite flag
   * that defaults to false.
   */
  public static class EmotionBean {
      public String positive;
      public String neutral;
      public String negative;
      public boolean isWrite;

      public String getNegative() {
          return negative;
      }

      public String getNeutral() {
          return neutral;
      }

      public String getPositive() {
          return positive;
      }

      /**
       * The getter is named isWrite() rather than isIsWrite(), to match the setter name setWrite.
       */
      public boolean isWrite() {
          return isWrite;
      }

      public void setNegative(String negative) {
          this.negative = negative;
      }

      public void setNeutral(String neutral) {
          this.neutral = neutral;
      }

      public void setPositive(String positive) {
          this.positive = positive;
      }

      /**
       * The parameter is named write, so the bare isWrite refers to the field and needs no this
       * prefix.
       */
      public void setWrite(boolean write) {
          isWrite = write;
      }
  }
}
