package com.jd.jr.stock.core.bean;

/**
 * The market's main entries; DataEntity is one industry (plate) with its leading stock.
 */
public class MarketMainBean {

    public static class DataEntity {
        public String uniqueCode;
        public String name;
        public String topStock;
        public String changeRange;
    }
}
