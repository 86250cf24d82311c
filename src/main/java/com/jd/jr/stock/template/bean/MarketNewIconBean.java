package com.jd.jr.stock.template.bean;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * One icon of the market icon menu: its image urls (day, then night), the jump it opens, and the
 * index it was bound at.
 */
public class MarketNewIconBean {
    public List<String> iconUrl;
    public JsonObject jumpInfo;
    public int position;
}
