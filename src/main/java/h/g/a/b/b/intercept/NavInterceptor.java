/*
 * Interception check whose shouldIntercept returns true for every call; the callback interface
 * declares no methods.
 */
package h.g.a.b.b.intercept;

import android.app.Activity;

public class NavInterceptor {

    public interface InterceptCallback {
    }

    public static boolean shouldIntercept(Activity currentActivity, String targetPath, String skipParams, InterceptCallback callback) {
        return true;
    }
}
