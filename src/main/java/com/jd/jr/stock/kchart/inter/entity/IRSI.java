/*
 * Each of the three RSI periods has its own value getter and its own validity flag, so one period
 * can be valid while another is not.
 */
package com.jd.jr.stock.kchart.inter.entity;

/**
 * RSI指标一个点（6、12、24日）
 */
public interface IRSI {

    float getRsi6();

    float getRsi12();

    float getRsi24();

    boolean isRsi6Valid();

    boolean isRsi12Valid();

    boolean isRsi24Valid();

    String getxTime();
}
