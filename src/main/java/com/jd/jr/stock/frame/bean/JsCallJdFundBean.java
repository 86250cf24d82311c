package com.jd.jr.stock.frame.bean;

/** A fund page calls the app: pay an order of a merchant, or open a fund product by its id. */
public class JsCallJdFundBean {

    public String callbackId;

    public String type;

    public String merchant;

    public String orderId;

    public String productId;
}
