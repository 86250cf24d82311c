package app.common.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Null-safe reads of Gson trees: a missing key, a JSON null, an element of another kind or text
 * that does not parse gives "", 0 or null instead of an exception.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /** Parses text as a JSON object; blank or bad text gives null. */
    public static JsonObject parseJson(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static JsonObject parseObject(String text) {
        return parseJson(text);
    }

    public static JsonObject toJsonObject(String text) {
        return parseJson(text);
    }

    /** Parses text as a JSON array; blank or bad text gives null. */
    public static JsonArray parseJsonArray(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static JsonArray parseArray(String text) {
        return parseJsonArray(text);
    }

    private static JsonElement element(JsonObject object, String key) {
        if (object == null || key == null || !object.has(key)) {
            return null;
        }
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }

    /** A primitive's text, an object's or array's JSON text, or "". */
    public static String getString(JsonObject object, String key) {
        JsonElement e = element(object, key);
        if (e == null) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String getString(String json, String key) {
        return getString(parseJson(json), key);
    }

    public static String optString(String json, String key) {
        return getString(parseJson(json), key);
    }

    public static int getInt(JsonObject object, String key) {
        return TextFormat.parseIntSafe(getString(object, key));
    }

    public static int getIntParam(String json, String key) {
        return getInt(parseJson(json), key);
    }

    public static int getIntParam(JsonObject object, String key) {
        return getInt(object, key);
    }

    /** The object under key; a string holding a JSON object is parsed; else null. */
    public static JsonObject getJsonObject(JsonObject object, String key) {
        JsonElement e = element(object, key);
        if (e == null) {
            return null;
        }
        if (e.isJsonObject()) {
            return e.getAsJsonObject();
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return parseJson(e.getAsString());
        }
        return null;
    }

    public static JsonObject getObject(JsonObject object, String key) {
        return getJsonObject(object, key);
    }
}
