/*
 * A list of string values from one row, read by field name through the KEY map from name to
 * position. Each getter returns a default (0, or an empty string) when KEY is null, the name is
 * missing or the mapped position is not below size(), and setString does nothing in those cases.
 * Numeric getters pass the stored text to TextFormat's safe parsers.
 */
package com.jd.jr.stock.core.bean.stock;

import app.common.util.TextFormat;

import java.util.ArrayList;
import java.util.Map;

public class BaseArrayList extends ArrayList<String> {

    /**
     * 字段名到下标的映射
     */
    public Map<String, Integer> KEY;

    /**
     * Example: KEY maps "price" to 2 but the list holds only two items, so the bound check fails
     * and 0 is returned without reading.
     */
    public int getInt(String key) {
        int value = 0;
        if (KEY != null && KEY.containsKey(key) && KEY.get(key) < size()) {
            value = TextFormat.parseIntSafe(get(KEY.get(key)));
        }
        return value;
    }

    /**
     * The float result is autoboxed, so this never returns null even when the key is absent.
     */
    public Float getFloat(String key) {
        float value = 0;
        if (KEY != null && KEY.containsKey(key) && KEY.get(key) < size()) {
            value = TextFormat.parseFloatSafe(get(KEY.get(key)));
        }
        return value;
    }

    public double getDouble(String key) {
        double value = 0;
        if (KEY != null && KEY.containsKey(key) && KEY.get(key) < size()) {
            value = TextFormat.parseDoubleSafe(get(KEY.get(key)));
        }
        return value;
    }

    public long getLong(String key) {
        long value = 0;
        if (KEY != null && KEY.containsKey(key) && KEY.get(key) < size()) {
            value = TextFormat.parseLongSafe(get(KEY.get(key)));
        }
        return value;
    }

    public String getString(String key) {
        String value = "";
        if (KEY != null && KEY.containsKey(key) && KEY.get(key) < size()) {
            value = get(KEY.get(key));
        }
        return value;
    }

    public void setString(String key, String value) {
        if (KEY != null && KEY.containsKey(key) && KEY.get(key) < size()) {
            set(KEY.get(key), value);
        }
    }
}
