/*
 * Classifies the active connection for reports. getNetworkType reads the active NetworkInfo
 * through activeNetwork and maps it to a NetworkType, and getNetworkName turns that value into
 * text. A null context gives UNKNOWN, while a missing or unconnected network gives NO.
 */
package analytics.tracking.sdk.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** The kind of connection the device has, for the reports and the upload rules. */
public final class NetworkUtils {

    /**
     * The generation names carry a leading underscore because a Java name can't begin with a
     * digit; getNetworkName strips it.
     */
    public enum NetworkType {
        WIFI, _2G, _3G, _4G, NO, UNKNOWN
    }

    private NetworkUtils() {
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** NO without a connection, WIFI for Wi-Fi or Ethernet, the generation for mobile. */
    public static NetworkType getNetworkType(Context context) {
        if (context == null) {
            return NetworkType.UNKNOWN;
        }
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NetworkType.NO;
        }
        // Ethernet is reported as WIFI as well.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkType.WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.UNKNOWN;
        }
        // Mobile subtypes not listed here, unknown ones included, fall to the default and count as
        // 3G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType._2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType._4G;
            default:
                return NetworkType._3G;
        }
    }

    /** "WIFI", "2G", "3G", "4G", "NO" or "UNKNOWN". */
    public static String getNetworkName(NetworkType type) {
        if (type == null) {
            return NetworkType.UNKNOWN.name();
        }
        // _4G becomes "4G", and WIFI stays as it is.
        return type.name().startsWith("_") ? type.name().substring(1) : type.name();
    }

    /** The device no longer hands out its MAC address; reports carry "". */
    public static String getMacAddress(Context context) {
        return "";
    }

    /**
     * Returns null for a null context, a missing connectivity service or any exception, which both
     * callers treat as not connected.
     */
    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }
}
