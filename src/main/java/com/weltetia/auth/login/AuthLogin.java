/*
 * Process-wide login facade. createInstance sets up AppContextHolder and AuthConfig once and keeps
 * the single AuthLogin in sInstance, and getInstance returns null until that has run. login stores
 * the listener and delegates to AppLoginLauncher. onSuccess and onError pass results to that
 * listener and do nothing while none is set.
 */
package com.weltetia.auth.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.weltetia.auth.login.util.AuthConfigLog;
import com.weltetia.auth.login.util.AuthLogger;

import org.json.JSONObject;

/**
 * JD授权登录
 */

public class AuthLogin
{
    public AppLoginLauncher loginHelper = new AppLoginLauncher();
    public JDAuthListener listener;

    public static AuthLogin sInstance = null;

    public static AuthLogin getInstance()
    {
        return sInstance;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. A null context or an
     * empty appId or appSecret is only logged, and setup still proceeds with those values. Later
     * calls return the existing instance and ignore their arguments.
     */
    public synchronized static AuthLogin createInstance(Context context, String appId,
        String appSecret)
    {
        AuthLogger.log("AuthLogin init");
        if (sInstance == null)
        {
            AuthLogger.verbose("appId = " + appId);
            if (context == null)
            {
                AuthLogger.log("context is null");
            }

            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret))
            {
                AuthLogger.log("appId or appSecret is empty!");
            }
            AppContextHolder.init(context);
            AuthConfig.init(appId, appSecret);

            sInstance = new AuthLogin();

        }
        return sInstance;
    }

    public void onError(JSONObject params)
    {
        if (listener != null)
        {
            AuthLogger.log("onError: " + params);
            listener.onError(params);
        }
    }

    public void onSuccess(JSONObject params)
    {
        if (listener != null)
        {
            AuthLogger.verbose("onSuccess: " + params);
            listener.onSuccess(params);
        }
    }

    public void login(Activity context, JDAuthListener listener)
    {
        // The listener is replaced on every call, so results from an earlier login go to the
        // newest listener.
        this.listener = listener;

        if (loginHelper == null)
        {
            AuthLogger.log("process is null");
            try
            {
                JSONObject params = new JSONObject();
                // Reports errCode -104 through onError, which reaches the listener that was just
                // stored.
                params.put("errCode", -104);
                params.put("errMsg", "inization fail");
                onError(params);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return;
        }
        loginHelper.login(context);
    }

    /**
     * Only switches AuthLogger output; setDebug below goes to AuthConfigLog instead, the class
     * that also supplies the login URL used by AppLoginLauncher.
     */
    public static void openLog(boolean enable)
    {
        AuthLogger.setEnabled(enable);
    }

    public static void setDebug(boolean enable) {
        AuthConfigLog.setDebug(enable);
    }
}
