/*
 * Holds one stock list row: raw numbers such as last price, raise and raise percent as doubles,
 * display Strings for price and percent, codes, names, a market number, times and two int type
 * codes. Each field is set on its own, and no value here is derived from another.
 */
package com.jd.jt2.app.bean;

public class StockListBean {

  /**
   * name and stockName are separate fields, as are code and stockCode; the constructor sets only
   * name, and nothing copies between the pairs.
   */
  public String name;
  public String code;
  public long createdTime;
  public String tradeDateTime;
  public int generaType;
  /**
   * raisePercent and lastPrice are doubles, while dealedRaisePercent and dealedLastPrice are
   * Strings stored separately. Setting one of a pair never updates the other.
   */
  public double raisePercent;
  public double lastPrice;
  public int detailType;
  public double raise;
  /**
   * Kept as a long number; this class gives no meaning to its values.
   */
  public long market;
  public String stockName;
  public String uniqueCode;
  public String stockCode;
  public String dealedRaisePercent;
  public String dealedLastPrice;


  /**
   * The only constructor takes name, so there is no no-arg constructor. Every other field stays 0,
   * 0.0 or null until set.
   */
  public StockListBean(String name) {
    this.name = name;
  }

  public String getCode() {
    return code;
  }

  public long getCreatedTime() {
    return createdTime;
  }

  public String getDealedLastPrice() {
    return dealedLastPrice;
  }

  public String getDealedRaisePercent() {
    return dealedRaisePercent;
  }

  public int getDetailType() {
    return detailType;
  }

  public int getGeneraType() {
    return generaType;
  }

  public double getLastPrice() {
    return lastPrice;
  }

  public long getMarket() {
    return market;
  }

  public String getName() {
    return name;
  }

  public double getRaise() {
    return raise;
  }

  public double getRaisePercent() {
    return raisePercent;
  }

  public String getStockCode() {
    return stockCode;
  }

  public String getStockName() {
    return stockName;
  }

  public String getTradeDateTime() {
    return tradeDateTime;
  }

  public String getUniqueCode() {
    return uniqueCode;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setCreatedTime(long createdTime) {
    this.createdTime = createdTime;
  }

  public void setDealedLastPrice(String dealedLastPrice) {
    this.dealedLastPrice = dealedLastPrice;
  }

  public void setDealedRaisePercent(String dealedRaisePercent) {
    this.dealedRaisePercent = dealedRaisePercent;
  }

  public void setDetailType(int detailType) {
    this.detailType = detailType;
  }

  public void setGeneraType(int generaType) {
    this.generaType = generaType;
  }

  public void setLastPrice(double lastPrice) {
    this.lastPrice = lastPrice;
  }

  public void setMarket(long market) {
    this.market = market;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setRaise(double raise) {
    this.raise = raise;
  }

  public void setRaisePercent(double raisePercent) {
    this.raisePercent = raisePercent;
  }

  public void setStockCode(String stockCode) {
    this.stockCode = stockCode;
  }

  public void setStockName(String stockName) {
    this.stockName = stockName;
  }

  public void setTradeDateTime(String tradeDateTime) {
    this.tradeDateTime = tradeDateTime;
  }

  public void setUniqueCode(String uniqueCode) {
    this.uniqueCode = uniqueCode;
  }
}
