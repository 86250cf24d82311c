/*
 * Gathers identifying data about the device and the running app into string maps. The getInstance
 * method creates one shared instance the first time it is called, and that instance holds the
 * application context. The collectDeviceInfo method builds the result from several sources: the
 * static build fields, three system properties, the app's signing signature, the Android ID, the
 * screen metrics and an x86 flag. It adds the telephony device ID and the operator name only when
 * the phone-state permission is granted. The getBuildInfo and getSystemProperties methods are
 * static and need no context.
 */
package app.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

public final class DeviceInfo2 {
    public Context appContext;

    public static DeviceInfo2 instance;

    /**
     * The method is synchronized, so two threads making the first call at the same time still
     * create only one instance. The application context is stored rather than the caller's own
     * context, so the static field does not keep an activity alive.
     */
    public static synchronized DeviceInfo2 getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        if (instance == null) {
            instance = new DeviceInfo2(context.getApplicationContext());
        }
        return instance;
    }

    public DeviceInfo2(Context context) {
        appContext = context;
    }

    /**
     * Each value is keyed by a four-character code. Adding + "" turns a null BOARD into the text
     * "null" and turns the int SDK_INT into text. The other fields go in as they are, so their
     * values can be null.
     */
    public static Map<String, String> getBuildInfo() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("ID", Build.ID);
        map.put("DISP", Build.DISPLAY);
        map.put("PROD", Build.PRODUCT);
        map.put("DEVI", Build.DEVICE);
        map.put("BOAR", Build.BOARD + "");
        map.put("MANU", Build.MANUFACTURER);
        map.put("BRAN", Build.BRAND);
        map.put("MODE", Build.MODEL);
        map.put("BOOT", Build.BOOTLOADER);
        map.put("HARD", Build.HARDWARE);
        map.put("SDK_", Build.VERSION.SDK_INT + "");
        map.put("RELE", Build.VERSION.RELEASE);
        map.put("INCR", Build.VERSION.INCREMENTAL);
        map.put("TAGS", Build.TAGS);
        map.put("TYPE", Build.TYPE);
        map.put("FING", Build.FINGERPRINT);
        map.put("SERI", Build.SERIAL);
        return map;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("PackageManagerGetSignatures")
    public String getAppSignature(Context context) {
        String appSig = "";
        try {
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packInfo.signatures;
            StringBuilder tempSigB = new StringBuilder();
            for (Signature s : signatures) {
                tempSigB.append(s.toCharsString());
            }
            appSig = tempSigB.toString();

            int length = appSig.length();
            if (length > 32) {
                appSig = appSig.substring(0, 16) + appSig.substring(length - 16, length);
            }

        } catch (PackageManager.NameNotFoundException e) {
            FileLog.logErrorWithException(DeviceInfo2.class.getName(), "", e);
        }

        return appSig;
    }

    /**
     * Reads three system properties through SdkUtils and stores them under two-letter keys.
     */
    public static Map<String, String> getSystemProperties() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("bb", SdkUtils.getSystemProperty("gsm.version.baseband"));
        map.put("bf", SdkUtils.getSystemProperty("ro.build.flavor"));
        map.put("bp", SdkUtils.getSystemProperty("ro.board.platform"));
        return map;
    }

    /**
     * The map mixes plain strings with nested maps (bu and sy_pr), which is why the value type is
     * Object.
     */
    public Object collectDeviceInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        Map<String, String> buildInfoMap = getBuildInfo();

        @SuppressLint("HardwareIds")
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);

        final String DEFAULT_GET_ANDRIOD_ID_NAME = "android_id";
        @SuppressLint("HardwareIds") String androidIdValue = Settings.Secure.getString(appContext.getContentResolver(),
                DEFAULT_GET_ANDRIOD_ID_NAME);

        // Without READ_PHONE_STATE the de_id and op_na keys are left out entirely rather than set
        // to null.
        if (androidx.core.content.ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            @SuppressLint("HardwareIds") String deviceId = tm.getDeviceId();
            String simOperatorName = tm.getNetworkOperatorName();

            // de_id = device id
            // op_na = operator name
            map.put("de_id", deviceId);
            map.put("op_na", simOperatorName);
        }

        // bu = build 相关信息
        map.put("bu", buildInfoMap);

        // sy_pr = 对应 getSystemProperties()
        map.put("sy_pr", getSystemProperties());

        // ap_sg = AppSignature
        String appSignature = getAppSignature(appContext);
        map.put("ap_sg", appSignature);

        // an_id = android id
        map.put("an_id", androidIdValue);

        // sc_in = screen info
        String screenInfo = java.util.Arrays.toString(SdkUtils.getScreenMetrics(appContext));
        map.put("sc_in", screenInfo);

        // The flag is "1" when SdkUtils.isX86Device reports true and "0" otherwise.
        map.put("cp", SdkUtils.isX86Device() ? "1" : "0");

        return map;
    }
}
