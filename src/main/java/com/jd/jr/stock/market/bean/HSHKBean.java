package com.jd.jr.stock.market.bean;

/**
 * The Shanghai/Shenzhen-Hong Kong connect's most active stocks; DataBean is one stock with its
 * buys, sells and turnover through the connect.
 */
public class HSHKBean {

    public static class DataBean {
        public String uniqueCode;
        public String code;
        public String name;
        public String buyTrades;
        public String sellTrades;
        public String turnOver;
    }
}
