/*
 * Starts the device-fingerprint and security-tracking SDKs and reads back the resulting
 * fingerprints. initSecurity marks privacy consent as accepted, starts the fingerprint manager for
 * a server location and passes the logged-in pin into the tracking data. getDeviceFingerprint
 * reads from that same manager instance and from JMA.
 */
package app.util2;

import android.content.Context;

import com.jd.sec.InitParams;
import com.jd.sec.LogoManager;
import com.jd.stat.security.PrivacyHelper;
import com.jd.stat.security.SecurityInit;
import com.jd.stat.security.TrackBaseData;
import com.jd.stat.security.jma.JMA;

import app.config.AppConfig;
import app.login3.JdUserUtils;

import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

public final class SecurityHelper {
    public static void initSecurity(Context context, LogoManager.ServerLocation serverLocation) {
        // 初始化设备指纹服务
        // 是否同意隐私协议
        InitParams params = new InitParams.InitParamsBuilder()
                .acceptPrivacy(true).build();
        LogoManager.getInstance(context).initInBackground(serverLocation, params);
        // A null pin from the login helper becomes an empty string before it goes into the
        // tracking data.
        String pin = Optional.ofNullable(JdUserUtils.getLoginHelper().getPin()).orElse("");
        // 初始化大数据探针
        TrackBaseData trackBaseData = new TrackBaseData.TrackBaseDataBuilder()
                .partner("")
                .deviceCode(AppConfig.DRIVE_ID)
                .subunionId("")
                .unionId("")
                .pin(pin)
                .useRemoteConfig(true)
                .privacyHelper(new PrivacyHelper() {
                    @Override
                    public boolean isOpen() {
                        return true;
                    }
                })
                .build();
        SecurityInit.init(context, trackBaseData, false, false);
    }


    public static void initSecurityCha(Context context) {
        // Shortcut that initializes with the CHA server location.
        initSecurity(context, LogoManager.ServerLocation.CHA);
    }

    /**
     * 获取设备唯一指纹
     */
    public static String getDeviceFingerprint(Context context) {
        // JSONObject.put removes a key whose value is null, so a missing fingerprint is left out
        // of the output rather than written as null.
        String devicefinger = LogoManager.getInstance(context).getLogo();
        String jmafinger = JMA.getSoftFingerprint(context);
        String deviceMsg = "devicefinger = " + devicefinger;
        String jmaMsg = "jmafinger = " + jmafinger;
        JSONObject json = new JSONObject();
        try {
            json.put("devicefinger", devicefinger);
            json.put("jmafinger", jmafinger);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns both values in one JSON string, for example {"devicefinger":…,"jmafinger":…}.
        return json.toString();
    }
}
