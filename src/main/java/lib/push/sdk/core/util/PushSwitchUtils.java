package lib.push.sdk.core.util;

/** The switches with which the user turns kinds of messages off. */
public final class PushSwitchUtils {

    private PushSwitchUtils() {
    }

    public static boolean isSwitchOff(String switchType) {
        return PushConfig.getInstance().isSwitchOff(switchType);
    }
}
