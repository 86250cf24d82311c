package com.jd.jr.stock.core.bean.stock;

import app.common.util.TextFormat;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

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

    /**
     * Reads the bean from its object, or from the list form of the stock jumps' lists
     * (StockJumpManager.openStockDetailByCode, openStockList: [['SZ-000001']]), whose first item
     * is the code. (Gson reads a Map from its own map adapter, so this one is registered where used.)
     */
    public static class Reader implements JsonDeserializer<BaseInfoBean> {
        @Override
        public BaseInfoBean deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            BaseInfoBean bean = new BaseInfoBean();
            if (json.isJsonArray() && json.getAsJsonArray().size() > 0) {
                bean.put("code", json.getAsJsonArray().get(0).getAsString());
            } else if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> field : json.getAsJsonObject().entrySet()) {
                    JsonElement value = field.getValue();
                    bean.put(field.getKey(), value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
            return bean;
        }
    }
}
