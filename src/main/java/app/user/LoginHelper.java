/*
 * Static login helpers built around one lazily created WJLoginHelper, which gets client info, a
 * test or production flag and a proxy that supplies a device fingerprint and the app name. The pin
 * and A2 token come from a test pin, from ShareFacade or from that helper, chosen by AppConfig
 * flags. The encrypted pin getters return an empty string while isLoginAvailable returns false, as
 * it does here. Other helpers open a web page with needRealSid appended, exchange a URL for a
 * jump-token URL, fetch user info and log out.
 */
package app.user;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.selroza.frame.utils.DesUtils;

import app.cache.StockLocalSettings;
import app.callback.ResultCallback;
import app.common.util.AppStatus;
import app.common.util.IntentUtils;
import app.common.util.StringUtils;
import app.common.util.ThreadPoolManager;
import app.jump.ShareFacade;
import app.util2.SecurityHelper;
import app.quote.display.AppInfoUtils;
import app.res.config.AppConfig;
import app.session.UserSession;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import jd.wjlogin_sdk.common.WJLoginExtendProxy;
import jd.wjlogin_sdk.common.WJLoginHelper;
import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.model.ClientInfo;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.ReqJumpTokenResp;

public class LoginHelper {

    public static ClientInfo clientInfo;

    public static WJLoginHelper loginHelper;

    /**
     * Builds a fresh ClientInfo and overwrites the cached clientInfo on every call.
     */
    public static synchronized ClientInfo createClientInfo(Context context) {
        clientInfo = new ClientInfo();
        clientInfo.setAppName("示例行情");
        // 应用 ID 占位，需替换为登录服务分配的值
        clientInfo.setDwAppID((short) 0);
        clientInfo.setDwGetSig(1);
        return clientInfo;
    }

    /**
     * Returns an empty string when login is unavailable or DesUtils throws.
     */
    public static String getEncryptedPin() {
        String encryptedPin = "";
        try {
            if (!isLoginAvailable()) {
                return encryptedPin;
            }
            encryptedPin = DesUtils.encryptString(getPin());
        } catch (Exception e) {
            if (AppConfig.enableCache) {
                e.printStackTrace();
            }
        }
        return encryptedPin;
    }

    /**
     * Same as getEncryptedPin but URL-encodes the result; only the encoding exception is caught,
     * so anything else thrown by DesUtils or getPin propagates.
     */
    public static String getUrlEncodedPin() {
        String encryptedPin = "";
        try {
            if (!isLoginAvailable()) return encryptedPin;
            encryptedPin = URLEncoder.encode(DesUtils.encryptString(getPin()), "utf-8");
        } catch (UnsupportedEncodingException e) {
            if (AppConfig.enableCache) {
                e.printStackTrace();
            }
        }
        return encryptedPin;
    }

    /**
     * Synchronized so only one instance gets created. The environment flag and proxy are applied
     * only at creation, so a later change to the test environment setting does not reach the
     * existing helper.
     */
    public static synchronized WJLoginHelper getLoginHelper() {
        if (loginHelper == null) {
            loginHelper = WJLoginHelper.createInstance(AppStatus.getAppContext(), createClientInfo(AppStatus.getAppContext()));

            //设置测试地址
            if (StockLocalSettings.isTestEnvironment(AppStatus.getAppContext())) {
                loginHelper.setDevelop(1);
            }
            else
            {
                loginHelper.setDevelop(0);
            }

            WJLoginExtendProxy loginExtendProxy = new WJLoginExtendProxy() {
                @Override
                public String getDeviceFinger() {
                    // Returns the fingerprint as a JSON object under the key unionwsws; if the
                    // lookup throws, the empty object {} is returned.
                    JsonObject json = new JsonObject();
                    try {
                        json.addProperty("unionwsws", SecurityHelper.getDeviceFingerprint(AppStatus.getAppContext()));
                    } catch (Exception e) {
                        if (AppConfig.enableCache) {
                            e.printStackTrace();
                        }
                    }
                    return json.toString();
                }

                @Override
                public String getJMAFinger() {
                    return "";
                }

                @Override
                public String getArea() {
                    return "";
                }

                @Override
                public String getUuid() {
                    return AppInfoUtils.getAppNameOrFallback(AppStatus.getAppContext());
                }

            };
            loginHelper.setWJLoginExtendProxy(loginExtendProxy);
        }
        return loginHelper;
    }

    /**
     * Source order: the stored test pin when AppConfig.enableCache is set and that pin is
     * non-empty, else the ShareFacade mobile when AppConfig.enableLog is set, else the login SDK.
     * Without an app context the result is an empty string.
     */
    public static String getPin() {
        String pin = "";
        if (AppStatus.getAppContext() != null) {
            if (AppConfig.enableCache && !TextUtils.isEmpty(UserSession.getTestPin(AppStatus.getAppContext()))) {
                pin = UserSession.getTestPin(AppStatus.getAppContext());
            } else if (AppConfig.enableLog) {
                pin = ShareFacade.getMobile(AppStatus.getAppContext());
            } else {
                pin = getLoginHelper().getPin();
            }
        }
        return pin;
    }


    public static String getUserId() {
        return UserInfoManager.getInstance().getUserId();
    }

    public static String getNickName() {
        return UserInfoManager.getInstance().getNickName();
    }

    public static boolean isLoginAvailable() {
        return false;
    }

    public static void openWebPage(Context context, String title, String url) {
        launchWapPage(context, title, url);
    }

    /**
     * The response is saved by UserInfoRequest and read later through UserInfoManager.
     */
    public static void requestUserInfo(Context context) {
        UserInfoRequest request = new UserInfoRequest(context);
        request.exec();
    }


    /**
     * Like getPin but without the test-pin step; enableLog switches to ShareFacade's user id.
     */
    public static String getA2() {
        String a2 = "";
        if (AppStatus.getAppContext() != null) {
            if (AppConfig.enableLog) {
                a2 = ShareFacade.getUserId(AppStatus.getAppContext());
            } else {
                a2 = getLoginHelper().getA2();
            }
        }
        return a2;
    }

    public static String getStoredPin(Context context) {
        return ShareFacade.getUserPin(context);
    }

    /**
     * 登出
     */
    public static void logout(Context context, LogoutCallback callback) {
        // clear userSession
        UserSession.clearSession(context);
        // The local session is cleared before the SDK logout, and the callback runs synchronously
        // right after; a null callback throws NullPointerException.
        getLoginHelper().exitLogin();
        callback.onLogout();
    }

    /**
     * 打开页面
     */
    public static void launchWapPage(Context context, String title, String url) {
        if (StringUtils.isBlank(url)) {
            return;
        }
        Map<String, String> linkParams = new HashMap<>(16);
        if (url.indexOf("needRealSid") == -1) {
            url += (url.indexOf("?") > -1 ? "&" : "?");
            url += "needRealSid=true";
        }
        linkParams.put("wapTitle", title);
        linkParams.put("wapUrl", url);
        // The activity is started by class name, with the title and URL passed in linkParams.
        IntentUtils.startActivity(context, "com.jd.jr.stock.core.activity.StockWapActivity", linkParams);
    }


    /**
     * 请求登录跳转令牌
     */
    public static void requestJumpUrl(final String url, final ResultCallback callback) {
        final String target = url.replace("needRealSid=true", "");
        final String to = "{\"action\":\"to\",\"to\":\"" + target + "\"}";
        getLoginHelper().reqJumpToken(to, new OnDataCallback<ReqJumpTokenResp>() {
            @Override
            public void onSuccess(ReqJumpTokenResp resp) {
                // A null response or a blank URL calls onComplete without onResult.
                if (resp != null && !StringUtils.isBlank(resp.getUrl())) {
                    final StringBuilder resultUrl = new StringBuilder();
                    resultUrl.append(resp.getUrl());
                    String separator = resultUrl.indexOf("?") != -1 ? "&" : "?";
                    resultUrl.append(separator);
                    resultUrl.append("wjmpkey=");
                    resultUrl.append(resp.getToken());
                    resultUrl.append("&to=");
                    try {
                        resultUrl.append(URLEncoder.encode(target, "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        // Falls back to the raw target if UTF-8 encoding is unavailable.
                        resultUrl.append(target);
                    }
                    if (callback != null) {
                        callback.onResult(resultUrl.toString());
                    }
                } else if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onFail(FailResult failResult) {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }


    // 登出回调
    public interface LogoutCallback {
        void onLogout();
    }


    static {
        // Runs once when the class loads. Until the task finishes, loginAvailable holds its
        // default false, and since isLoginAvailable returns false the field stays false.
        ThreadPoolManager.getInstance().getNormalExecutor().execute(new Runnable() {
            @Override
            public void run() {
                LoginHelper.loginAvailable = isLoginAvailable();
            }
        });
    }

    public static boolean loginAvailable;


}
