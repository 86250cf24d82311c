// Stand-in for the captcha (picture check) SDK that log-in by password calls, which can't be
// had: what the check reports back.
package app.client.verify;

import app.response.ApiResponse;

public interface LoginListener {
    void onCancel();

    void onShow();

    void onDismiss();

    void onCode(int callbackCode);

    void onVerified(ApiResponse response);

    void onRetry();

    void onMessage(String message);
}
