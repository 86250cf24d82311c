package com.jd.jr.stock.market.detail.us.bean;

import java.util.List;

/**
 * One page of a US change top list (stocks or ETFs): each item's code, prices, change and change
 * range as numbers and as shown, and its trading state.
 */
public class USMarketStockChangeTopListBean {
    public DataBean data;

    public static class DataBean {
        public List<Item> result;
    }

    public static class Item {
        public String uniqueCode;
        public String exchCode;
        public String name;
        public String currentStr;
        public String change;
        public String changeStr;
        public String changeRange;
        public String changeRangeStr;
        public String state;
        public String stateStr;
    }
}
