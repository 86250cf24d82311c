/*
 * Loads a JSON array string by file name and turns each element into an object of a class the
 * caller passes in, using Gson. The Context overload fetches the text through getStatusStr and
 * hands it to the String overload for parsing. getStatusStr keeps each loaded string in the shared
 * static map, so later calls for the same name skip loading.
 */
package com.jd.jr.stock.market.ui.bean;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import app.common.util.JsonUtils;
import app.common.util.PageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"unused", "Convert2Lambda"})
public class DodoDataHelper {

    // Cache keyed by file name. Entries are only added, never removed, and a name whose load
    // returned null is not stored.
    public static Map<String, String> map = new HashMap<>();

    public static <T> ArrayList<T> getBeanList(Context activity, String fileName, Class<T> classes) {
        ArrayList<T> list = new ArrayList<>(1);
        try {
            // On any failure the message is shown through PageHelper and the empty list created
            // above is returned.
            String str = getStatusStr(activity, fileName);
            list = getBeanList(str, classes);
        } catch (Exception e) {
            e.printStackTrace();
            PageHelper.showMessageAsync(activity, e.getMessage());
        }
        return list;
    }

    public static String getStatusStr(Context activity, String fileName) throws Exception {
        String json;
        if (map.containsKey(fileName)) {
            json = map.get(fileName);
        } else {
            json = new GetJsonDataUtil().getJson(activity, fileName);
            if (json == null) {
                throw new Exception("no json data！");
            }
            map.put(fileName, json);
        }
        return json;
    }

    public static <T> ArrayList<T> getBeanList(String str, Class<T> classes) {
        ArrayList<T> list = new ArrayList<>(1);
        try {
            JsonArray array = JsonUtils.parseJsonArray(str);
            if (array != null) {
                Gson gson = new Gson();
                for (int i = 0; i < array.size(); i++) {
                    // An element that is not a JSON object throws here, and the catch keeps the
                    // elements already added, so a partly parsed list can be returned.
                    T t = gson.fromJson(array.get(i).getAsJsonObject(), classes);
                    list.add(t);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
