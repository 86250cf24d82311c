package com.jd.jr.stock.market.quotes.bean;

import java.io.Serializable;

/**
 * One sort option of the fund lists: its id sent to the server, its title and whether the server
 * marks it as the default.
 */
public class NewFundSortBean implements Serializable {
    public String id;
    public String title;
    public boolean selected;
}
