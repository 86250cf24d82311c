package com.jd.jr.stock.market.quotes.bean;

import java.util.List;

/**
 * The fund market's categories and the equity sort options.
 */
public class NewFundCategoryListBean {
    public DataBean data;

    public static class DataBean {
        public List<NewFundCategoryBean> category;
        public List<NewFundSortBean> equity;
    }
}
