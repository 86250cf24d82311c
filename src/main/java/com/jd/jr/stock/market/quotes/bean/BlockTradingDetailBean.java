package com.jd.jr.stock.market.quotes.bean;

import java.util.List;

/**
 * One page of a stock's block trades.
 */
public class BlockTradingDetailBean {
    public List<BlockTradingBean> data;
}
