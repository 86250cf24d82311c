package com.jd.jr.stock.market.bean;

/**
 * One hot stock: code and the code as shown (viewCode), name, market, tag, price and change range
 * (as a number for the colour, as text for display).
 */
public class ElementHotStockBean {
    public String code;
    public String viewCode;
    public String name;
    public String market;
    public String stockTag;
    public String price;
    public double changeRange;
    public String changeRangeStr;
}
