/*
 * Holds a stock's code, name, price, change and change ratio, all as Strings. Any arithmetic or
 * sorting needs the caller to parse them, since this class does no conversion.
 */
package com.jd.jt2.app.bean;

public class StockOptionalBean {
  public String stockCode;
  public String price;
  public String stockName;
  public String changeRatio;
  public String change;

  public String getChange() {
    return change;
  }

  public String getChangeRatio() {
    return changeRatio;
  }

  public String getPrice() {
    return price;
  }

  public String getStockCode() {
    return stockCode;
  }

  public String getStockName() {
    return stockName;
  }

  public void setChange(String change) {
    this.change = change;
  }

  public void setChangeRatio(String changeRatio) {
    this.changeRatio = changeRatio;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public void setStockCode(String stockCode) {
    this.stockCode = stockCode;
  }

  public void setStockName(String stockName) {
    this.stockName = stockName;
  }
}
