/*
 * Unlike the other point types, change and change range have setters, so a caller can fill them in
 * after the point is built; xTime is writable too.
 */
package com.jd.jr.stock.kchart.inter.entity;

/**
 * 走势线（净值走势）一个点
 */
public interface ITrendLine {

    String getDay();

    /** 当前值（净值） */
    float getCv();

    float getChange();

    void setChange(float change);

    float getChangeRange();

    void setChangeRange(float changeRange);

    String getxTime();

    void setxTime(String xTime);
}
