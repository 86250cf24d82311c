// Stand-in for the JD log-in SDK (jd.wjlogin_sdk), which can't be had: the answer to a request
// that returns data; beforeHandleResult runs first whatever the outcome.
package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;

public abstract class OnDataCallback<T> {
    public PhoneLoginFailProcessor phoneLoginFailProcessor;

    public OnDataCallback() {}

    public OnDataCallback(PhoneLoginFailProcessor processor) { this.phoneLoginFailProcessor = processor; }

    public void beforeHandleResult() {}

    public abstract void onSuccess(T data);

    public abstract void onError(ErrorResult errorResult);

    public abstract void onFail(FailResult failResult);
}
