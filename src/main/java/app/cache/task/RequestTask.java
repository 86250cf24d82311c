/*
 * Base for response-stage tasks. A caller attaches a Context and Callback, then calls process,
 * which passes the Response straight to the subclass's execute. The result becomes the Response
 * for the next step. Tasks sort by ascending priority.
 */
package app.cache.task;

import android.content.Context;

import androidx.annotation.NonNull;

import app.net.core.Callback;
import app.net.core.Response;

public abstract class RequestTask
        implements PriorityTask<Response, Response>, Comparable<PriorityTask> {

    public Context context;
    public Callback config;

    public void attach(Context context, Callback config) {
        this.context = context;
        this.config = config;
    }


    public abstract Response execute(Response input) throws Exception;

    /**
     * 交给 execute 处理
     *
     * @param input Response
     * @return Response
     * @throws Exception Exception
     */
    public Response process(Response input) throws Exception {
        // Whatever execute throws reaches the caller of process unchanged.
        return execute(input);
    }

    @Override
    public int compareTo(@NonNull PriorityTask o) {
        // Ascending order: priority 2 against 5 gives -3, so the priority-2 task comes first.
        return this.priority() - o.priority();
    }
}
