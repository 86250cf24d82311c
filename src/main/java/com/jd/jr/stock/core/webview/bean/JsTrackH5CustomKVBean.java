package com.jd.jr.stock.core.webview.bean;

/** An event with its key-value parameters that a page reports. */
public class JsTrackH5CustomKVBean {

    public String event_id;
    public String params;
}
