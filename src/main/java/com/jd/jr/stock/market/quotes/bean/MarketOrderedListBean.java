package com.jd.jr.stock.market.quotes.bean;

import com.jd.jr.stock.core.bean.MarketMainBean;

import java.util.List;

/**
 * An ordered list of industries (plates) of the market.
 */
public class MarketOrderedListBean {
    public List<MarketMainBean.DataEntity> data;
}
