package com.jd.jr.stock.frame.bean;

/** A page tells the app of a post event (code). */
public class JsPostsNotificationBean {

    public String code;
}
