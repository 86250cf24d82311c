/*
 * Keeps a static, process-wide selection set for stock interaction items and opens a stock's
 * detail page from an interaction item.
 */
package app.stock.jump;

import android.content.Context;

import com.jd.jt2.app.bean.InteractionBean;
import com.selroza.stock.utils.StockUtils;

import app.util2.StrUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 自选互动帖子
 */

public class InteractionHandler {

    public static Map<String, String> map = new HashMap<>();

    /**
     * The map works as a set: present keys are selected, and "1" is only a placeholder value.
     */
    public static void toggleSelection(String key) {
        if (map.containsKey(key)) {
            map.remove(key);
        } else {
            map.put(key, "1");
        }
    }

    public static void clearSelection() {
        map.clear();
    }

    public static Map<String, String> getSelection() {
        // Returns the shared map itself, so callers see and change the same selection.
        return map;
    }


    public static void jumpToDetail(InteractionBean bean, Context context) {
        String exchange = bean.getExchange();
        String log = "exchange = " + exchange;
        if (StrUtils.isEmpty(exchange)) {
            return;
        }
        String code = bean.getStockCode();
        String log2 = "code = " + code;
        if (StrUtils.isEmpty(code)) {
            return;
        }
        // Builds the detail key as exchange, a dash, then the code. For example, "A" and "100"
        // give "A-100". If either part is empty, nothing opens.
        code = exchange + "-" + code;
        StockUtils.jumpStockDetail(context, code);
    }
}
