package com.jd.jr.stock.market.quotes.bean;

import java.util.List;

/**
 * The banners over the US ETF categories; each item's code names a secondary category's key.
 */
public class USMarketEtfTopBean {
    public List<Item> data;

    public static class Item {
        public String code;
        public String name;
        public String discription;
        public String imgUrl;
    }
}
