package com.jd.jr.stock.core.bean;

/**
 * Reply of the fund item-id lookup by fund code: data is the item id, or the page to open for it.
 */
public class FundIdBean {
    public String data;
}
