package com.jd.stat.security;

import android.content.Context;
import android.os.Build;

/** The context of the device-fact readers, set once by the app. */
public final class SecurityContext {

    public static Context context;

    private SecurityContext() {
    }

    public static void init(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
    }

    /** Whether the subscriptions (one per SIM) can be listed: from Android 5.1, with a context. */
    public static boolean isSubscriptionSupported() {
        return context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    }
}
