/*
 * Besides K, D and J, it carries a validity flag and a time label.
 */
package com.jd.jr.stock.kchart.inter.entity;

/**
 * KDJ指标一个点
 */
public interface IKDJ {

    float getK();

    float getD();

    float getJ();

    boolean isKdjValid();

    String getxTime();
}
