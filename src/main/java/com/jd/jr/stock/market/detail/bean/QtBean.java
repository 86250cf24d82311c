/*
 * Every typed getter reads through getString, which turns a missing key into an empty string.
 * Parsing an absent field therefore hits the catch and yields zero.
 */
package com.jd.jr.stock.market.detail.bean;

import java.util.HashMap;

/**
 * 行情快照：服务端按字段名返回（name、code、current、change、changeRange、zuoJie、preClose、
 * volume、turnover、amplitude 等），取值时按需要的类型转换，取不到或转换失败得 0
 */
public class QtBean extends HashMap<String, String> {

    public String getString(String key) {
        String value = get(key);
        return value == null ? "" : value;
    }

    public Float getFloat(String key) {
        try {
            // trim() lets values with surrounding spaces parse, so " 1.5 " gives 1.5.
            return Float.parseFloat(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public Double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public int getInt(String key) {
        // Truncates toward zero via the double value, so "12.9" gives 12 and "-3.7" gives -3.
        return getDouble(key).intValue();
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            // Falls back to parsing as a double when the text is not a whole number. For example,
            // "1.5E3" gives 1500 and "99.9" gives 99; text that fails both parses gives 0.
            return getDouble(key).longValue();
        }
    }

    public void setString(String key, String value) {
        put(key, value);
    }
}
