// Stand-in for the network helper of the JD live video-player plugin
// (tv.jdlive.media.plugin.player.NetUtils), which can't be had. It does the local work only: it
// asks Android's ConnectivityManager about the active network, and keeps the last network type and
// the off-line flag that the player's network watcher sets.
package tv.jdlive.media.plugin.player;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetUtils {
    public static final String TYPE_WIFI = "wifi";

    private static Context appContext;
    private static volatile String currentType = "";
    private static volatile boolean offNetwork;

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    private static NetworkInfo activeNetwork() {
        if (appContext == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isWifi() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** "wifi", "2g"/"3g"/"4g" for mobile data, another network's type name, or "" when there is none. */
    public static String getNetworkType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return mobileGeneration(info.getSubtype());
        }
        return info.getTypeName() == null ? "" : info.getTypeName().toLowerCase();
    }

    /** A mobile network by its generation ("2g", "3g", "4g"), as the player's callers compare it. */
    private static String mobileGeneration(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            default:
                return "3g";
        }
    }

    public static boolean isMobile() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static String getCurrentType() {
        return currentType;
    }

    public static void setCurrentType(String type) {
        currentType = type == null ? "" : type;
    }

    public static boolean isOffNetwork() {
        return offNetwork;
    }

    public static void setOffNetwork(boolean off) {
        offNetwork = off;
    }
}
