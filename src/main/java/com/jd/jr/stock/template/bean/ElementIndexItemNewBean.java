package com.jd.jr.stock.template.bean;

/**
 * One market index of the index elements: its name and unique code, latest price (zxj), change
 * (zd) and change range (zdf).
 */
public class ElementIndexItemNewBean {
    public String name;
    public String uCode;
    public String zxj;
    public String zd;
    public String zdf;
}
