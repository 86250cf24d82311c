package com.jd.jr.stock.market.detail.hk.bean;

import java.util.List;

/**
 * One page of a Hong Kong stock's news.
 */
public class HKStockNewsBean {
    public List<Item> data;

    public static class Item {
        public String title;
        public String source;
        public String summary;
        public String url;
        /** publishing time, milliseconds as text */
        public String time;
    }
}
