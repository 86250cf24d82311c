package com.jd.jr.stock.market.quotes.bean;

import java.util.List;

/**
 * One page of a fund category list.
 */
public class NewFundMarketListBean {
    public DataBean data;

    public static class DataBean {
        public List<NewFundMarketBean> result;
    }
}
