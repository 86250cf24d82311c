package com.jd.jr.stock.market.bean;

import java.util.List;

/**
 * The stocks most watched in the last 24 hours.
 */
public class Stock24HotStockBean {
    public List<ElementHotStockBean> data;
}
