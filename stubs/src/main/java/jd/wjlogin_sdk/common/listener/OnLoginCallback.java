// Stand-in for the JD log-in SDK (jd.wjlogin_sdk), which can't be had: the answer to a log-in
// request; beforeHandleResult runs first whatever the outcome.
package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;

public abstract class OnLoginCallback {
    public LoginFailProcessor loginFailProcessor;
    public PhoneLoginFailProcessor phoneLoginFailProcessor;

    public OnLoginCallback() {}

    public OnLoginCallback(LoginFailProcessor processor) { this.loginFailProcessor = processor; }

    public OnLoginCallback(PhoneLoginFailProcessor processor) { this.phoneLoginFailProcessor = processor; }

    public void beforeHandleResult() {}

    public abstract void onSuccess();

    public abstract void onError(ErrorResult errorResult);

    public abstract void onFail(FailResult failResult);
}
