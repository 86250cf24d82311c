/*
 * Keeps at most one tracked delayed task on a main-thread `Handler`. `postDelayed` creates the
 * handler on first use, removes the previously tracked runnable, then posts and tracks the new
 * one. `cancelAll` drops every callback and message on the handler.
 */
package community.action;

import android.os.Handler;
import android.os.Looper;

import app.common.util.AppStatus;

public class MainHandlerHolder {


    public static MainHandlerHolder instance;
    public Handler handler;
    public Runnable pendingTask;

    public static MainHandlerHolder getInstance() {
        if (instance == null) {
            synchronized (MainHandlerHolder.class) {
                if (instance == null) {
                    instance = new MainHandlerHolder();
                }
            }
        }
        return instance;
    }

    public void postDelayed(Runnable runnable, long delay) {
        if (handler == null) {
            initHandler();
        }
        // Example: posting `a` with 500 ms, then `b` with 200 ms before `a` runs, removes `a`, so
        // only `b` runs, 200 ms later.
        if (pendingTask != null) {
            removePending();
        }
        pendingTask = runnable;
        handler.postDelayed(pendingTask, delay);
    }

    public void cancelAll() {
        if (handler != null) {
            // A null token removes every callback and message, including any not posted through
            // this class. `pendingTask` keeps its reference.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void initHandler() {
        if (handler == null) {
            // Off the main thread the handler binds explicitly to the main looper. On it, the
            // no-argument constructor uses the current looper, which is the main one.
            if (!AppStatus.isMainThread()) {
                handler = new Handler(Looper.getMainLooper());
            } else {
                handler = new Handler();
            }
        }
    }

    public void removePending() {
        if (handler != null) {
            // Removes only the tracked runnable, using the handler's identity match.
            handler.removeCallbacks(pendingTask);
        }
    }
}
