package lib.push.sdk.core.util;

/**
 * The steps of a message on the device (2: arrived on the long connection, 4: clicked on vivo),
 * kept with the push events.
 */
public final class PushTracker {

    private PushTracker() {
    }

    public static void track(int step, String message) {
        PushEventReporter.report("step " + step + ": " + message, "pushtrack", PushEventReporter.LEVEL_INFO);
    }
}
