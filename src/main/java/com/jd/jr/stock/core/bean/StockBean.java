package com.jd.jr.stock.core.bean;

/**
 * One row of a market list: a stock's name, code, change range and the list's value column.
 */
public class StockBean {
    public String name;
    public String code;
    public String changeRange;
    public String value;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getChangeRange() {
        return changeRange;
    }

    public String getValue() {
        return value;
    }
}
