/*
 * Abstract base for network backends: it keeps the Context and routes dispatch calls to the
 * subclass's enqueue for callback-driven requests or to execute for blocking ones, so a backend
 * only has to implement those two methods.
 */
package app.net.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class BaseNetwork {
    public Context context;

    public Context getContext() {
        return context;
    }

    public BaseNetwork(Context context) {
        new Handler(Looper.getMainLooper());
        this.context = context;
    }

    public Call dispatch(Request request, Callback callback) {
        return enqueue(request, callback);
    }

    public Response dispatch(Request request) {
        return execute(request);
    }

    public abstract Call enqueue(Request request, Callback callback);

    public abstract Response execute(Request request);


}
