/*
 * Delivers a request's outcome: parsed JSON on success, otherwise an error.
 */
package app.report.request;

import org.json.JSONObject;

/**
 * 请求结果回调接口
 */

public interface ResponseCallback {

    void onSuccess(int code, JSONObject responseStr);

    void onError(int code, Throwable throwable, int type);
}
