/*
 * Base for request-stage tasks that turn one Request into another and sort by ascending priority.
 * A caller first calls attach to give the task a Context and Callback, then calls process, which
 * hands the input to the subclass's execute.
 */
package app.cache.task;

import android.content.Context;

import androidx.annotation.NonNull;

import app.net.core.Callback;
import app.net.core.Request;

public abstract class ContextTask<Q extends Request, R extends Request>
        implements PriorityTask<Request, Request>, Comparable<PriorityTask> {

    public Context context;
    public Callback config;

    public void attach(Context context, Callback config) {
        this.context = context;
        this.config = config;
    }


    public abstract R execute(Q q) throws Exception;

    /**
     * 将 input 转为 Q 后交给 execute 处理
     *
     * @param input Request
     * @return Request
     * @throws Exception Exception
     */
    public Request process(Request input) throws Exception {
        // The cast is unchecked under erasure, so an input of the wrong subtype is not caught here
        // but only where execute uses it.
        return execute((Q) input);
    }

    @Override
    public int compareTo(@NonNull PriorityTask o) {
        // A negative result puts this task first: priorities 1 and 3 give -2, so the task with
        // priority 1 runs first.
        return this.priority() - o.priority();
    }
}
