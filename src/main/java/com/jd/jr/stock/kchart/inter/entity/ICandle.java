/*
 * The prices and moving averages are primitive floats, while getVolumePh and getTurnoverPh return
 * boxed Float, so a caller may get null from them.
 */
package com.jd.jr.stock.kchart.inter.entity;

/**
 * 蜡烛图一个点：开高低收与成交量
 */
public interface ICandle {

    float getOpenPrice();

    float getClosePrice();

    float getHighPrice();

    float getLowPrice();

    String getClosePriceStr();

    /** 成交量 */
    float getSt();

    Float getVolumePh();

    Float getTurnoverPh();

    /** 横轴上显示的时间标签，空则不画 */
    String getxTime();

    float getMa5();

    float getMa10();

    float getMa20();
}
