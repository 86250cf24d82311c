/*
 * Static helpers for template pages: a null-guarded entry to the element-group factory, ceiling
 * division, boolean flags kept in the AppStatus map, and a global enabled switch.
 */
package app.res2;

import android.content.Context;

import app.common.util.AppStatus;
import app.common.util.StringUtils;

import com.jd.jr.stock.template.bean.ElementGroupBean;

import java.util.HashMap;

public class TemplateUtils {

    public static boolean enabled;

    /**
     * 创建ElementGroup
     *
     * @param elementGroupBean ElementGroupBen
     * @return ElementGroupView
     */
    public static BaseElementGroupView createElementGroup(Context context, ElementGroupBean elementGroupBean) {
        if (elementGroupBean == null || StringUtils.isBlank(elementGroupBean.getEgCode())) {
            return null;
        }
        return ElementGroupFactory.createElementGroup(context, elementGroupBean);
    }


    /**
     * 向上取整
     */
    public static int divideRoundUp(int dividend, int divisor) {
        // Adds one when there is a positive remainder, e.g. 7 and 2 give 3 + 1 = 4 while 6 and 2
        // give 3; a zero divisor throws ArithmeticException.
        return dividend / divisor + (dividend % divisor > 0 ? 1 : 0);
    }

    /**
     * 保存状态
     */
    public static void saveFlag(String key, boolean value) {
        if (StringUtils.isBlank(key)) {
            return;
        }
        HashMap<String, Boolean> map = AppStatus.getStatusMap();
        if (map == null) {
            map = new HashMap<>(16);
        }
        map.put(key, value);
        // Writing the map back stores it even when it was created here because AppStatus had none.
        AppStatus.setStatusMap(map);
    }

    /**
     * 读取状态
     */
    public static boolean loadFlag(String key) {
        if (StringUtils.isBlank(key)) {
            return false;
        }
        HashMap<String, Boolean> map = AppStatus.getStatusMap();
        // A blank key, a missing or empty map and an absent key all read as false, so a flag that
        // was never saved defaults to off.
        if (map == null || map.size() == 0) {
            return false;
        }

        if (!map.containsKey(key)) {
            return false;
        }

        return map.get(key);
    }

    public static void setEnabled(boolean enabled) {
        TemplateUtils.enabled = enabled;
    }

    public static boolean isEnabled() {
        return TemplateUtils.enabled;
    }
}
