/*
 * Holds a related item's name and type, an optional stockCode and a double snapShot. One
 * constructor sets only name and type, and the other also sets stockCode.
 */
package com.jd.jt2.app.bean;

/**
 * With no no-argument constructor declared, an instance can only be created by passing at least a
 * name and a type.
 */
public class SentimentListBean {
    public String name;
    public String type;
    public String stockCode;
    /**
     * Neither constructor sets snapShot, so it reads 0.0 until setSnapShot is called.
     */
    public double snapShot;

    /**
     * With this constructor, stockCode stays null.
     */
    public SentimentListBean(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public SentimentListBean(String name, String type, String stockCode) {
        this.name = name;
        this.type = type;
        this.stockCode = stockCode;
    }

    public String getName() {
        return name;
    }

    public double getSnapShot() {
        return snapShot;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSnapShot(double snapShot) {
        this.snapShot = snapShot;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setType(String type) {
        this.type = type;
    }
}
