package com.jd.jr.stock.market.bean;

import java.util.List;

/**
 * One page of a stock's daily connect trading: date, buys, sells and turnover.
 */
public class StockTradeDataBean {

    public static class Data {
        public List<ListBean> result;

        public static class ListBean {
            public String date;
            public String buyTrades;
            public String sellTrades;
            public String turnOver;
        }
    }
}
