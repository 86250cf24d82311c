/*
 * Client side of a bot-detection SDK. The constructor records a start time and a random session id
 * and sets up the captcha, device, sensor and native helpers; lsen can add an input monitor.
 * getToken puts fingerprint, counters, timestamps and helper reports into a map, turns it into
 * JSON and passes it through JAntiBotNative to build a versioned token string. showCaptcha wraps
 * the caller's callback so that a successful captcha also returns a fresh token with the captcha
 * data.
 */
package com.jd.security.jantibot;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.core.CaptchaView;
import core.DeviceInfoHelper;
import app.core.InputMonitor;
import app.core.SdkUtils;
import app.core.SensorMonitor;

/**
 * 封装JAntiBot的使用
 */
public class JAntiBot {
    public static final String VERSION = "1.2";
    public static final String CLASS_NAME = "com.jd.security.jantibot.JAntiBot";
    public static final String BUILD_DATE = "20191217";
    public String appId = null;
    public Activity activity;
    public CaptchaView captchaDialog = null;
    public long startTime = 0;
    /**
     * The random UUID becomes 32 hex characters once the dashes are removed. It stays fixed for
     * this object's lifetime, so every token from one instance is built from the same session id.
     */
    public String sessionId = UUID.randomUUID().toString().replaceAll("-", "");
    public String fingerprint = "";
    public JAntiBotNative nativeBridge = null;
    public InputMonitor inputWatcher;
    /**
     * Only getToken changes this. The ic entry records the value before the increment, so the
     * first token carries ic "0".
     */
    public int requestCounter = 0;
    public SensorMonitor secureInfo;
    public DeviceInfoHelper deviceInfo;

    /**
     * 初始化JAntiBot
     *
     * @param activity 前景Activity
     * @param appId    业务方注册的AppId
     */
    public JAntiBot(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
        // defaultValue is a static field shared by all instances, so getToken sets it again to
        // make the calling instance's appId the current one.
        SdkUtils.defaultValue = appId;

        this.startTime = new Date().getTime();
        this.captchaDialog = new CaptchaView(this.activity);
        this.deviceInfo = DeviceInfoHelper.getInstance(this.activity.getApplicationContext());

        this.nativeBridge = new JAntiBotNative();
        secureInfo = SensorMonitor.getInstance(activity.getApplicationContext());
        SdkUtils.getInstalledPackageNames(activity);
    }

    /**
     * 设置风控服务返回的fingerprint
     *
     * @param fingerprint
     */
    public void setFp(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    /**
     * 监听输入框的输入
     *
     * @param inputs 输入框数组
     * @param areas  区域数组
     */
    public void lsen(List<EditText> inputs, List<View> areas) {
        this.inputWatcher = new InputMonitor(inputs, areas);
    }

    /**
     * 弹出验证窗口
     *
     * @param appId    验证结果中作为requestId返回
     * @param callback 回调方法
     */
    public void showCaptcha(final String appId, final CaptchaValidateCallback callback) {
        // Only the success path changes the result: it merges the captcha data, the request id and
        // a new token into one JSON string. The error, close and fail calls pass through
        // unchanged.
        CaptchaValidateCallback dialogCallback = new CaptchaValidateCallback() {
            @Override
            public void onValidateSuccess(String jsonData) {
                Map<String, Object> result = new HashMap<>();
                result.put("captcha_data", jsonData);
                result.put("requestId", appId);

                // Fetching a token here also advances requestCounter, so captcha successes affect
                // the ic value of later tokens.
                String token = getToken("");
                result.put("token", token);

                String finalResult = SdkUtils.toJsonString(result);
                callback.onValidateSuccess(finalResult);
            }

            @Override
            public void onError(String errMsg) {
                callback.onError(errMsg);
            }

            @Override
            public void onClose() {
                callback.onClose();
            }

            @Override
            public void onValidateFail(String errMsg) {
                callback.onValidateFail(errMsg);
            }
        };
        // The dialog gets two ids: this.appId, set at construction, and the caller's appId
        // parameter, which comes back as requestId.
        captchaDialog.show(this.appId, appId, dialogCallback);
    }

    /**
     * 调用该方法获取签名数据
     *
     * @param bizJson JSON字符串形式的业务数据，详情见文档
     * @return token
     */
    public String getToken(String bizJson) {
        SdkUtils.defaultValue = this.appId;

        if (bizJson == null) {
            bizJson = "";
        }

        String rbs = "";
        Map<String, Object> result = null;
        // Trimming comes after the null check, so a null bizJson is treated exactly like an empty
        // one.
        bizJson = bizJson.trim();
        try {
            new Date().getTime();
            result = new HashMap<>();
            result.put("fp", this.fingerprint); // 风控服务
            // rbs is computed first so that, if a later step throws, the error string below can
            // still include it.
            rbs = JAntiBotNative.gs(bizJson, 4);
            result.put("csid", JAntiBotNative.gs(this.sessionId, 4)); //sessionId
            result.put("ic", "" + requestCounter++); // 请求计数器
            result.put("ist", "" + this.startTime); // 初始化时间戳
            result.put("crt", "" + new Date().getTime()); // 请求时间戳
            result.put("rbs", rbs);

            // 行为特征部分
            if (null != inputWatcher) {
                // The bhd key is left out completely when lsen has not been called, rather than
                // stored as an empty string.
                result.put("bhd", inputWatcher != null ? inputWatcher.buildReport() : "");
            }
            result.put("ad", SdkUtils.collectActivityInfo(this.activity));
            result.put("se_da", secureInfo.buildReport());
            result.put("edd", deviceInfo.buildReport());
            result.put("rv", VERSION);
            result.put("rt", BUILD_DATE);
            String jsonData = SdkUtils.toJsonString(result);

            new Date().getTime();
            // The token looks like "a1.2#<ed output>|<gdd output>": a leading "a", the version,
            // the encoded JSON, and the result of gdd on the trimmed business data.
            return "a" + VERSION + "#" + JAntiBotNative.ed(jsonData) + "|" + JAntiBotNative.gdd(bizJson);
        } catch (Throwable ex) {
            // On failure the result starts with "ae" instead of "a", followed by "1.2#", then rbs
            // (empty if gs itself threw), then "|" and the stack frames.
            String errData = "ae" + VERSION + "#" + rbs + "|" + getStackTraceText(ex);
            return errData;
        }
    }

    /**
     * Frames are joined with no separator, and the exception's type and message are not included.
     */
    public static String getStackTraceText(Throwable _exception) {
        StringBuffer sb = new StringBuffer();
        StackTraceElement[] stacks = _exception.getStackTrace();
        if (stacks != null) {
            for (java.lang.StackTraceElement st : stacks) {
                sb.append(st.toString());
            }
        }
        return sb.toString();
    }

    public interface CaptchaValidateCallback {
        void onValidateSuccess(String rsp);

        void onError(String errMsg);

        void onClose();

        void onValidateFail(String errMsg);
    }
}
