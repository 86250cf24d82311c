package com.weltetia.auth.login;

import android.content.Context;

/**
 * Keeps the application context that AuthLogin was created with.
 */
public class AppContextHolder {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
