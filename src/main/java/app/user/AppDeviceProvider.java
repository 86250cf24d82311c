package app.user;

import android.content.Context;

import com.jd.jr.stock.frame.utils.LogUtils;
import com.jd.jrapp.library.common.bean.DeviceInfo;

import analytics.tracking.sdk.core.util.NetworkUtils;
import app.auth.key.KeyManager;
import app.cache.StockLocalSettings;
import app.common.ErrorReporter;
import app.common.util.AppStatus;
import app.common.util.DeviceInfo2;
import app.common.util.EidStore;
import app.device.DeviceProvider;
import app.logout.LogoutManager;
import app.net.dns.HttpDnsManager;
import app.widget.ToastUtils;

/**
 * The device, the signed-in user and the gateway keys (saved by KeyUpdateCallback) as the gateway
 * calls ask for them through app.device.DeviceHelper. Each answer is what DeviceHelper sends it
 * as (ParamsInterceptor, SignInterceptor); "" where the app holds no such value.
 */
public class AppDeviceProvider implements DeviceProvider {

    private static DeviceInfo2 device() {
        return DeviceInfo2.getInstance(AppStatus.getAppContext());
    }

    public boolean isEnabled() { return true; }
    public boolean isKeyOptEnabled() { return false; }
    /** the gateway has signed the user out (code 9): the session goes, the keys stay */
    public void initialize(Context context) { LogoutManager.getInstance().logoutAll(context, true, false); }
    /** getkey address: GateWayCodeInterceptor's own */
    public String getDesKey() { return ""; }
    public String getAccessKey() { return ""; }
    /** DES key of the request data */
    public String getSign() { return KeyManager.getInstance().getSecretKey(); }
    public String getDeviceId() { return UserManager.getInstance().getDeviceId(); }
    /** accessKey of the request */
    public String getSecureAndroidId() { return KeyManager.getInstance().getAccessKey(); }
    public String getAndroidId() { return UserManager.getInstance().getDeviceId(); }
    /** src: the channel the app came from */
    public String getDeviceIdentifier() { return device().getChannel(); }
    /** User-Agent: the HTTP client's own */
    public String getOaId(Context context) { return ""; }
    public String getToken() { return UserManager.getInstance().getWsKey(); }
    /** deviceInfo of the request */
    public String getClientVersion() { return "Android;" + device().getScreenSize(); }
    /** clientVersion of the request */
    public String getDeviceInfoString() { return UserManager.getInstance().getJrAppVersion(); }

    public DeviceInfo getDeviceInfo(Context context) {
        DeviceInfo info = new DeviceInfo();
        info.deviceID = getDeviceId();
        info.softVersion = getDeviceInfoString();
        info.systemVersion = device().getOsVersion();
        info.screenWidth = device().getScreenWidth();
        info.screenHeight = device().getScreenHeight();
        return info;
    }

    /** sign: the app's signing certificate */
    public String getSrc() { return EidStore.getApkSignature(); }
    public boolean isConnected(Context context) { return DeviceInfo2.isNetworkAvailable(context); }
    public String getMacAddress(Context context) { return ""; }

    public String resolveHost(String host) {
        String ip = HttpDnsManager.getInstance().getIpByHost(host);
        return ip == null ? "" : ip;
    }

    public String getAppToken(Context context) { return NetworkUtils.getNetworkName(NetworkUtils.getNetworkType(context)); }
    /** salt of the request signature */
    public String getSignatureKey(Context context) { return KeyManager.getInstance().getSecretKey(); }
    public String getPin() { return UserManager.getInstance().getPin(); }
    public String getA2() { return UserManager.getInstance().getWsKey(); }
    public boolean isFlagEnabled() { return StockLocalSettings.isTestEnvironment(AppStatus.getAppContext()); }
    public void logPair(String message, String detail) { LogUtils.d(message, detail); }
    public void logMessage(String message) { LogUtils.d(LogUtils.TAG, message); }
    public void logThrowable(String message, Throwable throwable) { LogUtils.e(message, String.valueOf(throwable)); }
    public void logWarning(String message) { LogUtils.w(LogUtils.TAG, message); }
    public void reportError(Throwable throwable) { ErrorReporter.report(throwable); }
    public void recordEvent(Context context, String category, String event, String label) { LogUtils.d(category, event + " " + label); }
    public String getStoredValue(Context context, String key) { return ""; }
    /** the gateway's tips are shown to the user */
    public void saveValue(Context context, String key) { ToastUtils.show(context, key); }
    public void storeValue(Context context, String key) { ToastUtils.show(context, key); }
    public void setCacheEntry(Context context, String key) { ToastUtils.show(context, key); }
    public void storeCacheEntry(Context context, String key) { ToastUtils.show(context, key); }
    public String getAppId() { return ""; }
}
