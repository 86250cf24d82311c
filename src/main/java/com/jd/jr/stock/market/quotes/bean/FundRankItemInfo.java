package com.jd.jr.stock.market.quotes.bean;

/**
 * One row of a fund ranking: rank, name, type, code, the numeric market type of the code, the
 * value column and the rate column as the server formats them.
 */
public class FundRankItemInfo {
    public int rank;
    public String fundSortName;
    public String fundType;
    public String fundCode;
    public int type;
    public String value;
    public String rateed;
}
