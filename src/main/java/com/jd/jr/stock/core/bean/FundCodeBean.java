package com.jd.jr.stock.core.bean;

/**
 * Reply of the fund code lookup by item id: data.fundCode is the fund's stock code.
 */
public class FundCodeBean {
    public DataBean data;

    public static class DataBean {
        public String fundCode;
    }
}
