package com.jd.jr.stock.market.bean;

import java.util.List;

/**
 * One page of a connect's daily fund flow history: date, net inflow (fund) and remaining quota
 * (rest), in 亿.
 */
public class HistoryFundsListBean {
    public Data data;

    public static class Data {
        public List<ListBean> result;

        public static class ListBean {
            public String date;
            public String fund;
            public String rest;
        }
    }
}
