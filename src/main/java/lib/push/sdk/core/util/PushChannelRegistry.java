package lib.push.sdk.core.util;

import android.content.Context;

import com.heytap.msp.push.HeytapPushManager;

/**
 * Picks the push channel of the device: the vendor's own service where the device has one (its
 * token then comes to the vendor's receiver), else the app's long connection. The chosen channel
 * is kept in PushConfig under "channel".
 */
public final class PushChannelRegistry {

    public static final String CHANNEL_KEY = "channel";

    private PushChannelRegistry() {
    }

    private static boolean choose(String channel) {
        PushConfig.getInstance().setToken(CHANNEL_KEY, channel);
        PushLog.debug("PushChannelRegistry", "channel " + channel);
        return true;
    }

    public static boolean tryRegisterOppo(Context context) {
        return HeytapPushManager.isSupportPush() && choose("oppo");
    }

    public static boolean tryRegisterHuawei(Context context) {
        return PushRomChecker.isHuawei() && choose("huawei");
    }

    public static boolean tryRegisterMi(Context context) {
        return PushRomChecker.isXiaomi() && choose("xiaomi");
    }

    public static boolean tryRegisterVivo(Context context) {
        return PushRomChecker.isVivo() && choose("vivo");
    }

    /** The long connection, when no vendor channel was taken. */
    public static void registerDefault(Context context) {
        choose("longconn");
    }

    /** The device channel, taken besides the vendor's (switch "true"). */
    public static void registerDeviceChannel(Context context) {
        PushConfig.getInstance().setToken("device_channel", "on");
    }
}
