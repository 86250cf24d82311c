/*
 * Lazily creates one shared set of executors: a general pool, a delayed-task executor and a
 * single-thread pool for Retrofit work. getInstance uses double-checked locking on the volatile
 * instance field, so the pools are built once per process. NamedThreadFactory gives the pools'
 * threads readable names and fixed non-daemon, normal-priority settings.
 */
package app.common.util;

import executor.DelayedExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager
{

    public volatile static ThreadPoolManager instance;
    public ThreadPoolExecutor normalExecutor;
    public DelayedExecutor delayedExecutor;
    public ThreadPoolExecutor retrofitExecutor;

    /**
     * With an unbounded queue, a ThreadPoolExecutor only adds threads past the core size when the
     * queue is full, so the normal pool runs on one thread and tasks execute one at a time in
     * submission order. The Retrofit pool also has one thread and holds at most 64 waiting tasks.
     */
    public ThreadPoolManager()
    {
        // 普通调用的线程池
        normalExecutor = new ThreadPoolExecutor(1,
                10,
                30L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory("normalExecutor"));

        // 延时任务线程池
        delayedExecutor = new DelayedExecutor(1,1,TimeUnit.SECONDS);

        // Retrofit 使用的线程池, 队列满时丢弃最旧的任务
        retrofitExecutor = new ThreadPoolExecutor(1,
                1,
                1L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(64),
                new NamedThreadFactory("retrofitExecutor"),new ThreadPoolExecutor.DiscardOldestPolicy());

    }

    public static ThreadPoolManager getInstance()
    {
        if (instance == null)
        {
            synchronized (ThreadPoolManager.class)
            {
                if (instance == null)
                {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    public DelayedExecutor getDelayedExecutor()
    {
        return delayedExecutor;
    }

    public ThreadPoolExecutor getNormalExecutor()
    {
        return normalExecutor;
    }

    public ThreadPoolExecutor getRetrofitExecutor()
    {
        return retrofitExecutor;
    }


    public static class NamedThreadFactory implements ThreadFactory
    {

        /**
         * Static, so the pool number counts factories across the whole process: the first factory
         * built gets -1- in its names, the next -2-.
         */
        public static AtomicInteger poolNumber = new AtomicInteger(1);
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final ThreadGroup group;
        public final String namePrefix;

        public NamedThreadFactory(String name)
        {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();

            if (name == null || name.isEmpty())
            {
                name = "pool";
            }
            namePrefix = name + "-" + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r)
        {
            // Names look like normalExecutor-1-thread-1. A stack size of 0 lets the platform
            // choose.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            // New threads inherit daemon status and priority from the creating thread, so both are
            // reset here.
            if (t.isDaemon())
            {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY)
            {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
}
