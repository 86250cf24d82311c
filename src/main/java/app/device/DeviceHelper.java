/*
 * Static facade that forwards each call to the DeviceProvider held in the public static provider
 * field. While provider is null, every query falls back: strings return "", booleans return false,
 * queryDeviceInfo returns a new DeviceInfo, void methods do nothing, and reportError prints the
 * stack trace instead. The interceptors in net.landevex.impl read their parameters, keys, host
 * resolution and headers through these methods. getCacheDirPath is the one method that never
 * touches the provider.
 */
package app.device;

import android.content.Context;

import com.jd.jrapp.library.common.bean.DeviceInfo;

import java.io.File;

/**
 * 设备信息门面，对外提供静态方法调用。
 * <p>持有 {@link DeviceProvider} 实现，将具体实现委托给 Provider。</p>
 */
public class DeviceHelper {

    /**
     * Read on every call without locking. A new value takes effect on the next call, and null
     * switches all methods to their fallbacks.
     */
    public static DeviceProvider provider;
    public static boolean enabled = true;

    /** 对外可调用的 Facade 方法。*/
    public static String resolveHost(String host) {
        return provider != null ? provider.resolveHost(host) : "";
    }

    public static void setCacheEntry(Context context, String key) {
        if (provider != null) provider.setCacheEntry(context, key);
    }


    /**
     * Facade and provider names differ here. saveCacheEntry calls storeCacheEntry, clearCacheEntry
     * calls saveValue, and saveValue (below) calls storeValue.
     */
    public static void saveCacheEntry(Context context, String key) {
        if (provider != null) provider.storeCacheEntry(context, key);
    }

    public static void clearCacheEntry(Context context, String key) {
        if (provider != null) provider.saveValue(context, key);
    }

    public static String queryDeviceId() {
        return provider != null ? provider.getDeviceId() : "";
    }

    public static String queryClientVersion() {
        return provider != null ? provider.getClientVersion() : "";
    }

    public static String queryAppId() {
        return provider != null ? provider.getAppId() : "";
    }

    public static void initialize(Context context) {
        if (provider != null) provider.initialize(context);
    }

    /**
     * Key getters map to differently named provider methods. queryDesKey returns getSign,
     * querySign returns getSrc, querySrc returns getDeviceIdentifier, queryEncryptKey returns
     * getDesKey and queryPoint returns getAccessKey. SignInterceptor uses queryDesKey as its DES
     * key.
     */
    public static String queryDesKey() {
        return provider != null ? provider.getSign() : "";
    }

    public static String querySign() {
        return provider != null ? provider.getSrc() : "";
    }

    public static String querySrc() {
        return provider != null ? provider.getDeviceIdentifier() : "";
    }

    public static String queryToken() {
        return provider != null ? provider.getToken() : "";
    }

    public static String queryEncryptKey() {
        return provider != null ? provider.getDesKey() : "";
    }

    public static String queryPoint() {
        return provider != null ? provider.getAccessKey() : "";
    }

    public static boolean isDeviceEnabled() {
        return provider != null && provider.isEnabled();
    }

    /**
     * Logs under the JR-HTTP tag only when the provider reports false. The result comes from the
     * local variable, not from the static enabled field.
     */
    public static boolean isGetKeyOptEnabled() {
        if (provider == null) return false;
        boolean enabled = provider.isKeyOptEnabled();
        if (!enabled) {
            logPair("JR-HTTP", "isEnableGetKeyOpt-->" + enabled);
        }
        return enabled;
    }

    public static boolean isFlagEnabled() {
        return provider != null && provider.isFlagEnabled();
    }

    public static String queryAppToken(Context context) {
        return provider != null ? provider.getAppToken(context) : "";
    }

    /**
     * queryAccessKey returns getSecureAndroidId, queryOaId returns getSignatureKey and
     * queryCacheKey returns getOaId. SignInterceptor keys its MD5 signature with queryOaId, and
     * UserAgentInterceptor sends queryCacheKey as the User-Agent.
     */
    public static String queryAccessKey() {
        return provider != null ? provider.getSecureAndroidId() : "";
    }

    public static String queryAndroidId() {
        return provider != null ? provider.getAndroidId() : "";
    }

    public static String queryDeviceInfoString() {
        return provider != null ? provider.getDeviceInfoString() : "";
    }

    public static String queryOaId(Context context) {
        return provider != null ? provider.getSignatureKey(context) : "";
    }

    public static String queryMacAddress(Context context) {
        return provider != null ? provider.getMacAddress(context) : "";
    }

    public static boolean isConnected(Context context) {
        return provider != null && provider.isConnected(context);
    }

    public static String queryPin() {
        return provider != null ? provider.getPin() : "";
    }

    public static String queryA2() {
        return provider != null ? provider.getA2() : "";
    }

    public static void logHttp(String message) {
        if (provider != null) provider.logPair("JR-HTTP", message);
    }

    public static void logMessage(String message) {
        if (provider != null) provider.logMessage(message);
    }

    public static DeviceInfo queryDeviceInfo(Context context) {
        return provider != null ? provider.getDeviceInfo(context) : new DeviceInfo();
    }

    public static void saveValue(Context context, String key) {
        if (provider != null) provider.storeValue(context, key);
    }

    public static void logPair(String message, String detail) {
        if (provider != null) provider.logPair(message, detail);
    }

    /**
     * Works without a provider. A trailing File.separator is appended, so callers concatenate a
     * folder or file name directly, as CacheReadInterceptor does. A null context throws
     * NullPointerException.
     */
    public static final String getCacheDirPath(Context context) {
        return context.getCacheDir().getPath() + File.separator;
    }


    public static String queryCacheKey(Context context) {
        return provider != null ? provider.getOaId(context) : "";
    }

    public static void logWarning(String message) {
        if (provider != null) provider.logWarning(message);
    }

    /**
     * The only fallback with a side effect. Without a provider the stack trace goes to standard
     * error, and a null throwable is ignored.
     */
    public static void reportError(Throwable throwable) {
        if (provider != null) {
            provider.reportError(throwable);
        } else if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    public static String queryStoredValue(Context context, String key) {
        return provider != null ? provider.getStoredValue(context, key) : "";
    }

    public static void recordEvent(Context context, String category, String event, String label) {
        if (provider != null) provider.recordEvent(context, category, event, label);
    }

    public static void logThrowable(String message, Throwable throwable) {
        if (provider != null) provider.logThrowable(message, throwable);
    }

}
