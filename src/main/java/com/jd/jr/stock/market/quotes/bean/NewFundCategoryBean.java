package com.jd.jr.stock.market.quotes.bean;

import java.io.Serializable;

/**
 * One fund category tab: id and type sent with the list request, and its title.
 */
public class NewFundCategoryBean implements Serializable {
    public String id;
    public String type;
    public String title;
}
