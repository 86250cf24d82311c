/*
 * Wraps a task so it runs at most once, and keeps a delay value for the caller to use when posting
 * it.
 */
package app.scroll;

/**
 * 只执行一次的任务包装，同时记录延迟时间
 */
public class DelayedRunnable implements Runnable {

    public long delayMillis = 0;
    public Runnable task = null;

    public DelayedRunnable(Runnable task, long delayMillis) {
        this.task = task;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            if (task != null) {
                task.run();
                // The task is cleared only after it returns normally. If it throws, it is kept,
                // and a later run() tries it again.
                task = null;
            }
        } catch (Throwable e) {
            //NoClassDefFoundError 不打印
            if (!(e instanceof NoClassDefFoundError)) {
                e.printStackTrace();
            }
        }
    }
}
