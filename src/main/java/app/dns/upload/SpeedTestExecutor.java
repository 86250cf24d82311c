/*
 * Supplies one process-wide thread pool for IP speed tests, created lazily on the first
 * getInstance call. The pool runs up to 25 tests at once and hands each task straight to a thread.
 * When no usable pool exists, execute falls back to starting a dedicated new thread.
 */
package app.dns.upload;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class SpeedTestExecutor {

    /**
     * Names threads pool-N-thread-M, where N counts factories and M counts threads within one
     * factory. Every thread is made non-daemon with normal priority, whatever the creating
     * thread's settings.
     */
    public static class NamedThreadFactory implements ThreadFactory {
        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        public final ThreadGroup group;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;

        public NamedThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            namePrefix = "pool-" +
                    poolNumber.getAndIncrement() +
                    "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }

    public static SpeedTestExecutor instance;
    public static final Object lock = new Object();
    public static ThreadPoolExecutor executor;

    public static  SpeedTestExecutor getInstance(){
        if(instance==null){
            synchronized (lock){
                if(instance==null){
                    instance = new SpeedTestExecutor();

                    // A SynchronousQueue holds nothing, so each task needs an idle thread or a new
                    // one, up to 25. Once all 25 are busy, DiscardPolicy drops the task without an
                    // error. Idle threads, core ones included, end after one second.
                    executor = new ThreadPoolExecutor(4, 25, 1, TimeUnit.SECONDS,
                            new SynchronousQueue<Runnable>(), new NamedThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());
                    executor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return instance;
    }

    public void execute(Runnable r){
        if(executor==null ||executor.isShutdown()){
            Thread t = new Thread(r);
            t.start();
            return;
        }
        executor.execute(r);
    }
}
