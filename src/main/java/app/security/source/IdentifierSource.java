/*
 * Returns a per-installation random UUID string, reading it from private preferences or creating
 * and storing it on first use, then caching it in memory.
 */
package app.security.source;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * One random id for this installation, made on first use and kept in preferences.
 */
public class IdentifierSource {

    public static final String PREFS_NAME = "identifier_source";
    public static final String KEY_ID = "install_id";

    private static final IdentifierSource INSTANCE = new IdentifierSource();

    private String cachedId;

    public static IdentifierSource getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that concurrent first calls cannot each create a different id.
     */
    public synchronized String getId(Context context) {
        if (cachedId != null) {
            return cachedId;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes in the background, while cachedId serves later calls in the meantime.
            prefs.edit().putString(KEY_ID, id).apply();
        }
        cachedId = id;
        return id;
    }
}
