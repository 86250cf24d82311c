/*
 * Turns tracking parameters into one JSON body and passes it to the current RequestSender. upload
 * builds the body and calls send. send checks the sender and the url before it delegates. The
 * sender is a public field that setSender can replace.
 */
package app.report;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import app.report.request.HttpRequestSender;
import app.report.request.RequestSender;
import app.report.request.ResponseCallback;

/** Sends the tracking requests: the parameters as one JSON body, by the sender (HTTP by default). */
public class AnalysisReporter {

    private static final AnalysisReporter INSTANCE = new AnalysisReporter();

    public RequestSender sender = new HttpRequestSender();

    public static AnalysisReporter getInstance() {
        return INSTANCE;
    }

    public void setSender(RequestSender sender) {
        this.sender = sender;
    }

    public void upload(Context context, String url, Map<String, Object> params, ResponseCallback callback) {
        JSONObject body = new JSONObject();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                try {
                    // A null value becomes JSONObject.NULL, so the key is kept with a JSON null
                    // instead of being dropped.
                    body.put(e.getKey(), e.getValue() == null ? JSONObject.NULL : e.getValue());
                } catch (Exception ignored) {
                    // a key that JSON cannot hold is left out
                }
            }
        }
        send(context, url, body.toString(), callback);
    }

    public void send(Context context, String url, String body, ResponseCallback callback) {
        // The field is read once, so the check and the call use the same sender even if setSender
        // runs in between.
        RequestSender s = sender;
        if (s == null || url == null || url.isEmpty()) {
            if (callback != null) {
                // Without a sender or url no request is made; the callback, if any, gets onError
                // with code 0 and type 0.
                callback.onError(0, new IllegalStateException("no sender or url"), 0);
            }
            return;
        }
        s.send(context, url, body, callback);
    }
}
