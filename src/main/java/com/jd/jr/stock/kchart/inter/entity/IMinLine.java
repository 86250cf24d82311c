package com.jd.jr.stock.kchart.inter.entity;

/**
 * 分时图一个点
 */
public interface IMinLine {

    /** 现价 */
    float getCur();

    /** 均价 */
    float getAv();

    /** 成交量 */
    float getSt();

    /** 是否比上一点上涨 */
    boolean isRise();

    String getFormatTradeDate();
}
