/*
 * Looks up an advertising identifier by calling vendor classes through reflection, picking the
 * path from an exact, case-sensitive match on Build.MANUFACTURER. The result is cached in a static
 * field shared by every instance. The first lookup must run off the main thread; once cached, the
 * value can be read from any thread.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

public class OaidManager {

    public static OaidManager getInstance() {
        return SingletonHolder.instance;
    }

    public static class SingletonHolder {
        public static OaidManager instance = new OaidManager();
    }

    public OaidManager() {
    }

    public final String getHuaweiOaid(Context context){
        String OAID = "";
        // Any failure in the reflective calls, including a missing class, is caught and logged,
        // and the result stays "".
        try {
            Class advertisingIdClientInfoClazz = Class.forName("com.huawei.hms.ads.identifier.AdvertisingIdClient$Info");
            Class advertisingIdClientClazz = Class.forName("com.huawei.hms.ads.identifier.AdvertisingIdClient");
            Object infoObj = ReflectUtil.invokeStaticMethod(advertisingIdClientInfoClazz,advertisingIdClientClazz,"getAdvertisingIdInfo",new Class[]{Context.class},new Object[]{context});
            if (infoObj != null) {
                OAID = (String) ReflectUtil.invokeMethod(String.class,infoObj,"getId",null);
            } else {
                FileLog.logDebug("biometric",  "huaweiOaid oaid infoObj == null");
            }
        } catch (Exception e) {
            FileLog.logError("biometric", "huawei oaid faild " + e.getMessage());
        }
        return OAID;
    }

    public final String getXiaomiOaid(Context context) {
        String oaid = "";
        if (context != null) {
            try {
                Class oaidHelperClass = Class.forName("h.l.a.a");
                // The cast unboxes the reflective result, so a null return throws inside the try
                // and ends in the catch with "". getOAID is called only when isSupported is true.
                boolean supported = (boolean)ReflectUtil.invokeStaticMethod(Boolean.class,oaidHelperClass,"isSupported",null,new Object[0]);
                if (supported) {
                    Class[] paramsClazz = {Context.class};
                    Object[] paramsObject = {context};
                    oaid = (String) ReflectUtil.invokeStaticMethod(String.class,oaidHelperClass,"getOAID",paramsClazz,paramsObject);
                }
            } catch (Exception exception) {
                FileLog.logDebug("JdcnOaidManager", "xiaomi oaid faild " + exception.getMessage());
            }
        }
        return oaid;
    }

    /**
     * null means not yet resolved; "" means resolved with no identifier, so later calls return ""
     * without trying the lookup again.
     */
    public static String cachedOaid;

    public final void checkNotMainThread(Context context) {
        Looper looper = Looper.myLooper();
        // A thread without a looper passes; only a thread whose looper is the context's main
        // looper is rejected.
        if (looper != null && looper == context.getMainLooper()) {
            throw new IllegalStateException("calling this from your main thread can lead to deadlock");
        }
    }


    public String getOaid(Context context) {
        // The cache is checked before the thread check, so calls from the main thread succeed once
        // a value is cached.
        if (cachedOaid != null) {
            return cachedOaid;
        }
        checkNotMainThread(context);
        String oaid = "";
        if (Build.MANUFACTURER.equals("HUAWEI")) {
            oaid = getHuaweiOaid(context);
        } else if(Build.MANUFACTURER.equals("Xiaomi")) {
            oaid = getXiaomiOaid(context);
        }

        // "NO" is turned into "", as is the result for any manufacturer other than the two
        // checked.
        if (TextUtils.isEmpty(oaid) || "NO".equals(oaid)) {
            cachedOaid = "";
        } else {
            cachedOaid = oaid;
        }
        return cachedOaid;
    }

}
