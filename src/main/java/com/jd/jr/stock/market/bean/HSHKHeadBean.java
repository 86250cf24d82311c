package com.jd.jr.stock.market.bean;

import java.util.List;

/**
 * The connect's fund flow head: the latest day's net inflow (fund), remaining quota (rest) and
 * total, in 亿, with its fund type ("100", "101", "102"), and the chart of earlier days.
 */
public class HSHKHeadBean {
    public Data data;

    public static class Data {
        public Latest latest;
        public List<Chart> chart;

        public static class Latest {
            public String fundType;
            public double fund;
            public double rest;
            public double total;
        }

        public static class Chart {
            public String date;
            public String fund;
            public String rest;
        }
    }
}
