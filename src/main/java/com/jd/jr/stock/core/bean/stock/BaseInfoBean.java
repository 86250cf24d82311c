package com.jd.jr.stock.core.bean.stock;

import app.common.util.TextFormat;

import java.util.HashMap;

/**
 * A stock's base information as the quote servers send it: one JSON object of named string
 * fields (code, name, market, mainType, subType, tradeStatus, current, change, changeRange, ...),
 * read by name.
 */
public class BaseInfoBean extends HashMap<String, String> {

    /** The field's value, or "" when it is missing. */
    public String getString(String key) {
        String value = get(key);
        return value == null ? "" : value;
    }

    public void setString(String key, String value) {
        put(key, value);
    }

    public int getInt(String key) {
        return TextFormat.parseIntSafe(get(key));
    }

    public long getLong(String key) {
        return TextFormat.parseLongSafe(get(key));
    }

    public float getFloat(String key) {
        return TextFormat.parseFloatSafe(get(key));
    }

    public double getDouble(String key) {
        return TextFormat.parseDoubleSafe(get(key));
    }
}
