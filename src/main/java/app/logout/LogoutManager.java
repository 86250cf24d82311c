/*
 * Singleton that clears local user state on logout. logoutAll always wipes temp history, config
 * versions and stored times, and on a full logout also clears keys. When AppConfig.enableLog is
 * set it then only clears the session and posts LogoutEvent. Otherwise it sends a server logout
 * (full only), then clears cookies, two preference keys and web storage. It then marks login
 * unavailable and calls LoginHelper.logout, whose callback reports the push scene and optionally
 * posts LogoutEvent.
 */
package app.logout;

import android.content.Context;

import com.tencent.smtt.sdk.WebStorage;

import app.common.util.AppStatus;
import app.common.util.EventBusHelper;
import app.common.util.FileCache;
import app.cache.PrefsHelper;
import app.config.model.ConfigManager;
import app.event.message.LogoutEvent;
import app.http.request.LoginOutRequest;
import app.jump2.AppJumpManager;
import app.auth.key.KeyManager;
import app.push.PushScene;
import app.push.PushUtil;
import app.quote.display.CookieCleaner;
import app.res.config.AppConfig;
import app.session.UserSession;
import app.user.LoginHelper;

/**
 * 注销
 *
 */

public class LogoutManager {

    public static volatile LogoutManager instance = null;
    public LogoutStatus statusHolder = new LogoutStatus();

    public static LogoutManager getInstance() {
        if (instance == null) {
            synchronized (LogoutManager.class) {
                if (instance == null) {
                    instance = new LogoutManager();
                }
            }
        }
        return instance;
    }

    /**
     * Always a full logout: keys are cleared and the server request is sent.
     */
    public void logout(Context context, boolean sendEvent) {
        logoutAll(context, sendEvent, true);
    }

    public void logoutAll(Context context, boolean sendEvent, boolean isFull) {
        FileCache.deleteTempHistory(context);
        ConfigManager.getInstance().resetVersions(context);
        AppStatus.clearTimes();
        if (isFull) {
            KeyManager.getInstance().clearKeys(context);
        }

        // This branch posts LogoutEvent whatever sendEvent says, and skips every later cleanup
        // step.
        if (AppConfig.enableLog) {
            UserSession.clearSession(context);
            EventBusHelper.postEvent(new LogoutEvent());
            return;
        }
        if (isFull) {
            new LoginOutRequest(context).exec();
        }
        statusHolder.setStatus(0);
        AppJumpManager.getInstance().notifyBack(context);
        CookieCleaner.clear(context);
        PrefsHelper.getInstance(context).remove("first_simu_account");
        PrefsHelper.getInstance(context).remove("jdstock_fund_info_is_show");
        // Any exception from web storage deletion is swallowed so the remaining cleanup still
        // runs.
        try {
            WebStorage.getInstance().deleteAllData();
        } catch (Exception ex) {
        }
        // Set before LoginHelper.logout, so the flag is already false when its callback runs.
        LoginHelper.loginAvailable = false;
        LoginHelper.logout(context, new LoginHelper.LogoutCallback() {
            @Override
            public void onLogout() {
                /*登出上报*/
                PushUtil.reportPushType(PushScene.LOGIN_OUT.getValue());
                if (sendEvent) EventBusHelper.postEvent(new LogoutEvent());
            }
        });

    }

}
