/*
 * OkHttp interceptor that passes the app-level Request, stored as the tag of the OkHttp request,
 * through the stream listeners before sending. It gathers the listeners from the default config
 * and from the request, sorts them by ascending priority, and attaches each to the client's
 * context and the request's callback. Each listener's output feeds the next listener. A
 * ResultCallback is then told of the final request on the callback thread, and a fresh OkHttp
 * request is built from the result and sent.
 */
package app.net.interceptor;

import com.jd.jrapp.library.libnetworkcore.okhttp.OkHttpNetwork;

import app.cache.task.ContextTask;
import app.cache.thread.BlockingRunner;
import app.net.core.Callback;
import app.net.core.NetworkConfig;
import app.net.core.Request;
import app.net.core.ResultCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NetworkInterceptor implements Interceptor {

    public OkHttpNetwork client;

    public NetworkInterceptor(OkHttpNetwork client) {
        this.client = client;
    }


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        // Build call object and Send
        NetworkConfig config = NetworkConfig.getDefault();
        // The app Request travels as the OkHttp request's tag; a missing tag makes the later
        // getStreamListeners call fail.
        Request request = (Request) chain.request().tag();

        // intercept request
        List<ContextTask> streamListeners = new ArrayList<>();

        // config listener
        streamListeners.addAll(config.getStreamListeners().values());
        // request listener
        streamListeners.addAll(request.getStreamListeners().values());

        // Config and request listeners are merged before sorting, so their order depends only on
        // priority; sort is stable, so equal priorities keep config listeners ahead.
        Collections.sort(streamListeners);

        Callback callback = request.tag(Callback.class);

        for (ContextTask listener : streamListeners) {
            listener.attach(client.getContext(), callback);
            try {
                // Each listener receives the previous listener's output, so a listener that
                // returns a different Request changes what every later step sees.
                request = listener.process(request);
            } catch (Throwable e) {
                // intercept may only throw IOException, so any failure from a listener is wrapped
                // in one.
                throw new IOException(e);
            }
        }

        // callback request
        if (callback instanceof ResultCallback) {
            // The network thread blocks for up to 30 seconds until onRequest has run on the
            // callback thread.
            BlockingRunner<Void> runner = new BlockingRunner<>();
            runner.run(new BlockingRunner.ArgsCallable<Void>() {
                @Override
                public Void call(Object... args) {
                    ((ResultCallback) args[0]).onRequest((Request) args[1]);
                    return null;
                }
            }, callback, request);
        }

        // The request is rebuilt from the listener-processed Request, so the changes made by
        // listeners are what actually gets sent.
        return chain.proceed(client.buildRequest(request));
    }


}
