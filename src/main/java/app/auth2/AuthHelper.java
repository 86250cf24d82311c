/*
 * Turns API error codes into on-screen reactions. A singleton installs its ResultCallback as the
 * ApiDispatcher error handler, and each reported error is routed by its code. The routes are a
 * login prompt, a secret-key refetch, a real-name check, a message or dialog, or a code-specific
 * toast. The login prompt calls logout first and uses the shared AppStatus.initFlag to stop a
 * second prompt from opening until the first is closed. The real-name path asks LoginManager to
 * log in, and on success shows a dialog whose confirm button opens a web page built from the error
 * text.
 */
package app.auth2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.auth.key.KeyManager;
import app.common.util.AppStatus;
import app.common.util.DialogManager;
import app.common.util.EventBusHelper;
import app.common.util.PageHelper;
import app.common.util.StringUtils;
import app.event.message.LogoutEvent;
import app.login.LoginManager;
import app.login.callback.OnLoginSuccessListener;
import app.logout.LogoutManager;
import app.navigation.RouterBuilder;
import h.g.a.b.b.router.table.RouteTable;
import app.net.api.ApiDispatcher;
import app.net.request.ApiRequest;
import app.res.config.AppConfig;
import app.user.LoginHelper;

public class AuthHelper {

    public AuthHelper() {
    }

    /**
     * Holder idiom: INSTANCE is built when InstanceHolder is first initialized, which the first
     * getInstance call triggers.
     */
    public static class InstanceHolder {
        public static final AuthHelper INSTANCE = new AuthHelper();

        public static AuthHelper get() {
            return INSTANCE;
        }
    }

    public static final AuthHelper getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Must run before errors reach the dispatcher; each call installs a new ResultCallback bound
     * to this instance.
     */
    public void register() {
        ApiDispatcher.getInstance().setErrorHandler(new ResultCallback());
    }

    /**
     * As an inner class it calls the showLoginPrompt, checkRealName and showErrorMessage of the
     * AuthHelper that created it.
     */
    public class ResultCallback implements ApiDispatcher.ErrorHandler {
        @Override
        public boolean handle(Context context, boolean hasParams, boolean retry, String code, String error, ApiRequest request) {
            if(context == null) {
                return true;
            }

            // The login and key branches need retry set; without it those codes fall through to
            // showErrorMessage, so code "3" with retry false hits the switch default and yields an
            // empty toast.
            if(retry && ("20001".equals(code) || "3".equals(code) || "9".equals(code))) {
                showLoginPrompt(context, error);
            }
            else if(retry && ("6".equals(code) || "8".equals(code))) {
                // The failed request is passed on with the context, and true is returned at once
                // so none of the later handling runs.
                KeyManager.getInstance().fetchSecretKey(context, request);
                return true;
            }
            else if("50001".equals(code)) {
                // The error text is used here as the real-name page URL, and checkRealName's
                // boolean result is dropped.
                checkRealName(context, error);
            }
            else if("50002".equals(code)) {
                PageHelper.showMessage(context, error);
            }
            else if("50003".equals(code)) {
                DialogManager.getInstance().showConfirmDialog(context, "提示", error, "知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
            else {
                showErrorMessage(context, hasParams, code, error);
            }

            return false;
        }
    }

    public final void showLoginPrompt(final Context context, String message) {
        // initFlag stays set while the prompt is open, so only one prompt is shown at a time
        if(AppStatus.initFlag) {
            return;
        }
        if(!AppStatus.checkContextAlive(context, true)) {
            return;
        }

        // Logout runs before the flag is set and before the dialog, so it happens even if the
        // dialog never shows.
        LogoutManager.getInstance().logout(context.getApplicationContext(), false);
        AppStatus.initFlag = true;

        // Both buttons post this one event instance; a plain dismiss does not post it.
        final LogoutEvent event = new LogoutEvent();
        DialogManager.getInstance()
                .showButtonDialogWithDismiss(context,
                        "提示",
                        message,
                        "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                EventBusHelper.postEvent(event);
                                // Navigation needs an Activity; with any other Context the cancel
                                // button only dismisses the dialog and posts the event.
                                if(context instanceof Activity) {
                                    RouterBuilder router = RouterBuilder.getInstance();
                                    router.setPath(RouteTable.lookupPath("gonav"));
                                    router.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    router.navigateForResult((Activity) context, 9014);
                                }
                                AppStatus.initFlag = false;
                            }
                        },
                        "去登录",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                EventBusHelper.postEvent(event);
                                // Login starts with the same type value as the first code checked
                                // in the login branch of handle.
                                LoginManager.loginWithType(context, 20001);
                                AppStatus.initFlag = false;
                            }
                        },
                        new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Clears the flag for dismissals that skip both buttons, such as
                                // back or an outside tap, so later prompts are not blocked.
                                AppStatus.initFlag = false;
                            }
                        });
    }

    public void showErrorMessage(Context context, boolean hasParams, String code, String message) {
        String toast = "";
        // A null code makes this String switch throw NullPointerException.
        switch(code) {
            case "-1":
                toast = "系统现在有点忙，稍后再试试~";
                break;
            case "-2":
                toast = "组调用部分异常";
                break;
            case "-4":
                toast = "重复请求";
                break;
            case "6":
                toast = "签名错误";
                break;
            case "8":
                toast = "key失效";
                break;
            case "100001":
                toast = "参数错误";
                break;
            case "100002":
                toast = "网关接口异常";
                break;
            default:
                toast = "";
                break;
        }
        // Unknown codes give an empty message, and any message, empty or not, is shown only when
        // AppConfig.enableCache and hasParams are both true.
        if(AppConfig.enableCache && hasParams) {
            PageHelper.showMessage(context, toast);
        }
    }

    /**
     * Keeps the context and URL so they are still at hand when login later reports success.
     */
    private class LoginListener implements OnLoginSuccessListener {
        private final Context context;
        private final String message;

        public LoginListener(Context context, String message) {
            this.context = context;
            this.message = message;
        }

        @Override
        public void onLoginSuccess() {
            DialogManager.getInstance()
                    .showButtonDialog(context, "提示",
                            "需要实名认证",
                            "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            },
                            "去认证",
                            new ConfirmClickListener(this));
        }

        /**
         * Reads the stored context and URL through the LoginListener passed to it rather than
         * holding copies.
         */
        private class ConfirmClickListener implements DialogInterface.OnClickListener {
            private final LoginListener loginListener;

            public ConfirmClickListener(LoginListener loginListener) {
                this.loginListener = loginListener;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                LoginHelper.openWebPage(loginListener.context, "实名认证", loginListener.message);
            }
        }
    }

    public final boolean checkRealName(final Context context, String url) {
        try {
            // A blank URL skips login but still returns true; false comes only from an exception
            // thrown on this path.
            if(!StringUtils.isBlank(url)) {
                LoginManager.login(context, new LoginListener(context, url));
            }

            return true;
        }
        catch(Exception e) {
            // The stack trace is printed only when AppConfig.enableCache is set; otherwise the
            // exception is dropped silently.
            if(AppConfig.enableCache) {
                e.printStackTrace();
            }

            return false;
        }
    }
}
