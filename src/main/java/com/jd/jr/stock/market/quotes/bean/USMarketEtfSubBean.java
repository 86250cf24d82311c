/*
 * Carries one page of a secondary category's ETFs: data.result holds one row per ETF, with its
 * codes, name, change range raw and as display text, and display strings.
 */
package com.jd.jr.stock.market.quotes.bean;

import java.util.List;

/**
 * One page of the ETFs of a secondary category.
 */
public class USMarketEtfSubBean {
    public DataBean data;

    public static class DataBean {
        public List<Item> result;
    }

    public static class Item {
        public String uniqueCode;
        public String code;
        public String name;
        public String changeRange;
        public String changeRangeStr;
        public String currentStr;
        public String marketCaptilization;
    }
}
