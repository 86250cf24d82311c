/*
 * Holds one gap in three public fields, all set by the single constructor and still writable
 * afterwards.
 */
package com.jd.jr.stock.kchart.bean;

/**
 * K线跳空缺口：position 为缺口所在的可见位置，maxPrice、minPrice 为缺口上下沿
 */
public class GapPointBean {
    public int position;
    public float maxPrice;
    public float minPrice;

    public GapPointBean(int position, float maxPrice, float minPrice) {
        this.position = position;
        this.maxPrice = maxPrice;
        this.minPrice = minPrice;
    }
}
