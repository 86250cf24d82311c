package app.framework.core.service.manager.info;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** Facts of this installation of the app that the follow dialogs pass on. */
public class FrameworkHelper {

    private static final FrameworkHelper INSTANCE = new FrameworkHelper();
    private static final String PREFS = "framework_info";
    private static final String KEY_OBJECT_ID = "object_id";

    public static FrameworkHelper getInstance() {
        return INSTANCE;
    }

    /** The object id of this installation: a random number made once and kept; 0 without a context. */
    public synchronized long getInfo(Context context) {
        if (context == null) {
            return 0L;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long id = prefs.getLong(KEY_OBJECT_ID, 0L);
        if (id == 0L) {
            id = UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
            prefs.edit().putLong(KEY_OBJECT_ID, id).apply();
        }
        return id;
    }
}
