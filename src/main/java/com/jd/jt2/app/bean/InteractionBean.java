/*
 * Holds one question-and-reply record tied to a stock code, stock name and exchange. It also
 * carries a data source, a read count, a reply time, a thumbs-up count and status, and an open
 * flag. All of these are public mutable fields with plain accessors.
 */
package com.jd.jt2.app.bean;

public class InteractionBean {
	public String getDatasource() {
		return datasource;
	}

	public String getExchange() {
		return exchange;
	}

	public String getInteractionId() {
		return interactionId;
	}

	public String getQuestion() {
		return question;
	}

	/**
	 * readCnt is a String while thumbupCnt is an int, so any numeric use of readCnt needs the
	 * caller to parse it first.
	 */
	public String getReadCnt() {
		return readCnt;
	}

	public String getReply() {
		return reply;
	}

	public long getReplyDttm() {
		return replyDttm;
	}

	public String getStockCode() {
		return stockCode;
	}

	public String getStockName() {
		return stockName;
	}

	public int getThumbupCnt() {
		return thumbupCnt;
	}

	/**
	 * thumbupStatus is stored as a plain int; nothing here limits which values it may take.
	 */
	public int getThumbupStatus() {
		return thumbupStatus;
	}

	/**
	 * The field isOpen is reached through isOpen and setOpen, which JavaBeans introspection
	 * reports as a property named open.
	 */
	public boolean isOpen() {
		return isOpen;
	}

	public void setDatasource(String datasource) {
		this.datasource = datasource;
	}

	public void setExchange(String exchange) {
		this.exchange = exchange;
	}

	public void setInteractionId(String interactionId) {
		this.interactionId = interactionId;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setReadCnt(String readCnt) {
		this.readCnt = readCnt;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public void setReplyDttm(long replyDttm) {
		this.replyDttm = replyDttm;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public void setThumbupCnt(int thumbupCnt) {
		this.thumbupCnt = thumbupCnt;
	}

	public void setThumbupStatus(int thumbupStatus) {
		this.thumbupStatus = thumbupStatus;
	}

	public String datasource;
	public String exchange;
	public String interactionId;
	public boolean isOpen;
	public String question;
	public String readCnt;
	public String reply;
	public long replyDttm;
	public String stockCode;
	public String stockName;
	public int thumbupCnt;
	public int thumbupStatus;
}
