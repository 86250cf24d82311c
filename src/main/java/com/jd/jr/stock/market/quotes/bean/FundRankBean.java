package com.jd.jr.stock.market.quotes.bean;

import java.util.List;

/**
 * One fund ranking list.
 */
public class FundRankBean {
    public List<FundRankItemInfo> data;
}
