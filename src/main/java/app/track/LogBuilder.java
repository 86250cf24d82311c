/*
 * Builds tracking LogData records whose xdata merges device base fields with JSON supplied by the
 * caller.
 */
package app.track;

import android.os.Build;

import com.google.gson.Gson;
import com.quanorio.media.common.bean.LogBaseData;
import com.quanorio.media.common.bean.LogData;

public class LogBuilder {
    public static Gson gson = new Gson();
    /**
     * Overwritten by every buildLog call, so it holds only the most recent record and is shared by
     * all callers.
     */
    public static LogData currentLog;

    public static LogData buildLog(String app, String uk, String vendor, String version, String event, String data) {
        currentLog = new LogData();
        currentLog.track = event;
        currentLog.v = version;
        currentLog.uk = uk;
        currentLog.p = vendor;
        currentLog.time = System.currentTimeMillis();
        String base = buildBaseJson(app);
        // The data string is spliced in before the first closing brace with no separator, so it
        // must start with a comma: base {"k":"v"} with data ,"x":1 gives {"k":"v","x":1}.
        String openBase = base.substring(0, base.indexOf("}"));
        currentLog.xdata = openBase + data + "}";
        return currentLog;
    }

    public static String buildBaseJson(String app) {
        LogBaseData baseData = new LogBaseData();
        baseData.app_name = app;
        baseData.sys_name = "android";
        baseData.dev_type = Build.DEVICE;
        baseData.sys_ver = Build.VERSION.RELEASE;
        baseData.unique_id = Build.ID;
        return gson.toJson(baseData);
    }

}
