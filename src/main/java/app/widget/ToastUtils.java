/*
 * Shows a short toast from any thread. On the main thread it shows the toast at once; from any
 * other thread it posts the toast to a Handler on the main looper, which is created on first use.
 */
package app.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts that may be asked for from any thread: the toast is shown on the main thread.
 */
public final class ToastUtils {

    public static Handler mainHandler;

    public static void show(Context context, final String message) {
        // A null context, or a null or empty message, shows nothing.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // The toast uses the application context when there is one, so the posted Runnable keeps
        // that context and not the caller's.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // When the caller is already on the main thread, nothing is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
            return;
        }
        // The Handler is created only when a call first comes from another thread.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
