/*
 * Logs each request before passing it down the chain, then logs its status and elapsed time. A
 * failure is logged and the same IOException is rethrown, so callers still see it.
 */
package app.common.http;

import java.io.IOException;

import app.common.log.Logger;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor that logs each exchange: method, URL, status and time taken.
 */
public class LoggingInterceptor implements Interceptor {

    public static final String TAG = "HttpClient";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Logger.i(TAG, "--> " + request.method() + " " + request.url());
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Logger.e(TAG, "<-- failed " + request.url() + ": " + e);
            throw e;
        }
        // Integer division truncates, so 2,500,000 ns logs as 2ms.
        long millis = (System.nanoTime() - start) / 1000000L;
        Logger.i(TAG, "<-- " + response.code() + " " + request.url() + " (" + millis + "ms)");
        return response;
    }
}
