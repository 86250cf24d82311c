/*
 * Holds one sentiment entry: text fields for title, link, author, source, publish time, status and
 * keyword, AI result strings, a company list, related items in otherList, and an EmotionBean. All
 * fields are public, and every accessor reads or writes one field directly. The nested EmotionBean
 * holds positive, neutral and negative values as Strings, plus an isWrite flag.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class SentimentBean {

    public String id;
    public String title;
    public String link;
    public String author;
    public String sourceCode;
    public String sourceName;
    /**
     * publishTime is kept as a String, so no date parsing or format check happens here.
     */
    public String publishTime;
    /**
     * companyList is a List<String>, while bondList, fundList, stockList, aiCompanyList and
     * aiEventList below are single Strings, so code moving data between them must convert
     * explicitly.
     */
    public List<String>companyList;
    /**
     * This field holds SentimentBean.EmotionBean. That type is separate from
     * SentimentDetailBean.EmotionBean even though their fields match, so one cannot be assigned to
     * the other.
     */
    public EmotionBean emotionBean;
    public String status;
    public String aiSentimentAnalysis;
    public String aiEventTyping;
    public String bondList;
    public String fundList;
    public String stockList;
    public String keyword;
    public String aiCompanyList;
    public String aiEventList;

    /**
     * otherList stays null until set, so callers that iterate over it must check for null first.
     */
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

    public String getAuthor() {
        return author;
    }

    public String getBondList() {
        return bondList;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through the returned list
     * show up in this bean.
     */
    public List<String> getCompanyList() {
        return companyList;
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

    public List<SentimentListBean> getOtherList() {
        return otherList;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getSourceCode() {
        return sourceCode;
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

    public String getTitle() {
        return title;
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

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBondList(String bondList) {
        this.bondList = bondList;
    }

    public void setCompanyList(List<String> companyList) {
        this.companyList = companyList;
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

    public void setOtherList(List<SentimentListBean> otherList) {
        this.otherList = otherList;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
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

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested type, so it can be created without an enclosing SentimentBean instance.
     */
    public static class EmotionBean {
        /**
         * positive, neutral and negative are Strings, so any numeric use needs parsing by the
         * caller. A null value means the field was never set.
         */
        public String positive;
        public String neutral;
        public String negative;
        /**
         * isWrite defaults to false. Its accessors are isWrite() and setWrite(boolean), which drop
         * the is prefix from the setter name.
         */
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
         * The parameter is named write, so the bare isWrite on the left refers to the field and
         * needs no this prefix.
         */
        public void setWrite(boolean write) {
            isWrite = write;
        }
    }
}
