package sdk.push.lib.common.report;

import lib.push.sdk.core.util.PushEventReporter;

/** Reports an exception met while handling a message, with the push events. */
public final class ExceptionReporter {

    private ExceptionReporter() {
    }

    public static void report(Throwable e) {
        PushEventReporter.report(String.valueOf(e), PushEventReporter.getTag(), PushEventReporter.LEVEL_ERROR);
    }
}
