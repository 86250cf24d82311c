package com.jd.jr.stock.market.quotes.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The sort options of the equity fund lists, handed to each fund list tab in its arguments.
 */
public class NewFundSortListBean implements Serializable {
    public List<NewFundSortBean> equity;
}
