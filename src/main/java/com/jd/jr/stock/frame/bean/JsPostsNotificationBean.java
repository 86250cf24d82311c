package com.jd.jr.stock.frame.bean;

import com.google.gson.JsonObject;

/** A page tells the app of a post event (code). */
public class JsPostsNotificationBean {

    public String code;
    public JsonObject params;
}
