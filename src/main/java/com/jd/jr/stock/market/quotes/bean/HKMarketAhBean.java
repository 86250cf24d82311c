package com.jd.jr.stock.market.quotes.bean;

import java.util.List;

/**
 * The AH premium list.
 */
public class HKMarketAhBean {
    public List<HKAhBean> result;
}
