/*
 * Contract that DeviceHelper delegates to; an implementation supplies identifiers, keys, network
 * state, logging, event reporting and key-value storage. DeviceHelper often exposes these methods
 * under different names, so a change here must be traced through those forwarding calls.
 */
package app.device;

import android.content.Context;

import com.jd.jrapp.library.common.bean.DeviceInfo;

/**
 * 设备信息契约：定义设备管理模块需要实现的能力。
 */
public interface DeviceProvider {

    /**
     * When true, HostReplaceInterceptor may rewrite gateway hosts to resolved IPs.
     */
    boolean isEnabled();

    boolean isKeyOptEnabled();

    void initialize(Context context);

    String getDesKey();

    String getAccessKey();
    String getSign();

    String getDeviceId();
    String getSecureAndroidId();
    String getAndroidId();
    String getDeviceIdentifier();
    /**
     * Reached through DeviceHelper.queryCacheKey and sent as the default User-Agent.
     */
    String getOaId(Context context);

    /** Token 相关 */
    String getToken();

    String getClientVersion();

    String getDeviceInfoString();
    DeviceInfo getDeviceInfo(Context context);

    String getSrc();

    boolean isConnected(Context context);
    String getMacAddress(Context context);
    /**
     * An empty result makes HostReplaceInterceptor keep the domain url.
     */
    String resolveHost(String host);

    String getAppToken(Context context);

    /**
     * Reached through queryOaId and used as the key of the MD5 request signature.
     */
    String getSignatureKey(Context context);
    String getPin();
    String getA2();

    /** 日志相关 */
    boolean isFlagEnabled();
    void logPair(String message, String detail);
    void logMessage(String message);
    void logThrowable(String message, Throwable throwable);
    void logWarning(String message);
    void reportError(Throwable throwable);
    void recordEvent(Context context, String category, String event, String label);

    String getStoredValue(Context context, String key);
    void saveValue(Context context, String key);
    /**
     * Reached through DeviceHelper.saveValue, while saveValue here is reached through
     * clearCacheEntry.
     */
    void storeValue(Context context, String key);
    void setCacheEntry(Context context, String key);
    void storeCacheEntry(Context context, String key);

    String getAppId();
}
