package com.jd.jr.stock.market.quotes.bean;

/**
 * One fund row of a fund category list. position is set by the adapter when the row is bound.
 */
public class NewFundMarketBean {
    public String fundSortName;
    public String fundCode;
    public String fundType;
    public String unitNetValue;
    public String rate;
    public String revenuePerMillion;
    public String annualYielded;
    public int position;
}
