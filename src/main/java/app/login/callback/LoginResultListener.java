/*
 * Callback contract for a login's success, error message or failure result.
 */
package app.login.callback;

import jd.wjlogin_sdk.model.FailResult;

/**
 * 登录结果监听
 */
public interface LoginResultListener {
    void onSuccess();

    void onError(String msg);

    void onFail(FailResult result);
}
