/*
 * Starts a login and delivers success to a listener. When AppConfig.enableLog is true, the
 * listener is parked in pendingListener. It fires at once if LoginHelper reports login available;
 * otherwise ShareFacade.login runs and the listener waits for notifyLoginSuccess. When enableLog
 * is false, the call goes to the LoginManager singleton in app.login.manager instead.
 */
package app.login;

import android.content.Context;

import app.jump.ShareFacade;
import app.login.callback.OnLoginSuccessListener;
import app.res.config.AppConfig;
import app.user.LoginHelper;

public class LoginManager {

    public static OnLoginSuccessListener pendingListener;

    public static void login(Context context, OnLoginSuccessListener listener) {
        if (AppConfig.enableLog) {
            pendingListener = listener;
        }
        loginInternal(context, 0, listener);
    }

    public static void loginWithType(Context context, int loginType) {
        loginInternal(context, loginType, null);
    }
    
    /**
     * When enableLog is true, the listener argument replaces pendingListener. Success goes to
     * pendingListener, so only the listener of the latest login fires.
     */
    public static void loginInternal(Context context, int loginType, OnLoginSuccessListener listener) {
        if (AppConfig.enableLog) {
            pendingListener = listener;
            if (LoginHelper.isLoginAvailable()) {
                notifyLoginSuccess();
            } else {
                ShareFacade.login(context);
            }
        } else {
            app.login.manager.LoginManager.getInstance().login(context, loginType, listener);
        }
    }
    
    /**
     * Fires the parked listener at most once and then clears it, so a second call without a new
     * login does nothing.
     */
    public static void notifyLoginSuccess() {
        if (pendingListener != null) {
            pendingListener.onLoginSuccess();
        }
        pendingListener = null;
    }
}
