/*
 * Keeps report and collection settings in one private SharedPreferences file, through typed get
 * and set helpers that each commit synchronously. Named accessors map feature switches, IDs,
 * per-event gather counts and per-alarm counters onto fixed or formatted keys. The alarm methods
 * share keys built from an eid and an alarm type: the total amount sets a limit,
 * incrementAlarmEvent counts events toward it, and both it and shouldTriggerAlarm compare count
 * with limit.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public class ReportPrefs {
    /**
     * Formatted with eid then alarm type; for example, eid "e1" and type "a" give
     * "alarm_t_amount_e1_a".
     */
    public static String alarmTotalAmountFormat = "alarm_t_amount_%s_%s";
    public static String alarmEventAmountFormat = "alarm_e_amount_%s_%s";
    public static String alarmStartTimeFormat = "alarm_s_time_%s_%s";

    public static boolean setString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, value);
        // commit writes before returning and reports success; only setString passes that result
        // on, while the int and long setters drop it.
        boolean commit = editor.commit();
        return commit;
    }

    public static String getString(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        // A missing key reads as the empty string.
        String strValue = prefs.getString(key, "");
        return strValue;
    }

    public static void setInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }


    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences prefs = getPrefs(context);
        int value = prefs.getInt(key, defaultValue);
        return value;
    }

    public static void setLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(key, value);
        editor.commit();
    }


    public static long getLong(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        // A missing key reads as 0, which getAlarmStartTime returns when no start time was stored.
        long value = prefs.getLong(key, 0);
        return value;

    }

    /**
     * Every accessor opens the same named file; MODE_PRIVATE keeps it readable only by this app.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("jdlogo", Context.MODE_PRIVATE);
    }


    public static String getDeviceId(Context context) {
        return getString(context, "device_id");
    }

    public static void setDeviceId(Context context, String deviceId) {
        setString(context, "device_id", deviceId);
    }

    public static String getBindEid(Context context) {
        return getString(context, "bind_eid");
    }

    public static boolean setBindEid(Context context, String eid) {
        return setString(context, "bind_eid", eid);
    }

    public static boolean isGlobalSwitchOn(Context context) {
        // Defaults to on when never set, and only the exact value 1 counts as on, so a stored 2
        // reads as off.
        return getInt(context, "switch_global", 1) == 1;
    }

    public static void setGlobalSwitch(Context context, int value) {
        setInt(context, "switch_global", value);
    }

    public static boolean isBindSwitchOn(Context context) {
        return getInt(context, "switch_bind", 1) == 1;
    }

    public static boolean isReportSwitchOn(Context context) {
        // Unlike the global and bind switches, this defaults to off.
        return getInt(context, "switch_report", 0) == 1;
    }

    public static void setReportSwitch(Context context, int value) {
        setInt(context, "switch_report", value);
    }

    public static int getAppListSwitch(Context context) {
        // Returned as the raw int rather than compared with 1, so callers can use values other
        // than on and off.
        return getInt(context, "switch_appList", 0);
    }

    public static void setAppListSwitch(Context context, int value) {
        setInt(context, "switch_appList", value);
    }

    public static void setDynamicSwitch(Context context, int value) {
        setInt(context, "switch_dynamic", value);
    }

    public static void setRepairSwitch(Context context, int value) {
        setInt(context, "switch_repair", value);
    }

    public static void setVerifySwitch(Context context, int value) {
        setInt(context, "switch_verify", value);
    }

    public static String getGatherState(Context context) {
        return getString(context, gatherStateKey);
    }

    /**
     * A static initializer runs when the class loads, so declaring this after getGatherState has
     * no effect on its value.
     */
    public static String gatherStateKey = "gather_c_1";

    public static void setGatherState(Context context, String value) {
        setString(context, gatherStateKey, value);
    }

    public static String getGatherPref(Context context) {
        return getString(context, gatherPrefKey);
    }

    public static String gatherPrefKey = "gather_p_a";


    public static void setGatherPref(Context context, String setting) {
        setString(context, gatherPrefKey, setting);
    }

    public static String gatherCountPrefix = "g_count_";

    public static int getGatherCount(Context context, String eventId) {
        // The key has a doubled separator: prefix "g_count_" plus "_" plus an eventId of "7" gives
        // "g_count__7".
        return getInt(context, gatherCountPrefix + "_" + eventId, 0);
    }

    public static int incrementGatherCount(Context context, String eventId) {
        // A missing count starts from 0, so the first call stores and returns 1.
        int current = getGatherCount(context, eventId) + 1;
        setInt(context, gatherCountPrefix + "_" + eventId, current);
        return current;
    }

    public static void resetGatherCount(Context context, String eventId) {
        setInt(context, gatherCountPrefix + "_" + eventId, 0);
    }

    public static void setLocalEid(Context context, int value) {
        setInt(context, "local_eid", value);
    }

    public static void setCheckSum(Context context, int value) {
        setInt(context, "check_sum", value);
    }

    public static boolean isLocalEidOn(Context context) {
        // Defaults to on when never set.
        return getInt(context, "local_eid", 1) == 1;
    }

    public static boolean isCheckSumOn(Context context) {
        return getInt(context, "check_sum", 1) == 1;
    }

    public static boolean isEventReportOn(Context context, String eventType) {
        return getInt(context, "l_e_report_" + eventType, 0) == 1;
    }

    public static void setEventReport(Context context, String eventType, int value) {
        setInt(context, "l_e_report_" + eventType, value);
    }

    public static int getLVerifyCount(Context context, String eventType) {
        // -1 marks a count that was never stored, which is distinct from a stored 0.
        return getInt(context, "lverify_" + eventType, -1);
    }

    public static void setLVerifyCount(Context context, String eventType, int count) {
        setInt(context, "lverify_" + eventType, count);
    }


    public static int getAlarmTotalAmount(Context context, String eid, String alarmType) {
        return getInt(context, String.format(alarmTotalAmountFormat, eid, alarmType), 0);
    }

    public static boolean shouldTriggerAlarm(Context context, String eid, String alarmType) {
        int eventCount = getInt(context, String.format(alarmEventAmountFormat, eid, alarmType), 0);
        int totalCount = getAlarmTotalAmount(context, eid, alarmType);

        // A total of 0 means no limit and never triggers. Example: total 3 with 2 events gives
        // true; with 3 events it gives false.
        return totalCount != 0 && totalCount > eventCount;

    }


    public static long getAlarmStartTime(Context context, String eid, String alarmType) {
        return getLong(context, String.format(alarmStartTimeFormat, eid, alarmType));
    }


    public static void setAlarmTotalAmount(Context context, String eid, String alarmType, int amount) {
        setInt(context, String.format(alarmTotalAmountFormat, eid, alarmType), amount);
        // Setting the total to 0 also resets the event count, so a later non-zero total starts
        // from zero; a non-zero total keeps the existing count.
        if (amount == 0) {
            setInt(context, String.format(alarmEventAmountFormat, eid, alarmType), 0);
        }
    }

    public static boolean incrementAlarmEvent(Context context, String eid, String alarmType) {
        String key = String.format(alarmEventAmountFormat, eid, alarmType);
        int current = getInt(context, key, 0) + 1;
        setInt(context, key, current);
        int total = getAlarmTotalAmount(context, eid, alarmType);
        // The count is raised before the comparison. With total 3, the first three calls return
        // false, false, true, and later calls stay true; with total 0, every call returns false
        // while the count still grows.
        return total != 0 && total <= current;
    }


    public static void setAlarmStartTime(Context context, String eid, String alarmType, long time) {
        setLong(context, String.format(alarmStartTimeFormat, eid, alarmType), time);
    }


}
