/*
 * Lazily created singleton that starts a login. If LoginHelper reports a usable login, the
 * caller's success listener fires at once and is then dropped. Otherwise the "login_register"
 * route opens. From an Activity it opens for a result, with tracking parameters and a slide-in
 * animation. From any other context it navigates plainly. Shared state is the two public listener
 * fields, which callers may set directly.
 */
package app.login.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.navigation.RouterBuilder;
import app.navigation.StatParams;
import app.login.callback.LoginResultListener;
import app.login.callback.OnLoginSuccessListener;
import app.res2.AnimRes;
import h.g.a.b.b.router.table.RouteTable;
import app.user.LoginHelper;

import jd.wjlogin_sdk.common.listener.OnLoginCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;

/**
 * <p>登录管理器</p>
 */
public class LoginManager {
    public static volatile LoginManager instance = null;
    public OnLoginSuccessListener successListener;
    public LoginResultListener callbackListener;

    /**
     * Double-checked locking: the volatile field lets a second thread see a fully built instance
     * without taking the lock.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    public LoginManager() {
        // The SDK callback forwards error, fail and success to callbackListener. onFail and
        // onSuccess return early when no listener is set.
        new OnLoginCallback() {
            @Override
            public void onError(ErrorResult errorResult) {
                callbackListener.onError(errorResult.getErrorMsg());
            }

            @Override
            public void onFail(FailResult failResult) {
                if (callbackListener == null) return;
                callbackListener.onFail(failResult);
            }

            @Override
            public void onSuccess() {
                if (callbackListener == null) return;
                callbackListener.onSuccess();
            }
        };
    }

    public void login(Context context, int requestCode, OnLoginSuccessListener listener) {
        // The listener is stored before branching. Only the already-logged-in branch fires and
        // clears it, so it fires once. The navigation branches leave it stored.
        this.successListener = listener;
        if (LoginHelper.isLoginAvailable()) {
            if (this.successListener != null) {
                this.successListener.onLoginSuccess();
                this.successListener = null;
            }
        }else if (context instanceof Activity) {
            /*登录参数*/
            StatParams statParams = StatParams.getInstance();
            // StatParams is a shared instance, so it is reset to stop fields from an earlier
            // request leaking into this one.
            statParams.reset();
            statParams.setType(RouteTable.lookupPath("login_register"));
            // The request code is sent as the page string; for example, 1001 becomes "1001".
            statParams.setPage("" + requestCode);
            String param = statParams.toJsonString();
            RouterBuilder routerBuilder = RouterBuilder.getInstance();
            routerBuilder.setPath(RouteTable.lookupPath("login_register"));
            routerBuilder.withParam("key_skip_param", param);
            routerBuilder.setFlags(0);
            Activity activity = (Activity) context;
            routerBuilder.navigateForResult(activity, requestCode);
            // Called after navigateForResult so the bottom-in animation applies to the transition
            // just started.
            activity.overridePendingTransition(AnimRes.animation_bottom_in, AnimRes.animation_bottom_slient);
        } else {
            // Without an Activity there is no result code or tracking parameter; only the route is
            // opened.
            RouterBuilder routerBuilder = RouterBuilder.getInstance();
            routerBuilder.setPath(RouteTable.lookupPath("login_register"));
            routerBuilder.navigate();
        }
    }


}
