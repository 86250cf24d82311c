// Stand-in for the captcha (slider check) SDK that log-in by phone code calls, which can't be
// had. The check needs its server, so it answers as a server that can't be reached would: the
// listener hears onDisconnect and nothing is ever passed.
package app.verify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean enabled;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void startVerify(String sessionId, Context context, String deviceId, String account, final LoginListener listener) {
        if (!enabled) {
            return;
        }
        mainHandler.post(listener::onDisconnect);
    }
}
