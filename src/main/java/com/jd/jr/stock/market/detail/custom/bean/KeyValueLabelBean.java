/*
 * A name, value and label triple; the getters return the fields as they are, null included.
 */
package com.jd.jr.stock.market.detail.custom.bean;

/**
 * 一项名称与取值，lable 为显示用的标签（或颜色值）
 */
public class KeyValueLabelBean {
    public String name;
    public String value;
    public String lable;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getLable() {
        return lable;
    }
}
