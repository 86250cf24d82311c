package com.jd.jr.stock.template.bean;

import com.google.gson.JsonObject;

/**
 * One navigation icon: title, icon and the route (jumpInfo) a tap opens.
 */
public class NavigationItemBean {
    public String title;
    public String iconUrl;
    public JsonObject jumpInfo;
}
