/*
 * Runs a callable with arguments on the callback thread and returns its result to the calling
 * thread. When the caller is already on that thread, the callable runs inline. Otherwise the
 * callable is posted there, and the caller waits on a one-count latch for at most 30 seconds,
 * reading the result from an atomic reference.
 */
package app.cache.thread;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class BlockingRunner<T> {

    /**
     * 在回调线程中执行 callable，不在该线程时阻塞等待结果，最多 30 秒
     *
     * @param callable ArgsCallable<T>
     * @param args     Object...
     * @return T 超时时为 null
     */
    public T run(final ArgsCallable<T> callable, final Object... args) {

        // 在默认回调中执行
        if (CallbackThread.isCurrentThread()) {
            // Running inline here avoids a deadlock: posting and then waiting on the callback
            // thread itself would block the very thread meant to run the task.
            return callable.call(args);

            // 同步阻塞执行
        } else {
            // The atomic reference carries the result safely from the callback thread to the
            // waiting thread.
            final AtomicReference<T> out = new AtomicReference<T>();
            final CountDownLatch latch = new CountDownLatch(1);

            CallbackThread.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        out.set(callable.call(args));
                    } finally {
                        // Counting down in finally releases the waiter even when the callable
                        // throws, so the caller does not sit out the full 30 seconds.
                        latch.countDown();
                    }
                }
            });

            try {
                // The boolean result of await is ignored, so a timeout is only visible as a null
                // result.
                latch.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag that catching InterruptedException cleared, so
                // callers further up still see the interrupt.
                Thread.currentThread().interrupt();
            }

            // Null after a timeout or interrupt; the callable may still finish later and set the
            // reference, but nobody reads it.
            return out.get();
        }
    }


    public interface ArgsCallable<P> {
        P call(Object... args);
    }

}
