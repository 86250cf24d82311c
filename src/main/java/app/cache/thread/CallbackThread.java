package app.cache.thread;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The one thread on which request and result hooks of the network callbacks run, so that they
 * never run on OkHttp's own threads at the same time.
 */
public final class CallbackThread {

    private static HandlerThread thread;
    private static Handler handler;

    private static synchronized Handler handler() {
        if (handler == null) {
            thread = new HandlerThread("network-callback");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static boolean isCurrentThread() {
        return Thread.currentThread() == handler().getLooper().getThread();
    }

    public static void post(Runnable runnable) {
        handler().post(runnable);
    }
}
