package com.jd.jr.stock.template.bean.marketplace;

/**
 * The tag of one row of the strategy market: the strategy's id and the row's position in the list.
 */
public class ElementStrategyItemBean {
    public String celueId;
    public int position;
}
