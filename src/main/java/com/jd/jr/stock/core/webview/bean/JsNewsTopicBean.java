package com.jd.jr.stock.core.webview.bean;

/** A page starts a new post; the result goes back to its callback. */
public class JsNewsTopicBean {

    public String callbackId;
}
