package com.weltetia.auth.login;

import org.json.JSONObject;

/**
 * Hears the result of AuthLogin.login.
 */
public interface JDAuthListener {

    void onSuccess(JSONObject params);

    void onError(JSONObject params);
}
