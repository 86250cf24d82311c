/*
 * Turns Gson JsonArray values into typed lists by writing the array back to text and parsing it
 * with a TypeToken that keeps the generic element type. A null or empty array yields null rather
 * than an empty list, so callers must check for null.
 */
package app.quote.display;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.jd.jr.stock.core.bean.stock.BaseInfoBean;

import java.util.List;

public class JsonParseUtils {
    public static List<BaseInfoBean> parseBaseInfoList(JsonArray jsonArray) {
        if (jsonArray == null || jsonArray.size() == 0) {
            return null;
        }
        Gson gson = new Gson();
        List<BaseInfoBean> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<BaseInfoBean>>(){}.getType());
        return list;
    }
    /**
     * Each inner array becomes its own list of strings; for example, [["a","b"],["c"]] gives two
     * lists.
     */
    public static List<List<String>> parseStringListList(JsonArray jsonArray) {
        if (jsonArray == null || jsonArray.size() == 0) {
            return null;
        }
        Gson gson = new Gson();
        List<List<String>> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<List<String>>>(){}.getType());
        return list;
    }
}
