package com.jd.jr.stock.template.bean;

import com.google.gson.JsonObject;

/**
 * One navigation icon: title, icon urls (day, then night) and the route (jumpInfo) a tap opens.
 */
public class NavigationItemBean {
    public String title;
    public java.util.List<String> iconUrl;
    public JsonObject jumpInfo;
}
