package com.jd.jr.stock.template.bean;

import com.google.gson.JsonObject;

/**
 * One tab of a tabs element group: its title, the rank list it opens (plateType, type, column)
 * or, for types "9" and "10", the jump it opens.
 */
public class ElementTabBean {
    public String title;
    public String plateType;
    public String type;
    public String column;
    public JsonObject jumpInfo;
}
