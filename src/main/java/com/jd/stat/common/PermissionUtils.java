/*
 * Checks whether the caller or the app holds READ_PHONE_STATE; a null context counts as not
 * granted.
 */
package com.jd.stat.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the app may read the phone state. */
public final class PermissionUtils {

    /**
     * Only static use: the private constructor stops instances.
     */
    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context) {
        return context != null
                && context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
