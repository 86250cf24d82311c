/*
 * Holds a small thread pool and static helpers that return device ids through DeviceIdManager. The
 * static initializer builds one instance when the class loads; this creates the pool, constructs
 * the store and placeholder objects and sets the buffer capacity to 1024. That instance is not
 * kept in any field.
 */
package app.risk.device;

import android.content.Context;

import app.buffer.BufferConfig;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RiskExecutor {

    static {
        new RiskExecutor();
    }

    /**
     * At most two threads; tasks wait in an unbounded queue, so the discard policy only drops
     * tasks the pool refuses, such as after shutdown.
     */
    public ExecutorService executor = null;

    public RiskExecutor() {
        // core:2,max:2,空闲10秒后核心线程也可回收
        executor = new ThreadPoolExecutor(
                2,
                2,
                10L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory(),
                new ThreadPoolExecutor.DiscardPolicy()
        );
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
        new ConcurrentStore();
        new RiskPlaceholder();
        BufferConfig.setCapacity(1024);
    }

    public static String getDeviceId(Context context) {
        return DeviceIdManager.getDeviceId(context);
    }


    /**
     * Unlike getDeviceId, this goes through the singleton and the identifier source; a null
     * context gives an empty string.
     */
    public static String fetchDeviceId(Context context) {
        String deviceId = "";
        if (context != null) {
            deviceId = DeviceIdManager.getInstance(context).readDeviceId(context);
        }
        return deviceId;
    }



    public static class NamedThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable runnable) {
            // Names need not be unique: the suffix is a random number from 0 to 98, so two threads
            // can share a name.
            String name = "jr-risk" + new Random().nextInt(99);
            Thread sampleThread = new Thread(runnable, name);
            return sampleThread;
        }
    }
}
