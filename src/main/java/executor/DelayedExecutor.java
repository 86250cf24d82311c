package executor;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The pool for delayed (scheduled) tasks: corePoolSize threads that run tasks after a delay, and
 * that end when idle for keepAliveTime.
 */
public class DelayedExecutor extends ScheduledThreadPoolExecutor {

    public DelayedExecutor(int corePoolSize, long keepAliveTime, TimeUnit unit) {
        super(corePoolSize);
        setKeepAliveTime(keepAliveTime, unit);
        allowCoreThreadTimeOut(true);
    }
}
