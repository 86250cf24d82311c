package lib.finance.app.stock.core.prefs;

import android.content.Context;

/** The id of the app update that DownloadManager is fetching, kept across restarts. */
public final class UpdatePreferences {

    private static final String PREFS = "stock_update";
    private static final String KEY_DOWNLOAD_ID = "download_id";

    private UpdatePreferences() {
    }

    /** The id saved for the running update download, or -2 when there is none. */
    public static long getDownloadId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_DOWNLOAD_ID, -2L);
    }

    public static void setDownloadId(Context context, long id) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(KEY_DOWNLOAD_ID, id).apply();
    }
}
