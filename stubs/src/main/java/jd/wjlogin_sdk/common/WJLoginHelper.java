// Stand-in for the JD log-in SDK (jd.wjlogin_sdk), which can't be had. It keeps the local log-in
// state (pin, A2, account) and answers every request that needs the log-in server as a server
// that can't be reached would: beforeHandleResult, then onError. It never grants a log-in itself.
package jd.wjlogin_sdk.common;

import android.content.Context;

import org.json.JSONObject;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.common.listener.OnLoginCallback;
import jd.wjlogin_sdk.common.lite.WJLoginLite;
import jd.wjlogin_sdk.model.ClientInfo;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.ReqJumpTokenResp;
import jd.wjlogin_sdk.model.SuccessResult;

/**
 * Every server request fails on the main thread with onError(ERROR_NO_SERVER), after
 * beforeHandleResult for data and log-in callbacks; the SDK sends these to its log-in server, so
 * no log-in, SMS code or jump token ever succeeds here.
 */
public class WJLoginHelper extends WJLoginLite {
    public static final int ERROR_NO_SERVER = -1;
    public static final String NO_SERVER_MESSAGE = "log-in server unreachable";

    private final ClientInfo clientInfo;
    private WJLoginExtendProxy extendProxy;
    private int develop;
    private String pin;
    private String a2;
    private String userAccount;

    public WJLoginHelper(Context context, ClientInfo clientInfo) {
        super(context);
        this.clientInfo = clientInfo;
    }

    public static WJLoginHelper createInstance(Context context, ClientInfo clientInfo) {
        return new WJLoginHelper(context, clientInfo);
    }

    public void setDevelop(int develop) { this.develop = develop; }

    public void setWJLoginExtendProxy(WJLoginExtendProxy proxy) { this.extendProxy = proxy; }

    /**
     * Nothing here sets pin, A2 or account, so these getters stay null; the SDK keeps them from
     * the last log-in.
     */
    public String getPin() { return pin; }

    public String getA2() { return a2; }

    public String getUserAccount() { return userAccount; }

    public void exitLogin() {
        pin = null;
        a2 = null;
        userAccount = null;
    }

    public void refreshA2(OnCommonCallback callback) { unreachable(callback); }

    public void getCaptchaSid(int type, JSONObject params, OnCommonCallback callback) { unreachable(callback); }

    public void h5BackToApp(String data, OnCommonCallback callback) { unreachable(callback); }

    public void loginWithToken(String token, OnCommonCallback callback) { unreachable(callback); }

    public void reqJumpToken(String params, OnDataCallback<ReqJumpTokenResp> callback) { unreachable(callback); }

    public void sendMsgCodeForPhoneNumLogin4JD(String phone, String countryCode, String sid, String versionTag,
                                              OnDataCallback<SuccessResult> callback) {
        unreachable(callback);
    }

    public void checkMsgCodeForPhoneNumLogin4JD(String phone, String code, String countryCode, OnLoginCallback callback) {
        unreachable(callback);
    }

    public void JDLoginWithPasswordNew(String account, String password, String sid, String versionTag, OnLoginCallback callback) {
        unreachable(callback);
    }

    private ErrorResult noServer() {
        return new ErrorResult(ERROR_NO_SERVER, NO_SERVER_MESSAGE);
    }

    private void unreachable(final OnCommonCallback callback) {
        post(() -> callback.onError(noServer()));
    }

    private void unreachable(final OnDataCallback<?> callback) {
        post(() -> {
            callback.beforeHandleResult();
            callback.onError(noServer());
        });
    }

    private void unreachable(final OnLoginCallback callback) {
        post(() -> {
            callback.beforeHandleResult();
            callback.onError(noServer());
        });
    }
}
