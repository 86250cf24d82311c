/*
 * Plain holder of three strings; the rate and price stay unparsed text.
 */
package com.jd.jr.stock.core.community.bean.topic;

/** 投资计划：名称、目标收益率（小数）、价格。 */
public class PlanInfo {

    public String planName;
    public String incomeRateTarget;
    public String price;
}
