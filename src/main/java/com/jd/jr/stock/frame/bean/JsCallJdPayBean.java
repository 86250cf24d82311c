package com.jd.jr.stock.frame.bean;

/** A page opens the pay cashier: the kind of payment. */
public class JsCallJdPayBean {

    public String type;
}
