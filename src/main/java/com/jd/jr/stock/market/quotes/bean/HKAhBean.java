package com.jd.jr.stock.market.quotes.bean;

/**
 * One AH pair: the A share's name, price and change range, the H share's code, unique code, price
 * and change range, and the premium of H over A.
 */
public class HKAhBean {
    public String cnName;
    public String cnCurrent;
    public String cnChangeRange;
    public String hkCode;
    public String hkUniqueCode;
    public String hkCurrent;
    public String hkChangeRange;
    public String premiumRate;
}
