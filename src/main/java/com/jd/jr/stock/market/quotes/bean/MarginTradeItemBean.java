package com.jd.jr.stock.market.quotes.bean;

import java.util.List;

/**
 * One stock's margin trading row (financing R1 and securities lending R2 balances, buys, repays,
 * sells and remains, as the server formats them), and, as the list response, the page of rows in
 * data.
 */
public class MarginTradeItemBean {
    public List<MarginTradeItemBean> data;

    public String name;
    public String code;
    public String tradeDate;
    public String balanceR1R2;
    public String balanceR1;
    public String balanceR2;
    public String backR1;
    public String backR2;
    public String buyR1;
    public String remainR2;
    public String sellR2;
}
