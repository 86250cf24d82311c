package com.jd.jr.stock.market.quotes.bean;

import java.util.List;

/**
 * One market's margin trading totals, and, as the response, the markets' totals in data with the
 * server time.
 */
public class MarginTradeMarketTotalBean {
    public long systime;
    public List<MarginTradeMarketTotalBean> data;

    public String market;
    public String balanceR1;
    public String buyR1;
    public String remainR2;
    public String balanceR1R2;
}
