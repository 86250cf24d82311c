/*
 * Contract through which the bind presenter hands bind results to BindPhoneLayout.
 */
package app.login.bind;

import app.base.mvp.View2;

public interface BindPhoneView extends View2 {
    
    /**
     * 绑定结果回调
     */
    void onVerifyResult(boolean success, String message);
}
