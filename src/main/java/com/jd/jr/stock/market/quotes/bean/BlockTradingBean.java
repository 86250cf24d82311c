package com.jd.jr.stock.market.quotes.bean;

/**
 * One block trade: the stock, the trading date (tDate, tradedate), price, close, premium rate
 * (rate as a number, ratestr as shown), volume, turnover, total traded (sTrade) and the buying and
 * selling brokers.
 */
public class BlockTradingBean {
    public String uniqueCode;
    public String name;
    public String tDate;
    public String tradedate;
    public String price;
    public String close;
    public String rate;
    public String ratestr;
    public String volume;
    public String turnover;
    public String sTrade;
    public String buydep;
    public String selldep;
}
