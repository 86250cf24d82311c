package com.jd.jr.stock.market.quotes.bean;

import java.util.List;

/**
 * The margin trading trend: its points and the trading date (ndate) they end on.
 */
public class MarginTradeTrendBean {
    public DataBean data;

    public static class DataBean {
        public String ndate;
        public List<MarginTradeTrendItemBean> trends;
    }
}
