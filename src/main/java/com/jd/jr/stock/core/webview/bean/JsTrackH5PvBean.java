package com.jd.jr.stock.core.webview.bean;

/** A page view that a page reports. */
public class JsTrackH5PvBean {

    public String event_id;
}
