package com.jd.jr.stock.market.detail.us.bean;

import java.io.Serializable;

/**
 * Serializable holder of three strings, read and written only through plain getters and setters
 * with no checks.
 */
public class USStockFinanceInfoElementItemBean implements Serializable {

    public String lable;
    public String name;
    public String value;

    public String getLable() {
        return lable;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
