/*
 * Holds push configuration in static fields: the host IJRPush, the switch string, the type and the
 * long-connection topic. It also provides two entry points. initAndGetToken, which needs setPush
 * first, sets up the HTTPS manager, init task and uploader, then registers a push channel.
 * upLoadPin uploads the user pin and at most one vendor token, chosen by device checks. Both entry
 * points read the static fields, so the setters, including setRelease for the endpoint set in
 * PushConfig, have to run before them.
 */
package com.jd.jrapp.push;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;

import lib.push.sdk.core.util.PushConfig;
import lib.push.sdk.core.util.PushChannelRegistry;
import lib.push.sdk.core.util.PushInitTask;
import lib.push.sdk.core.util.PushLog;
import lib.push.sdk.core.util.PushRomChecker;
import lib.push.sdk.core.util.PushUploader;
import sdk.push.lib.channel.vendor.VivoTokenProvider;
import sdk.net.https.HttpsPushManager;

public class PushManager implements IPushConstant {

    /**
     * Null until setPush is called. Both entry points here, and the notification code in
     * MessageService, return early while it is null.
     */
    public static IJRPush push;
    /**
     * Only the exact string "true" enables device-channel registration and device id upload.
     */
    public static String switchInfo;
    public static HttpsPushManager httpsManager;

    public static int type;
    /**
     * 长连接的topic
     */
    public static String longConnTopic;

    /**
     * Push服务初始化
     */
    public static void initAndGetToken() {
        if (push == null) {
            return;
        }

        // The appId "jdjr" forces this topic and overwrites any value set earlier through
        // setLongConnTopic. Other app ids keep whatever was set.
        if ("jdjr".equals(push.appId())) {
            longConnTopic = "message-push";
        }

        Context context = push.getApplication().getApplicationContext();
        httpsManager = HttpsPushManager.getInstance(context);
        PushInitTask initTask = new PushInitTask(10);
        PushConfig.getInstance().setInitTask(initTask);
        PushUploader.init(context);
        if (!TextUtils.isEmpty(switchInfo) && switchInfo.equals("true"))
            PushChannelRegistry.registerDeviceChannel(context);

        // Order matters: the method stops at the first tryRegister call that returns true. If none
        // does, registerDefault runs.
        if (PushChannelRegistry.tryRegisterOppo(context)) {
            return;
        }
        if (PushChannelRegistry.tryRegisterHuawei(context)) {
            return;
        }

        if (PushChannelRegistry.tryRegisterMi(context)) {
            return;
        }

        if (PushChannelRegistry.tryRegisterVivo(context)) {
            return;
        }

        PushChannelRegistry.registerDefault(context);
    }

    /**
     * 上传PIN和TOKEN
     */
    public static void upLoadPin() {
        if (push == null) {
            return;
        }
        // Type 4 uploads only the pin, with an empty first argument and null third, and skips the
        // device id and all tokens.
        if (type == 4) {
            PushUploader.uploadPin("", push.jdPin(), null);
            return;
        }

        if (!TextUtils.isEmpty(switchInfo) && switchInfo.equals("true"))
            PushUploader.uploadDeviceId(push.deviceId());

        // Each branch returns after its upload, so at most one token is sent. Unlike init, the
        // tryRegisterHuawei-side check here also requires API 23 or later. An empty vivo token
        // still returns without uploading anything. FCM is tried last and only when available;
        // there is no default upload.
        if (HeytapPushManager.isSupportPush()) {//OPPO
            PushUploader.uploadOppoToken(PushConfig.getInstance().getOppoToken());
            return;
        }

        if (PushRomChecker.isHuawei() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PushUploader.uploadHuaweiToken(PushConfig.getInstance().getHuaweiToken());
            return;
        }

        if (PushRomChecker.isXiaomi()) {
            PushUploader.uploadMiToken(PushConfig.getInstance().getMiToken());
            return;
        }

        if (PushRomChecker.isVivo()) {//VIVO
            VivoTokenProvider provider = VivoTokenProvider.getInstance();
            String vivoToken = provider.getToken(push.getApplication().getApplicationContext());
            if (!TextUtils.isEmpty(vivoToken)) {
                PushLog.log("vivotoken", vivoToken);
                PushUploader.uploadVivoToken(vivoToken);
            }
            return;
        }

        if (PushRomChecker.isFcmAvailable()) {
            PushUploader.uploadFcmToken(PushConfig.getInstance().getFcmToken());
        }

    }


    public static IJRPush getPush() {
        return push;
    }

    public static void setPush(IJRPush push) {
        PushManager.push = push;
    }

    public static void setType(int type) {
        PushManager.type = type;
    }

    public static void setSwitch(String switchInfo) {
        PushManager.switchInfo = switchInfo;
    }

    public static int getType() {
        return type;
    }

    public static void setRelease(boolean release) {
        // Writes three PushConfig URL fields used by later uploads, so call this before
        // initAndGetToken or upLoadPin.
        if (release) {
            PushConfig.collectTokenPinUrl = "https://ms.push.example/gw/generic/base/na/m/collectTokenPin1";
            PushConfig.pushClickTaskbarUrl = "https://ms.push.example/gw/generic/base/na/m/pushClickTaskbar1";
            PushConfig.pushSystemSwitchUrl = "https://ms.push.example/gw/generic/base/na/m/pushSystemSwitch";
        } else {
            PushConfig.collectTokenPinUrl = "https://msinner.push.example/gw/generic/base/na/m/collectTokenPin1";
            PushConfig.pushClickTaskbarUrl = "https://msinner.push.example/gw/generic/base/na/m/pushClickTaskbar1";
            PushConfig.pushSystemSwitchUrl = "https://msinner.push.example/gw/generic/base/na/m/pushSystemSwitch";
        }
    }

    public static void setLongConnTopic(String topic) {
        longConnTopic = topic;
    }

    public static HttpsPushManager getHttpsManager() {
        return httpsManager;
    }

    /**
     * 是否打印log
     */
    public static void setLog(boolean isDebug) {
        // Forwards to PushLog.setDebug, which controls PushLog's debug output.
        PushLog.setDebug(isDebug);
    }
}
