/*
 * Schedules one-shot Timers on its own HandlerThread and can cancel them before they fire. start
 * must run first: while handler is null, schedule does nothing. scheduled maps each pending timer
 * to its posted runnable so cancel can find and remove it, and every access to it happens under
 * this object's lock.
 */
package com.jd.jrapp.library.longconnection.alarm;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs {@link Timer}s on a thread of its own. A wakeup timer holds a partial wake lock while its
 * action runs, so the heartbeat is not cut short by the device going to sleep.
 */
public class AlarmWrapper {

    public final Context context;
    public final String name;
    public HandlerThread thread;
    public Handler handler;
    public final Map<Timer, Runnable> scheduled = new HashMap<>();

    public AlarmWrapper(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public synchronized void start() {
        // Calling start again is a no-op, so the thread and handler are created only once.
        if (thread != null) return;
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public synchronized void schedule(final Timer timer) {
        if (handler == null) return;
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (AlarmWrapper.this) {
                    // The entry is removed before the action runs, so a cancel issued during the
                    // action finds nothing, and the action may schedule the same timer again.
                    scheduled.remove(timer);
                }
                PowerManager.WakeLock lock = null;
                if (timer.wakeup && context != null) {
                    PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                    if (power != null) {
                        lock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, name);
                        // The 60-second timeout releases the lock even if the action never
                        // returns; the finally block normally releases it sooner.
                        lock.acquire(60 * 1000L);
                    }
                }
                try {
                    timer.action.run();
                } finally {
                    if (lock != null && lock.isHeld()) lock.release();
                }
            }
        };
        scheduled.put(timer, run);
        handler.postDelayed(run, timer.period);
    }

    public synchronized void cancel(Timer timer) {
        Runnable run = scheduled.remove(timer);
        if (run != null && handler != null) handler.removeCallbacks(run);
    }
}
