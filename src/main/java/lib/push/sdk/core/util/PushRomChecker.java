package lib.push.sdk.core.util;

import android.os.Build;

import java.util.Locale;

/** Which vendor made the device, to pick its push channel. */
public final class PushRomChecker {

    private PushRomChecker() {
    }

    private static boolean maker(String... names) {
        String m = (Build.MANUFACTURER == null ? "" : Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        String b = (Build.BRAND == null ? "" : Build.BRAND).toLowerCase(Locale.ROOT);
        for (String n : names) {
            if (m.contains(n) || b.contains(n)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuawei() {
        return maker("huawei", "honor");
    }

    public static boolean isXiaomi() {
        return maker("xiaomi", "redmi");
    }

    public static boolean isVivo() {
        return maker("vivo");
    }

    /** A vivo system (its clicks come with the message fields as extras). */
    public static boolean isVivoRom() {
        return isVivo();
    }

    public static boolean isOppo() {
        return maker("oppo", "oneplus", "realme");
    }

    public static boolean isMeizu() {
        return maker("meizu");
    }

    /** Firebase messaging is not part of this build. */
    public static boolean isFcmAvailable() {
        return false;
    }
}
