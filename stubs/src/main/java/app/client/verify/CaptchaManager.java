// Stand-in for the captcha (picture check) SDK that log-in by password calls, which can't be had.
// The check needs its server, so it answers as a server that can't be reached would: the listener
// hears the network error code and message, and nothing is ever verified.
package app.client.verify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CaptchaManager {
    public static final int CODE_NETWORK_ERROR = -1;
    public static final String NETWORK_ERROR_MESSAGE = "captcha server unreachable";

    private static final CaptchaManager INSTANCE = new CaptchaManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean autoRefresh;

    public static CaptchaManager getInstance() {
        return INSTANCE;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void requestCaptchaLogin(String sessionId, Context context, String deviceId, String account, final LoginListener listener) {
        mainHandler.post(() -> {
            listener.onCode(CODE_NETWORK_ERROR);
            listener.onMessage(NETWORK_ERROR_MESSAGE);
        });
    }
}
