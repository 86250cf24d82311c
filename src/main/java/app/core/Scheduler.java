/*
 * Provides one shared single-thread scheduled executor, so every task submitted here runs one at a
 * time, in the order it becomes due, never concurrently with another.
 */
package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * One background thread for the SDK's gathering and location tasks.
 */
public class Scheduler {

    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "logo-scheduler");
        // A daemon thread, so pending tasks do not keep the process alive.
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void executeDelayed(Runnable runnable, long delayMs) {
        executor.schedule(runnable, delayMs, TimeUnit.MILLISECONDS);
    }

    public static void runDelayed(Runnable runnable, long delayMs) {
        executeDelayed(runnable, delayMs);
    }
}
