// Stand-in for the JD log-in SDK (jd.wjlogin_sdk), which can't be had: the answer to a request
// that returns no data.
package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;

public interface OnCommonCallback {
    void onSuccess();

    void onError(ErrorResult errorResult);

    void onFail(FailResult failResult);
}
