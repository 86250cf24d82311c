package com.jd.jr.stock.market.quotes.bean;

import java.util.List;

/**
 * The header config of one fund ranking tab: its note, its fund types (left column), the title
 * of its center column and its sort options (right column).
 */
public class FundRankPageInfo {
    public String rankMsg;
    public String firstField;
    public List<NewFundSortBean> fundType;
    public List<NewFundSortBean> selected;
}
