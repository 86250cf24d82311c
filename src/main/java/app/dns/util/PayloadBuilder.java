package app.dns.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the HTTP-DNS client (e.g. "func_list", its feature switches) and the framing of its
 * reports: a 4-character type, a 4-character version and the 13-digit send time in milliseconds,
 * then the JSON. A reply starts with a 17-character header: its type and its time.
 */
public class PayloadBuilder {

    public static final String PREFS = "httpdns_settings";
    public static final long MAX_AGE_MILLIS = 20 * 60 * 1000L;

    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) return defaultValue;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }

    public String pack(String type, String version, String body) {
        return type + version + String.format("%013d", System.currentTimeMillis()) + body;
    }

    /**
     * True when the reply's time is more than 20 minutes from now, or cannot be read.
     */
    public boolean isExpired(String header) {
        if (header == null || header.length() < 17) return true;
        try {
            long time = Long.parseLong(header.substring(4, 17));
            return Math.abs(System.currentTimeMillis() - time) > MAX_AGE_MILLIS;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
