/*
 * Gathers device and UI details and turns them into JSON text. Device checks cover an x86 probe,
 * the installed package list cached in a static list, screen metrics, sensor presence, and system
 * properties read through reflection. collectActivityInfo summarizes the current activity's view
 * counts, calling package, component names and title, each truncated. Reflection helpers read a
 * view's listener-info object and its fields. toJsonValue converts maps, collections, arrays and
 * dates into org.json values, and toJsonString wraps it.
 */
package app.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SdkUtils {
    public static final String TAG = "n.h1";
    /**
     * Filled once by getInstalledPackageNames and never cleared, so later calls return the first
     * snapshot.
     */
    public static List<String> packageNames = new ArrayList<>();
    public static String defaultValue = "default";


    /**
     * Relies on the Error thrown when System.loadLibrary fails; its stack-trace text is searched
     * for "x86". If the load succeeds, the string stays empty and the result is false.
     */
    public static boolean isX86Device() {
        String so = "";
        try {
            System.loadLibrary("hahahahaha");
        } catch (Error e) {
            String errorStr = getStackTraceString(e);
            so = errorStr;
        }
        return so.contains("x86");
    }

    /**
     * Null input gives null, while a conversion failure gives the empty string after logging, so
     * callers can tell the two apart.
     */
    public static String toJsonString(Object value) {
        if (value == null) {
            return null;
        }
        String jsonStr;
        try {
            Object jsonValue = toJsonValue(value);
            jsonStr = jsonValue.toString();
        } catch (Exception e) {
            FileLog.logError(TAG, "toJSON error" + e.getMessage());
            return "";
        }

        return jsonStr;
    }

    public static Map<String, Object> collectActivityInfo(Activity activity) {
        Map<String, Object> map = new HashMap<>();
        if (activity == null) {
            return map;
        }
        ViewGroup viewGroup = getContentView(activity);
        List<View> subViews = getAllChildViews(viewGroup);
        int[] viewCounts = countViewTypes(subViews);
        String callingPackage = activity.getCallingPackage();
        ComponentName componentName = activity.getComponentName();
        // Concatenating with "" turns a null title into the text "null".
        String title = "" + activity.getTitle();
        // vc is an int[] that toJsonValue turns into a JSON array.
        map.put("vc", viewCounts);
        // Keeps the last 10 characters of the calling package, or "" when there is none. Example:
        // "com.example.app" becomes "xample.app".
        map.put("cp", truncateString(callingPackage, 10, false));
        map.put("pn", truncateString(componentName.getPackageName(), 30, false));
        map.put("cn", truncateString(componentName.getClassName(), 20, false));
        // Only the title keeps its leading characters (fromHead true).
        map.put("ti", truncateString(title, 10, true));
        return map;
    }

    /**
     * Synchronized so concurrent first calls fill the list only once. The static list itself is
     * returned, so a caller that modifies it changes the cache.
     */
    public static synchronized List<String> getInstalledPackageNames(Context context) {
        if (!packageNames.isEmpty()) {
            return packageNames;
        }
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> appList = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        String[] pkNames = new String[appList.size()];
        for (ApplicationInfo info : appList) {
            packageNames.add(info.packageName);
        }

        return packageNames;
    }



    public static void logPerformance(Map<String, Long> perf) {
        long lastTime = 0;
        for (String tag : perf.keySet()) {
            // Each entry is measured against the previous entry's value, in the map's iteration
            // order. Example: a=100 then b=250 logs 100 and 150. The first entry is measured from
            // 0, and the differences mean elapsed time only if the map keeps insertion order.
            long takeTime = perf.get(tag) - lastTime;
            FileLog.logInfo("Performance Monitor", tag + " take: " + takeTime);
            lastTime = perf.get(tag);
        }
    }


    // Returns width, height, xdpi, ydpi and the screen diagonal in hundredths of an inch.
    public static int[] getScreenMetrics(Context context) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            double x = 0, y = 0;
            double diagonal = 0;
            // Guards the divisions; with a zero dpi the diagonal stays 0.
            if (dm.xdpi != 0 && dm.ydpi != 0) {
                // Example: 1080 px at 400 dpi is 2.7 in and 1920 px at 400 dpi is 4.8 in, so
                // sqrt(7.29 + 23.04) ≈ 5.507 and the last element becomes 550.
                double widthInches = dm.widthPixels / dm.xdpi;
                x = Math.pow(widthInches, 2);
                double heightInches = dm.heightPixels / dm.ydpi;
                y = Math.pow(heightInches, 2);
                diagonal = Math.sqrt(x + y);
            }
            // Element order: width, height, xdpi, ydpi, diagonal×100, with dpi values truncated to
            // int.
            return new int[]{dm.widthPixels, dm.heightPixels, (int) dm.xdpi, (int) dm.ydpi, (int) (diagonal * 100)};
        } catch (Exception e) {
            return new int[]{0, 0, 0, 0, 0};
        }

    }

    public static Boolean hasSensor(Context context, int sensorType) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(sensorType);
        // True only when the system reports a default sensor of that type.
        return sensor != null;

    }


    public static String getSystemProperty(String property) {
        String value = "";
        try {
            try {
                // SystemProperties is reached through reflection, and its get method is static, so
                // invoke takes a null receiver. Any failure yields "".
                Class systemProperties = Class.forName("android.os.SystemProperties");
                Method get = systemProperties.getMethod("get", String.class);
                Object result = get.invoke(null, property);
                value = result != null ? ((String) result) : "";
            } catch (Exception e) {
                FileLog.logError(TAG, e.getMessage());
                value = "";
            }
        } catch (Throwable t) {
        }
        return value;
    }


    /**
     * The result order is total, EditText, Button, TextView. EditText and Button extend TextView,
     * so the last count includes them. Example: one EditText, one Button, one plain TextView and
     * two layouts give {5, 1, 1, 3}.
     */
    public static int[] countViewTypes(List<View> subViews) {
        if (subViews == null || subViews.isEmpty()) {
            return new int[]{0, 0, 0, 0};
        }
        int totalViews = subViews.size();
        int editTexts = 0;
        int textViews = 0;
        int buttons = 0;
        for (int i = 0; i < subViews.size(); i++) {
            if (subViews.get(i) instanceof EditText) {
                editTexts++;
            }
            if (subViews.get(i) instanceof TextView) {
                textViews++;
            }
            if (subViews.get(i) instanceof Button) {
                buttons++;
            }
        }
        return new int[]{totalViews, editTexts, buttons, textViews};

    }

    /**
     * Strings shorter than length are returned unchanged; otherwise fromHead keeps the first
     * length characters and otherwise the last length.
     */
    public static String truncateString(String str, int length, boolean fromHead) {
        if (str == null || TextUtils.isEmpty(str)) {
            return "";
        }
        if (fromHead) {
            if (str.length() >= length) {
                str = str.substring(0, length);
            }
        } else {
            int end = str.length();
            if (str.length() >= length) {
                str = str.substring(str.length() - length, end);
            }
        }
        return str;
    }

    /**
     * Converts recursively: numbers, Booleans and Strings pass through, a Date becomes epoch
     * milliseconds, and int, long, double, float, boolean and Object arrays become JSONArrays
     * element by element. An unrecognized type is logged and returned as is.
     */
    public static Object toJsonValue(Object value) throws Exception {
        if (value == null) {
            return null;
        }
        if (value instanceof Map) {
            JSONObject jsonObject = new JSONObject();
            for (Object key : ((Map) value).keySet()) {
                Object jsonKeyVal = toJsonValue(((Map) value).get(key));
                // Keys come from toString, so two keys with the same text keep only the later
                // value. With org.json, putting a null value removes the key, so null map values
                // are left out.
                jsonObject.put(key.toString(), jsonKeyVal);
            }
            return jsonObject;
        } else if (value instanceof Integer || value instanceof Long || value instanceof Float
                || value instanceof Double || value instanceof Boolean) {
            return value;
        } else if (value instanceof String) {
            return value;
        } else if (value instanceof Date) {
            return ((Date) value).getTime();
        } else if (value instanceof Collection) {
            JSONArray jsonArray = new JSONArray();
            for (Object item : (Collection) value) {
                jsonArray.put(toJsonValue(item));
            }
            return jsonArray;
        } else if (value.getClass().isArray()) {
            JSONArray jsonArray = new JSONArray();
            if (value instanceof int[]) {
                for (int item : (int[]) value) {
                    jsonArray.put(toJsonValue(item));
                }
            } else if (value instanceof long[]) {
                for (long item : (long[]) value) {
                    jsonArray.put(toJsonValue(item));
                }
            } else if (value instanceof double[]) {
                for (double item : (double[]) value) {
                    jsonArray.put(toJsonValue(item));
                }
            } else if (value instanceof float[]) {
                for (float item : (float[]) value) {
                    jsonArray.put(toJsonValue(item));
                }
            } else if (value instanceof boolean[]) {
                for (boolean item : (boolean[]) value) {
                    jsonArray.put(toJsonValue(item));
                }
            } else if (value instanceof Object[]) {
                for (Object item : (Object[]) value) {
                    try {
                        jsonArray.put(toJsonValue(item));
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            return jsonArray;
        } else {
            FileLog.logError(TAG, "!!!should not reach here!!!");
            return value;
        }
    }

    public static ViewGroup getContentView(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // android.R.id.content is the frame that holds the activity's set content; the cast
        // assumes it is a ViewGroup.
        ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
        return contentView;
    }

    /**
     * Depth-first and in pre-order, excluding the root itself. Example: a root holding A (which
     * holds B) and then C yields [A, B, C]; a non-ViewGroup yields an empty list.
     */
    public static List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                allchildren.add(viewchild);
                allchildren.addAll(getAllChildViews(viewchild));
            }
        }
        return allchildren;
    }

    public static String getStackTraceString(Error e) {
        try {
            Writer writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            e.printStackTrace(printWriter);
            // The trace is wrapped in CRLF pairs; the isX86Device check only searches it for a
            // substring.
            return "\r\n" + writer.toString() + "\r\n";
        } catch (Exception exception) {
            return "bad getErrorInfoFromException";
        }
    }

    // Searches the class hierarchy, since getDeclaredMethod only sees the class's own methods.
    public static Method findDeclaredMethod(Object cls, String methodName, Class<?>... parameterTypes) {
        // The walk runs from the runtime class up to, but not including, Object. The first class
        // declaring a match wins, and null is returned when no class has one.
        for (Class<?> clazz = cls.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
                return method;
            } catch (Exception e) {

            }
        }
        return null;
    }

    public static Object getViewListenerInfo(View view) {
        // Returns null when the method is not found or the invocation throws.
        Method listenerInfoMethod = findDeclaredMethod(view, "getListenerInfo");
        if (listenerInfoMethod != null) {
            listenerInfoMethod.setAccessible(true);
            try {
                Object listenerInfo = listenerInfoMethod.invoke(view);
                return listenerInfo;
            } catch (Exception e) {

            }
        }
        return null;
    }

    public static Object getFieldValue(Object object, String fieldName) {
        try {
            Class cls = object.getClass();
            // Unlike findDeclaredMethod, only the object's own class is searched, not its
            // superclasses; a failure is logged and gives null.
            Field f = cls.getDeclaredField(fieldName);
            f.setAccessible(true);
            Object fieldObj = f.get(object);
            return fieldObj;
        } catch (Exception e) {
            FileLog.logError(TAG, "error occurs when get listener " + fieldName + ", please check!!!");
            return null;
        }
    }

    public static Object getViewListener(View view, String listenerClassName) {
        Object listenerInfo = getViewListenerInfo(view);
        if (listenerInfo == null) {
            return null;
        }
        // listenerClassName is used as a field name on the listener-info object, not as a class
        // name.
        Object listener = getFieldValue(listenerInfo, listenerClassName);
        return listener;
    }

}
