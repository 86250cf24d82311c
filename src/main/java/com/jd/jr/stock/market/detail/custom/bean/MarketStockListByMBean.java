/*
 * Index constituents, one DataBean each, carrying a stock's name, codes, a numeric change range in
 * current, and a preformatted market value string.
 */
package com.jd.jr.stock.market.detail.custom.bean;

import java.util.List;

/**
 * 指数成分股列表
 */
public class MarketStockListByMBean {

    public List<DataBean> data;

    public static class DataBean {
        public String name;
        public String code;
        public String uniqueCode;
        /** 涨跌幅 */
        public double current;
        /** 市值（显示用） */
        public String marketCaptilizationShow;
    }
}
