/*
 * Sends one report body as a JSON POST through NetworkClient and turns the outcome into
 * ResponseCallback calls. A reply counts as success only when its body parses as JSON with
 * resultCode 0, which calls onSuccess with code 0 and the parsed object; network failures call
 * onError with the status code, and every other outcome calls onError with zeros.
 */
package app.report.request;

import android.content.Context;
import android.text.TextUtils;

import qidian.sdk.analysis.core.event.log.Logger;
import app.net.client.NetworkClient;
import app.net.core.Call;
import app.net.core.Callback;
import app.net.core.Request;
import app.net.core.Response;
import app.cache.request.JsonRequest;

import java.io.IOException;

import org.json.JSONObject;

/**
 * RequestSender的具体实现类
 */

public class HttpRequestSender implements RequestSender {

    @Override
    public void send(Context context, final String url, String reportContent, final ResponseCallback callback) {
        try {
            Logger.debug("request url qidian:" + url);
            Logger.debug("request body qidian:" + reportContent);

            Request.RequestBuilder request = new Request.RequestBuilder();
            request.url(url);
            request.post(new JsonRequest(reportContent));

            Callback httpCallback = new Callback() {
                @Override
                public void onFailure(Call call, int statusCode, String s, Exception e) {
                    if (callback != null) {
                        callback.onError(statusCode, e, statusCode);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // A null response, a missing body, empty body text, a missing resultCode
                        // (read as -1), any non-zero resultCode and unparsable JSON all end in
                        // onError(0, null, 0), so callers cannot tell these cases apart.
                        if (response == null) {
                            if (callback != null) {
                                callback.onError(0, null, 0);
                            }
                            return;
                        }

                        if (response.getBody() == null) {
                            if (callback != null) {
                                callback.onError(0, null, 0);
                            }
                            return;
                        }

                        String res = response.getBody().getValue();
                        if (!TextUtils.isEmpty(res)) {
                            JSONObject jsonObject = new JSONObject(res);
                            int resultCode = jsonObject.optInt("resultCode", -1);
                            if (resultCode == 0) {
                                if (callback != null) {
                                    callback.onSuccess(0, jsonObject);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onError(0, null, 0);
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onError(0, null, 0);
                            }
                        }
                    } catch (Exception e) {
                        if (callback != null) {
                            callback.onError(0, null, 0);
                        }
                    }
                }
            };

            // A new client is created for each send, built from the application context instead of
            // the context passed in.
            NetworkClient client = new NetworkClient(context.getApplicationContext());
            client.dispatch(request.build(), httpCallback);
        } catch (Exception e) {
            Logger.error(e,"","");
        }
    }
}
