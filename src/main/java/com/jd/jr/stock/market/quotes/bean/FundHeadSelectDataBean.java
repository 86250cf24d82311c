package com.jd.jr.stock.market.quotes.bean;

/**
 * The response of the fund ranking header config.
 */
public class FundHeadSelectDataBean {
    public FundHeadSelectListBean data;
}
