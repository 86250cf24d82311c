// Stand-in for the captcha (slider check) SDK that log-in by phone code calls, which can't be
// had: what the check reports back.
package app.verify;

import app.response.ApiResponse;

public interface LoginListener {
    void onSessionInvalid();

    void onSuccess(ApiResponse apiResponse);

    void showButton(int showButton);

    void onFail(String message);

    void onBusy();

    void onDisconnect();

    void onLogClick();
}
