package com.jd.jt2.app.bean;

/**
 * A row of the user's selected (watchlist) stocks.
 */
public class SelectStockListBean {
  public String name;
  public String code;
  public String uniqueCode;
}
