/*
 * Builds JSON bodies for channel tokens and message clicks and posts them through the replaceable
 * sender on the single-thread executor, so uploads run one at a time in the order they were
 * queued. uploadPin and uploadDeviceId first store the pin or device id in static fields that
 * every later token body reuses, and the click body reuses the pin, so calling them first makes
 * the later bodies carry these values. Each channel token other than pin or device is written to
 * PushConfig before it is sent. When the target address is empty nothing is queued, and any
 * callback hears false at once on the caller's thread.
 */
package lib.push.sdk.core.util;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Tells the push server the tokens of the channels with the user's pin (collectTokenPinUrl) and
 * the clicks on messages (pushClickTaskbarUrl). Each token is also kept in PushConfig. Nothing is
 * sent while the address is not set (PushManager.setRelease sets it).
 */
public final class PushUploader {

    /** Told whether an upload went through. */
    public interface Callback {
        /**
         * Called on the executor's thread after the post, or on the caller's thread when no
         * address is set.
         */
        void onResult(boolean ok);
    }

    /** Sends a JSON body to an address; true when the server took it. */
    public interface Sender {
        /**
         * A throw is treated by send like a false result.
         */
        boolean post(String url, String body) throws Exception;
    }

    public static Context appContext;
    /**
     * Both start empty, and the setters turn null into "", so the JSON bodies always carry a
     * string.
     */
    public static String deviceId = "";
    public static String pin = "";
    /**
     * Public and static so it can be swapped; with one worker thread, posts never overlap.
     */
    public static Executor executor = Executors.newSingleThreadExecutor();
    public static Sender sender = new Sender() {
        @Override
        public boolean post(String url, String body) throws Exception {
            // Opens a POST with 10-second connect and read timeouts and writes the body as UTF-8
            // JSON.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                conn.setRequestMethod("POST");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                // Any 2xx status counts as success: 204 / 100 is 2, while 302 gives 3 and 404
                // gives 4.
                return conn.getResponseCode() / 100 == 2;
            } finally {
                // Runs even when writing or reading the status throws; the exception still reaches
                // send.
                conn.disconnect();
            }
        }
    };

    private PushUploader() {
    }

    public static void init(Context context) {
        // Keeps the application context rather than the one given, so a passed-in activity is not
        // held by this static field; null stays null.
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static void uploadPin(String token, String userPin, Callback callback) {
        // Stored before the upload so this body and every later token or click body carries the
        // pin.
        pin = userPin == null ? "" : userPin;
        uploadToken("pin", token, callback);
    }

    public static void uploadDeviceId(String id) {
        // The id is also the token of the "device" body, so a null id is sent as "".
        deviceId = id == null ? "" : id;
        uploadToken("device", deviceId, null);
    }

    public static void uploadOppoToken(String token) {
        uploadToken("oppo", token, null);
    }

    public static void uploadHuaweiToken(String token) {
        uploadToken("huawei", token, null);
    }

    /**
     * Sends under the same channel key as uploadHuaweiToken.
     */
    public static void uploadHwToken(String token) {
        uploadToken("huawei", token, null);
    }

    public static void uploadMiToken(String token) {
        uploadToken("xiaomi", token, null);
    }

    /**
     * Sends under the same channel key as uploadMiToken.
     */
    public static void uploadXmToken(String token) {
        uploadToken("xiaomi", token, null);
    }

    public static void uploadMzToken(String token) {
        uploadToken("meizu", token, null);
    }

    public static void uploadVivoToken(String token) {
        uploadToken("vivo", token, null);
    }

    public static void uploadFcmToken(String token) {
        uploadToken("fcm", token, null);
    }

    /** Keeps the channel's token and sends it with the pin and the device id. */
    public static void uploadToken(String channel, String token, Callback callback) {
        // Only real channel tokens go to PushConfig; the raw token, null included, is stored
        // there, while the body gets "" for null.
        if (!"pin".equals(channel) && !"device".equals(channel)) {
            PushConfig.getInstance().setToken(channel, token);
        }
        JSONObject body = new JSONObject();
        try {
            body.put("channel", channel);
            body.put("token", token == null ? "" : token);
            body.put("pin", pin);
            body.put("deviceId", deviceId);
            body.put("os", "android");
        } catch (Exception ignored) {
            // the values are plain text
        }
        // An empty collectTokenPinUrl makes send drop this body.
        send(PushConfig.collectTokenPinUrl, body.toString(), callback);
    }

    /** Tells the server a message was clicked (type: the channel it came by). */
    public static void uploadClick(String id, String token, String type, String pushMsgId) {
        JSONObject body = new JSONObject();
        try {
            body.put("id", id == null ? "" : id);
            body.put("token", token == null ? "" : token);
            body.put("type", type == null ? "" : type);
            body.put("pushMsgId", pushMsgId == null ? "" : pushMsgId);
            body.put("pin", pin);
        } catch (Exception ignored) {
            // the values are plain text
        }
        // No callback, so a failed click post is only reported through PushEventReporter.
        send(PushConfig.pushClickTaskbarUrl, body.toString(), null);
    }

    private static void send(final String url, final String body, final Callback callback) {
        // isEmpty is true for null as well as "", so an unset address never reaches the executor.
        if (TextUtils.isEmpty(url)) {
            PushLog.debug("PushUploader", "no address, not sent: " + body);
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    // The sender field is read when the task runs, not when it was queued.
                    ok = sender.post(url, body);
                } catch (Exception e) {
                    ok = false;
                    // The failure is reported at warning level, and ok stays false so the callback
                    // hears false.
                    PushEventReporter.report(e.toString(), PushEventReporter.getTag(), PushEventReporter.LEVEL_WARN);
                }
                if (callback != null) {
                    callback.onResult(ok);
                }
            }
        });
    }
}
