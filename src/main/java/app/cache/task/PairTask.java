/*
 * Base for tasks that take a request together with an exception, split the pair and hand both to
 * handle. Priority is fixed at 0, and attach ignores its arguments, so these tasks keep no
 * context.
 */
package app.cache.task;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import app.net.core.Callback;
import app.net.core.Request;

public abstract class PairTask<Q extends Request>
        implements PriorityTask<Pair<Q, Exception>, Void>, Comparable<PriorityTask> {

    public void attach(Context context, Callback callback) {

    }


    public abstract void handle(Q q, Exception e) throws Exception;


    @Override
    public int priority() {
        // Every PairTask has priority 0, so sorting alone cannot order PairTasks among themselves.
        return 0;
    }

    /**
     * 拆开 Pair 并交给 handle 处理
     *
     * @param pair Pair<Q, Exception>
     * @return null
     * @throws Exception Exception
     */
    public Void handlePair(Pair<Q, Exception> pair) throws Exception {
        // Either half of the pair may be null; handle receives both halves unchanged.
        handle(pair.first, pair.second);
        return null;
    }

    @Override
    public int compareTo(@NonNull PriorityTask o) {
        // Subtraction orders tasks from the lowest priority value upward, for example 0 minus 2
        // gives -2, so this task sorts first.
        return this.priority() - o.priority();
    }
}
