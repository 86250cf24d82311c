/*
 * The rows sit at data.result. Each carries codes, name, current price and change range as the
 * server's text, so numeric use needs parsing.
 */
package com.jd.jr.stock.market.quotes.bean;

import java.util.List;

/**
 * The Hong Kong market's change tops.
 */
public class HKMarketChangeBean {
    public DataBean data;

    public static class DataBean {
        public List<Result> result;

        public static class Result {
            public String uniqueCode;
            public String code;
            public String name;
            public String current;
            public String changeRange;
        }
    }
}
