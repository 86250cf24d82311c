/*
 * getxTime() here has the same signature as in IRSI and IOBV, so IKLine implementers provide it
 * once.
 */
package com.jd.jr.stock.kchart.inter.entity;

/**
 * MACD指标一个点
 */
public interface IMACD {

    /** DIFF */
    float getMaf();

    /** DEA */
    float getMad();

    /** MACD柱 */
    float getMa();

    boolean isMacdValid();

    String getxTime();
}
