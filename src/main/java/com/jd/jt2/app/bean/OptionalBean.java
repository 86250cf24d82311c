package com.jd.jt2.app.bean;

/**
 * 功能：本地自选股
 * One stock of the local watch list, as stored by code and sent to the server: its code, name and
 * the second it was added (createdTime), which orders the list.
 */
public class OptionalBean {
    public String stockCode;      // 股票代码
    public String stockName;      // 股票名称
    public int    createdTime;    // 添加时间(秒)

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public int getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(int createdTime) {
        this.createdTime = createdTime;
    }
}
