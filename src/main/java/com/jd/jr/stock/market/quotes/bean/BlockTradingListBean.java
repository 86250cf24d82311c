package com.jd.jr.stock.market.quotes.bean;

import java.util.List;

/**
 * One day's block trades of the market, with the server time.
 */
public class BlockTradingListBean {
    public long systime;
    public List<BlockTradingBean> data;
}
