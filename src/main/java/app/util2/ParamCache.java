/*
 * Holds one static parameter map shared across callers, plus a pending flag. setParams discards
 * the previous map and always leaves pending false. A null or empty map leaves params null, so
 * getParams then returns null rather than an empty map.
 */
package app.util2;

import java.util.Map;

public class ParamCache {

    public static Map<String, Object> params = null;
    public static boolean pending = false;
    public static long timestamp = -100L;

    public static void setParams(Map<String, Object> aParams) {
        if(pending) {
            pending = false;

            params = null;
        } else {

            params = null;
        }
        if(null != aParams && !aParams.isEmpty()) {
            params = aParams;
        }
    }

    public static Map<String, Object> getParams() {
        return params;
    }

    public static void clear() {
        params = null;
        pending = false;
    }

    public static void setPending() {
        pending = true;
    }

    public static boolean isPending() {
        return pending;
    }
}
