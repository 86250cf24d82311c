// Stand-in for the JD log-in SDK (jd.wjlogin_sdk), which can't be had: the part of the log-in
// helper that deals with the JD mall app on the device. It does the local work only: it asks the
// package manager whether the mall app is there and hands it the log-in intent.
package jd.wjlogin_sdk.common.lite;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.ErrorResult;

public class WJLoginLite {
    public static final String JD_APP_PACKAGE = "com.jingdong.app.mall";
    public static final int ERROR_NOT_INSTALLED = -2;

    protected final Context context;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WJLoginLite(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public boolean isJDAppInstalled() {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(JD_APP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The mall app supports the third-party log-in when it is installed. */
    public boolean isJDAppSupportAPI() {
        return isJDAppInstalled();
    }

    /** Opens the mall app with the log-in request; the answer comes back to the app's own link. */
    public void openJDApp(Context from, String returnUri, final OnCommonCallback callback) {
        if (!isJDAppInstalled()) {
            post(() -> callback.onError(new ErrorResult(ERROR_NOT_INSTALLED, "JD app is not installed")));
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(JD_APP_PACKAGE);
        if (intent == null) {
            post(() -> callback.onError(new ErrorResult(ERROR_NOT_INSTALLED, "JD app can't be opened")));
            return;
        }
        intent.setData(Uri.parse(returnUri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
    }

    protected void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
