/*
 * Sends HTTP requests through one shared OkHttp client and reports each outcome to a
 * ResponseCallback. send turns RequestParams into a POST or GET and enqueues it. On failure it
 * calls onError with 300 for a transport failure or cancel, 400 for a non-2xx status, and 500 for
 * a read or callback exception. Otherwise it calls onSuccess with the body, which Gson parses into
 * the type the callback declares. Callbacks run on an OkHttp worker thread.
 */
package app.net;

import com.google.gson.Gson;

import app.common.log.Logger;
import app.common.http.LoggingInterceptor;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 统一使用的网络访问模块
 * 采用单例调用的方式
 */
public class HttpClient {
    public static final String TAG = HttpClient.class.getSimpleName();
    /**
     * Must stay volatile so that the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    public static volatile HttpClient instance;
    // 单例client 统一缓存，在APP生命周期中不释放
    public OkHttpClient client;

    public HttpClient() {
        init();
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Each timeout is 10 000 ms. The BODY-level logger records whole request and response bodies.
     */
    public final void init() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        builder.addNetworkInterceptor(new LoggingInterceptor());
        builder.addInterceptor(loggingInterceptor);
        client = builder.build();
    }

    /**
     * With a tag other than the log label, the bytes are not sent; the empty params map goes out
     * as the JSON body {} instead.
     */
    public void postBytes(String url, String tag, byte[] originBytes, int mode, ResponseCallback<? extends ResponseData> callback) {
        RequestParams params = new RequestParams(mode);
        params.setBody(originBytes);
        send(url, tag, params, callback);
    }

    public final void send(String url, String tag, final RequestParams params, final ResponseCallback<? extends ResponseData> callback) {
        Request.Builder builder;

        // tag must be non-null here. Only the log tag sends the raw bytes, as text/plain with a
        // gzip Content-Encoding header.
        if (params.isBodyMode()) {
            if (tag.equals(ReportType.LOG.getType())) {
                builder = new Request.Builder();
                builder.url(url);
                builder.addHeader("Content-Encoding", "gzip");
                builder.tag(tag);
                builder.post(params.buildBody("text"));
            } else {
                builder = new Request.Builder();
                builder.url(url);
                builder.tag(tag);
                builder.post(params.buildBody("json"));
            }
        } else {
            builder = new Request.Builder();
            // No separator is added, so a url followed by params must already end with ? or &.
            builder.url(url + params.encodeParams());
            builder.tag(tag);
            builder.get();
        }

        Request request = builder.build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e(TAG, "onFailure:" + e.getLocalizedMessage());
                if (call.isCanceled()) {
                    notifyError(callback, " 取消请求", 300);
                } else {
                    notifyError(callback, "请求出错", 300);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Reading the body before the status check means it is logged even for error
                    // replies.
                    String string = response.body().string();
                    Logger.i(TAG, string);

                    if (response.isSuccessful()) {
                        // Gson errors are absorbed inside parseResponse, so a 500 comes either
                        // from reading the body or from an exception thrown in the callback's
                        // onSuccess.
                        parseResponse(callback, string);
                    } else {
                        notifyError(callback, "请求结果为空", 400);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyError(callback, "解析失败", 500);
                }
            }
        });
    }


    public final void notifyError(final ResponseCallback callback, final String errorMsg, final int state) {
        if (callback != null) {
            callback.onError(state, errorMsg);
        }
    }

    /**
     * A null callback skips parsing. A parse failure is printed and onSuccess receives null.
     */
    public final void parseResponse(final ResponseCallback callback, String string) {
        if (callback != null) {
            Gson gson = new Gson();
            ResponseData responseData = null;
            try {
                responseData = gson.fromJson(string, resolveDataType(callback));
            } catch (Exception e) {
                e.printStackTrace();
            }

            callback.onSuccess(responseData);
        }
    }

    /**
     * Finds the data type the callback was declared with, falling back to ResponseData.
     */
    private static Type resolveDataType(ResponseCallback callback) {
        // For each class up the superclass chain, checks its directly declared interfaces and its
        // generic superclass for ResponseCallback<X>. A class implementing
        // ResponseCallback<UserInfo> returns UserInfo.class. A type-variable or wildcard argument
        // is skipped, and an anonymous class implementing the raw interface matches nothing.
        for (Class<?> c = callback.getClass(); c != null; c = c.getSuperclass()) {
            Type[] ifaces = c.getGenericInterfaces();
            Type[] all = Arrays.copyOf(ifaces, ifaces.length + 1);
            all[ifaces.length] = c.getGenericSuperclass();
            for (Type t : all) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == ResponseCallback.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    if (arg instanceof Class || arg instanceof ParameterizedType) {
                        return arg;
                    }
                }
            }
        }
        return ResponseData.class;
    }
}
