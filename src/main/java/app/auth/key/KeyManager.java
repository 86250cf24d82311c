package app.auth.key;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.common.util.AppStatus;
import app.dorlaria.callback.KeyUpdateCallback;
import app.net.request.ApiRequest;
import gateway.interceptor.GateWayCodeInterceptor;

/**
 * The gateway's access and secret keys, kept where the getkey reply stores them
 * ({@link KeyUpdateCallback}). When they are missing or have expired, fetchSecretKey asks the
 * gateway for new ones (the getkey call of {@link GateWayCodeInterceptor}) and then sends the
 * waiting request again, or fails it when no new keys came.
 */
public class KeyManager {

    private static final KeyManager instance = new KeyManager();

    public static KeyManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(KeyUpdateCallback.prefsName, Context.MODE_PRIVATE);
    }

    public String getAccessKey() {
        Context context = AppStatus.getAppContext();
        return context == null ? "" : prefs(context).getString(KeyUpdateCallback.accessKeyName, "");
    }

    public String getSecretKey() {
        Context context = AppStatus.getAppContext();
        return context == null ? "" : prefs(context).getString(KeyUpdateCallback.secretKeyName, "");
    }

    public void clearKeys(Context context) {
        synchronized (KeyUpdateCallback.class) {
            prefs(context).edit().remove(KeyUpdateCallback.accessKeyName).remove(KeyUpdateCallback.secretKeyName).commit();
        }
    }

    /**
     * True when the keys are there and the request may go now; otherwise they are fetched and the
     * request is sent (subscribed) once they have come, or failed if they could not be had.
     */
    public boolean requestKeysIfNeeded(Context context, ApiRequest request) {
        if (!TextUtils.isEmpty(getSecretKey())) {
            return true;
        }
        fetchSecretKey(context, request);
        return false;
    }

    public void fetchSecretKey(final Context context, final ApiRequest request) {
        if (context == null) return;
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean updated = false;
                try {
                    GateWayCodeInterceptor getKey = new GateWayCodeInterceptor();
                    getKey.attach(appContext, null);
                    updated = getKey.refreshKey(null, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (request != null) {
                    final boolean sent = updated;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (sent) {
                                request.subscribe();
                            } else if (request.loadingDialog != null) {
                                request.loadingDialog.handleFailure(null);
                                request.dispose();
                            }
                        }
                    });
                }
            }
        }, "getkey").start();
    }
}
