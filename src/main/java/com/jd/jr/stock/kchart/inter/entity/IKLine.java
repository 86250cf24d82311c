/*
 * One bar of the K-line chart with all its indicators. IMACD, IRSI and IOBV each declare
 * getxTime() with the same signature, so an implementer writes it once for all three.
 */
package com.jd.jr.stock.kchart.inter.entity;

/**
 * K线一个点：蜡烛与各项指标（MACD、KDJ、RSI、OBV、WR、BOLL）
 */
public interface IKLine extends ICandle, IMACD, IKDJ, IRSI, IOBV {

    /** 交易日 */
    String getDay();

    float getW6();

    float getW10();

    boolean isWr6Valid();

    boolean isWr10Valid();

    /** BOLL上轨 */
    float getBu();

    /** BOLL下轨 */
    float getBl();

    /** BOLL中轨 */
    float getBm();

    boolean isBollValid();
}
