package com.jd.jr.stock.market.quotes.bean;

/**
 * One fund expert: name, detail line and status (0 or 1).
 */
public class JdExpertInfo {
    public String name;
    public String detail;
    public int status;
}
