/*
 * Builds the JSON device report that goes with each error event. buildReport gathers the error
 * detail and code, the time since this class loaded, a root check, app version and package name,
 * Build fields, a stored device id, locale, installer and CPU ABI, then serializes them.
 * putIfPresent skips null values, so missing fields are left out rather than written as null. The
 * version and installer helpers fall back to "unknown", "0" or "" when a lookup fails. The device
 * id is generated once and stored through ReportPrefs, so later reports reuse it.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.security.MessageDigest;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceReport {

    /**
     * 类加载时的时间戳
     */
    public static final long startTimestamp = EventTracker.uniqueTimestamp();

    /**
     * 统计从启动到当前的时间
     *
     * @return
     */
    public static String elapsedSinceStart() {
        // For a start of 1000 and a current value of 4500 this returns "3500".
        return Long.toString(EventTracker.uniqueTimestamp() - startTimestamp);
    }

    /**
     * 判断手机是否ROOT
     *
     * @return
     */
    public static String detectRoot() {
        // Returns "true" as soon as any listed su path exists, otherwise "false"; the value is a
        // string, not a boolean.
        String rooted = "false";
        // 节点检测
        String[] paths = {"/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su",
                "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su"};
        int pathCount = paths.length;
        for (int i = 0; i < pathCount; i++) {
            File file = new File(paths[i]);
            if (file.exists()) {
                rooted = "true";
                return rooted;
            }
        }
        return rooted;
    }


    /**
     * 创建发送请求的设备信息报告
     *
     * @return
     */
    public static String buildReport(ErrorCode error) {

        JSONObject object = new JSONObject();

        // Arguments alternate key and value, so each key needs exactly one value after it; the int
        // 1 and the long timestamp are boxed and stored as numbers.
        putIfPresent(object,
                "error", error.getDetail(),
                "error_code", error.getCurrentCode(),
                "run", elapsedSinceStart(),
                "root", detectRoot(),
                "app_version", AppVersion.getVersionName(LogSettings.getContext()),
                "app_versionCode", AppVersion.getVersionCode(LogSettings.getContext()),
                "app_name", LogSettings.getContext().getPackageName(),
                "fp_version", LogSettings.getFpVersion(),
                "device", DeviceInfo2.getModel(),
                "brand", DeviceInfo2.getBrand(),
                "os_version", DeviceInfo2.getOsVersion(),
                "uniqueId", DeviceId.getOrCreate(LogSettings.getContext()),
                "locale", DeviceInfo2.getLocale(),
                "store", DeviceInfo2.getInstallerPackage(LogSettings.getContext()),
                "cpu", DeviceInfo2.getCpuAbi(),
                "type", 1,
                "timestamp", EventTracker.uniqueTimestamp()
        );

        return object.toString();
    }

    /**
     * 把一些信息放到JSONObject中，等收集全了就上报
     * @param o
     * @param params
     */
    public static void putIfPresent(JSONObject o, Object... params) {
        // A JSONException stops the loop but keeps the pairs already put.
        try {
            // An empty or odd-length list adds nothing at all: ("a", 1, "b") leaves the object
            // unchanged.
            if (params.length > 0 && (params.length % 2) == 0) {
                for (int i = 0; i < params.length; i += 2) {
                    // Keys must be Strings; any other type throws ClassCastException, which the
                    // JSONException catch does not handle.
                    String key = (String) params[i];
                    Object value = params[i + 1];
                    if (value != null) {
                        o.put(key, value);
                    }
                }
            }
        } catch (JSONException e) {
        }
    }

    public static class AppVersion {
        public static String getVersionName(Context context) {
            String versionName;

            try {
                // Flags 0 ask for the basic package info only, which holds both versionName and
                // versionCode.
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName;
            } catch (Exception e) {
                FileLog.logWarn("Countly", "No app version found");
                versionName = "unknown";
            }
            return versionName;
        }

        /**
         * Returns "0" when the package lookup fails.
         */
        public static String getVersionCode(Context context) {
            int code = 0;
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                code = info.versionCode;
            } catch (Exception e) {
                FileLog.logWarn("Countly", "No app version found");
            }
            return String.valueOf(code);
        }
    }

    /**
     * 产生SharedPreferences唯一标识
     */
    public static class DeviceId {
        /**
         * A new id is generated only when the stored one is null or empty, then saved, so later
         * calls return the same string.
         */
        public static String getOrCreate(Context context) {
            String id = ReportPrefs.getDeviceId(context);
            if (TextUtils.isEmpty(id)) {
                id = generateId(context);
                ReportPrefs.setDeviceId(context, id);
            }
            return id;
        }

        /**
         * Hashes ANDROID_ID joined with Build.SERIAL using MD5 and returns 32 lowercase hex
         * characters. On any exception it returns the unhashed joined string, or "" if the failure
         * came before the join.
         */
        public static String generateId(Context context) {
            String androidId = "";
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                        + Build.SERIAL;
                MessageDigest md = MessageDigest.getInstance("MD5");
                byte[] md5 = md.digest(androidId.getBytes());

                StringBuilder sb = new StringBuilder();

                for (byte b : md5) {
                    // Masking with 0xFF maps negative bytes into 0..255 and the padding keeps two
                    // digits: byte 0x0A gives "0a" and byte -1 gives "ff".
                    String hex = Integer.toHexString(0xFF & b);
                    if (hex.length() < 2) {
                        sb.append(0);
                    }
                    sb.append(hex);
                }
                return sb.toString();

            } catch (Exception e) {
            }
            return androidId;
        }


    }

    public static class DeviceInfo2 {
        public static String getOsVersion() {
            return Build.VERSION.RELEASE;
        }

        public static String getModel() {
            return Build.MODEL;
        }

        public static String getBrand() {
            return Build.BRAND;
        }

        public static String getLocale() {
            Locale locale = Locale.getDefault();
            // Gives values like "en_US"; when the country is empty the result ends in "_", as
            // "en_".
            return locale.getLanguage() + "_" + locale.getCountry();
        }


        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @SuppressWarnings("deprecation")
        public static String getCpuAbi() {
            // Before API 21 only Build.CPU_ABI exists; from 21 on, the first entry of
            // SUPPORTED_ABIS is the device's most preferred ABI.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return Build.CPU_ABI;
            } else {
                return Build.SUPPORTED_ABIS[0];
            }
        }

        public static String getInstallerPackage(Context context) {
            String installer = "";
            try {
                String pName = context.getPackageName();
                installer = context.getPackageManager().getInstallerPackageName(pName);
            } catch (Exception e) {
                FileLog.logWarn("Countly", "Can't get Installer package");
                installer = "";
            }
            // The installer name can be null, for example for sideloaded apps, so null and empty
            // are both normalized to "".
            if (installer == null || installer.length() == 0) {
                installer = "";
            }
            return installer;
        }

    }

}
