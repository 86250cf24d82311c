package platform.mobile.client.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util2.HomeDataCache;

/**
 * Registered by MainActivity for Intent.ACTION_CLOSE_SYSTEM_DIALOGS. When the system closes its
 * dialogs because the home or recent-apps key was pressed, the app goes to the background, so the
 * current reading session is reported as ended (MainActivity's onResume path starts a new one).
 */
public class CloseDialogReceiver extends BroadcastReceiver {

    public static final String EXTRA_REASON = "reason";
    public static final String REASON_HOME_KEY = "homekey";
    public static final String REASON_RECENT_APPS = "recentapps";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        String reason = intent.getStringExtra(EXTRA_REASON);
        if (REASON_HOME_KEY.equals(reason) || REASON_RECENT_APPS.equals(reason)) {
            HomeDataCache.reportAppEnd();
        }
    }
}
