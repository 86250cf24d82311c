package com.jd.jr.stock.market.quotes.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The US ETF categories: first categories (name, description, icon) each with their secondary
 * categories, whose key selects an ETF list.
 */
public class USEtfCategoryBean {
    public List<FirstCategory> data;

    public static class FirstCategory implements Serializable {
        public String id;
        public String name;
        public String description;
        public String icon;
        public List<SecondaryCategory> children;
    }

    public static class SecondaryCategory implements Serializable {
        public String key;
        public String name;
    }
}
