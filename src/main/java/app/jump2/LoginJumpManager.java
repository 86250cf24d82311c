/*
 * Singleton relay for login, logout and session-change events to one LoginJumpListener. Each
 * notify method returns early when AppStatus.isContextAlive rejects the context. It then forwards
 * only if a listener is registered, so events with no listener are dropped silently.
 */
package app.jump2;

import android.content.Context;

import app.common.util.AppStatus;

public class LoginJumpManager {
    /**
     * Volatile so getInstance's double-checked locking hands out a fully constructed object; being
     * public, it can also be overwritten from outside.
     */
    public static volatile LoginJumpManager instance;

    public static LoginJumpManager getInstance() {
        if (instance == null) {
            synchronized (LoginJumpManager.class) {
                if (instance == null) {
                    instance = new LoginJumpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Single public slot; setListener replaces any earlier listener, and null turns all forwarding
     * off.
     */
    public LoginJumpListener listener;

    public void setListener(LoginJumpListener listener) {
        this.listener = listener;
    }

    public void notifyLogin(Context context) {
        if (!AppStatus.isContextAlive(context)) {
            return;
        }
        if (listener != null) {
            listener.onLogin(context);
        }
    }

    public void notifyLoginWithParam(Context context, String jsonString) {
        if (!AppStatus.isContextAlive(context)) {
            return;
        }
        if (listener != null) {
            listener.onLoginWithParam(context, jsonString);
        }
    }

    public void notifySessionChange(Context context) {
        if (!AppStatus.isContextAlive(context)) {
            return;
        }
        if (listener != null) {
            listener.onSessionChange(context);
        }
    }

    public void notifyLogout(Context context) {
        if (!AppStatus.isContextAlive(context)) {
            return;
        }
        if (listener != null) {
            listener.onLogout(context);
        }
    }

    public void notifyLogoutWithParam(Context context, String jsonString) {
        if (!AppStatus.isContextAlive(context)) {
            return;
        }
        if (listener != null) {
            listener.onLogoutWithParam(context, jsonString);
        }
    }
}
