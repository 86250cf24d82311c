package app.common.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Keeps the Resources of the application context that AppStatus holds. refresh() is run each
 * time that context is set or cleared, so a cleared context leaves no stale Resources behind.
 */
public final class ResourceManager {

    public static Resources resources;

    private ResourceManager() {
    }

    public static void refresh() {
        Context context = AppStatus.getAppContext();
        resources = context == null ? null : context.getResources();
    }
}
