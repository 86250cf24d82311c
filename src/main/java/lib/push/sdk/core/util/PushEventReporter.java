package lib.push.sdk.core.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Problems met on the push paths: each report (message, tag or time, level or type) is logged and
 * kept, the latest MAX_EVENTS of them, for the uploader to send with the next click or token.
 */
public final class PushEventReporter {

    public static final int LEVEL_INFO = 1;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_ERROR = 3;
    /** MessageService got a message without content. */
    public static final int TYPE_EMPTY_MESSAGE = 10;
    /** A message came before the app set its push (PushManager.setPush). */
    public static final int TYPE_PUSH_NOT_SET = 11;
    /** MessageService could not be started. */
    public static final int TYPE_START_SERVICE_FAILED = 12;

    public static final int MAX_EVENTS = 50;

    /** One report. */
    public static final class Event {
        public final String message;
        public final String tag;
        public final int level;

        Event(String message, String tag, int level) {
            this.message = message;
            this.tag = tag;
            this.level = level;
        }
    }

    private static final List<Event> events = new ArrayList<>();

    private PushEventReporter() {
    }

    public static String getTag() {
        return "pushsdk";
    }

    public static String currentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static void report(String message, String tag, int level) {
        PushLog.debug(tag, message);
        synchronized (events) {
            events.add(new Event(message, tag, level));
            while (events.size() > MAX_EVENTS) {
                events.remove(0);
            }
        }
    }

    /** The kept reports, oldest first. */
    public static List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** Hands out the kept reports and forgets them. */
    public static List<Event> drain() {
        synchronized (events) {
            List<Event> out = new ArrayList<>(events);
            events.clear();
            return out;
        }
    }
}
