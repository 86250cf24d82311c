/*
 * Wraps one stock's price alert settings under data, with three thresholds and their int switches.
 */
package com.jd.jr.stock.market.detail.custom.bean;

/**
 * 股价提醒：某只股票的最高价、最低价与日涨跌幅提醒及各自的开关（disable 为 1 表示关闭）
 */
public class StockPriceRemindBean {

    public DataBean data;

    /**
     * A non-static inner class, so each instance needs an enclosing StockPriceRemindBean.
     */
    public class DataBean {
        /** 提醒 id，新建时为 0 */
        public long id;
        public String stockCode;
        public int disableAll;
        public int disableHigh;
        public int disableLow;
        public int disableRange;
        /** 股价涨到 */
        public String high;
        /** 股价跌到 */
        public String low;
        /** 日涨跌幅超过（%） */
        public String range;

        /**
         * Null becomes "", so callers can set the result on a TextView without a null check; the
         * same holds for getLow and getRange.
         */
        public String getHigh() {
            return high == null ? "" : high;
        }

        public String getLow() {
            return low == null ? "" : low;
        }

        public String getRange() {
            return range == null ? "" : range;
        }
    }
}
