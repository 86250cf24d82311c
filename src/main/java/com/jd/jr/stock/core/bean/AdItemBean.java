package com.jd.jr.stock.core.bean;

import com.google.gson.JsonObject;

/**
 * One advertisement of a banner: its image and the route (jumpInfo) a tap opens.
 */
public class AdItemBean {
    public String imageUrl;
    public JsonObject jumpInfo;
}
