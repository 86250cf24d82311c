/*
 * One OBV value with its boolean validity flag and its xTime string.
 */
package com.jd.jr.stock.kchart.inter.entity;

/**
 * OBV指标一个点
 */
public interface IOBV {

    float getObv();

    boolean isObvValid();

    String getxTime();
}
