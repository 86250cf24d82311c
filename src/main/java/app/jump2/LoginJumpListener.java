/*
 * Callback contract for login, logout and session-change events, some carrying a JSON string
 * parameter.
 */
package app.jump2;

import android.content.Context;

public interface LoginJumpListener {
    void onLogin(Context context);

    void onLoginWithParam(Context context, String jsonString);

    void onSessionChange(Context context);

    void onLogout(Context context);

    void onLogoutWithParam(Context context, String jsonString);
}
