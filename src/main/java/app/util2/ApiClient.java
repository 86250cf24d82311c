/*
 * Wraps OkHttp in one shared instance that turns a NetModel.RequestModel into an RxJava
 * Observable, and that Observable runs the HTTP call synchronously on whatever thread subscribes.
 * requestCore builds the URL and body from the request options, enqueue picks a client and
 * executes the call, and dispatchResponse turns the status into either an emitted body string or
 * an error. A final map step converts that string with a transformer supplied by the caller. Both
 * clients share an interceptor that attaches the stored token and replaces it when the server
 * sends a new one. A 401 from any path except the refresh endpoint clears the token once and posts
 * a message to a main-thread handler, which shows a re-login dialog.
 */
package app.util2;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.jd.jt2.AppApplication;
import com.jd.jt2.app.bean.BaseResponseBean;
import com.jd.jt2.lib.model.NetModel;

import web.model.MimeType;
import session.error.SessionExpiredException;
import app.callback2.VoidAction;
import app.login3.LoginManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求客户端
 */
public class ApiClient {
    public static final String TAG = "t2";
    /**
     * Guards the check-and-set of loggingOut in logoutOnce, so that when several requests get a
     * 401 at the same moment only one of them clears the token and posts the logout.
     */
    public static final ReentrantLock lock = new ReentrantLock();
    public final OkHttpClient okHttpClient;
    public final OkHttpClient noCacheClient;
    public final String cacheControlHeader = "Cache-Control";
    public final String emptyUrlMessage = "url is empty";
    public final Handler mainHandler;
    /**
     * Nothing in this class resets it, so after the first logout every later call to logoutOnce
     * returns early.
     */
    public static boolean loggingOut = false;
    public final Cache httpCache;
    public final Interceptor authInterceptor;
    public final Interceptor cacheInterceptor;
    public final MediaType mediaType = MediaType.parse(MimeType.APPLICATION_JSON.getType());
    /**
     * Responses to these paths may replace the stored token even without an Author-From header.
     * They are compared against the exact request path, not the full URL or query.
     */
    public final static List<String> noAuthPaths = Arrays.asList(
            "/uc/n/app/secret/tourist",
            "/uc/n/app/secret/user",
            "/uc/n/app/secret/mobile",
            "/gateway/api/jtzx/app/v1/uc/n/app/secret/weChatLogin",
            "/gateway/api/jtzx/app/v1/uc/n/josLogin",
            "/customer/app/user/getTokenByPin",
            "/customer/app/user/getTokenByPin",
            "/customer/app/user/getTokenByPin");
    /**
     * Created eagerly when the class loads, so AppApplication.appContext must already be set at
     * that point, because the constructor reads its cache directory.
     */
    public static final ApiClient INSTANCE = new ApiClient();

    /**
     * In-memory copy of the token. It is loaded lazily from storage on the first request, then
     * kept in step with storage by the interceptor and by clearAuthorization.
     */
    public String authorization;

    public ApiClient() {
        // 20 * 1024 * 1024 bytes = 20 MiB on disk, used only by okHttpClient.
        httpCache = new Cache(new File(AppApplication.appContext.getCacheDir(), "okHttpCache"),
                20 * 1024 * 1024);
        authInterceptor = chain -> {
            // If this field is empty, the stored value is used. If storage is empty too, the
            // request is sent with no Authorization header.
            if (StrUtils.isEmpty(authorization)) {
                authorization = WebViewUtils.storage.decodeString("IMS_AUTHORIZATION", "");
            }
            Request request = chain.request();
            if (StrUtils.isNotEmpty(authorization)) {
                request = request.newBuilder().addHeader("Authorization", authorization).build();
            }
            Response response = chain.proceed(request);
            // A new token is saved only when the server marks the response with Author-From or the
            // path is in noAuthPaths, and only if the response carries a non-empty Authorization
            // header.
            if (StrUtils.isNotEmpty(response.header("Author-From")) || noAuthPaths.contains(request.url().uri().getPath())) {
                String newAuthString = response.header("Authorization");
                if (StrUtils.isNotEmpty(newAuthString)) {
                    Log.i(TAG, "--------->Save IMS Authorization");
                    WebViewUtils.storage.encode("IMS_AUTHORIZATION", newAuthString);
                    authorization = newAuthString;
                }
            }
            return response;
        };

        // Bound to the main looper so that the dialogs shown from handleMessage run on the UI
        // thread, even when the message is sent from a network thread.
        mainHandler = new MainHandler(Looper.getMainLooper());

        cacheInterceptor = this::addCacheControl;

        Interceptor offlineInterceptor = this::offlineInterceptor;

        // Both interceptors are network interceptors, so they are skipped when the response comes
        // from the cache. The auth interceptor is added first, so it sees the response after
        // cacheInterceptor has rewritten its headers.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .addNetworkInterceptor(authInterceptor)
                .addNetworkInterceptor(cacheInterceptor)
                .retryOnConnectionFailure(true)
                .cache(httpCache);
        this.okHttpClient = builder.build();

        // Same timeouts and auth handling, but with no Cache and no cacheInterceptor. enqueue uses
        // this client when enableCache is false.
        OkHttpClient.Builder builder2 = new OkHttpClient.Builder()
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .addNetworkInterceptor(authInterceptor)
                .retryOnConnectionFailure(true);
        this.noCacheClient = builder2.build();
    }

    public static void triggerReLogin(ApiClient apiClient) {
        apiClient.showReLoginDialog();
    }

    public static ApiClient getDefault() {
        return INSTANCE;
    }

    /**
     * Handing off to the handler moves the re-login dialog onto the main thread, because callers
     * may be on a network thread. MainHandler treats what = 0 as the re-login prompt. When the
     * user is not logged in, no dialog is shown and a guest login starts instead.
     */
    public static void postLogout() {
        if (LoginManager.isLoggedIn()) {
            Message message = new Message();
            message.what = 0;
            INSTANCE.mainHandler.sendMessage(message);
        } else {
            LoginManager.loginAsGuest();
        }
    }

    public static ApiClient instance() {
        return INSTANCE;
    }

    /**
     * The lock covers only the flag. The token clear and the logout post run after it is released,
     * and only in the first caller.
     */
    public static void logoutOnce() {
        try {
            lock.lock();
            if (loggingOut) {
                return;
            }
            loggingOut = true;
        } finally {
            lock.unlock();
        }
        INSTANCE.clearAuthorization();
        postLogout();
    }

    Response addCacheControl(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        Response.Builder b = response.newBuilder();
        int maxAge = 30;//缓存30s
        b.header(cacheControlHeader, "public, max-age=" + maxAge);
        b.removeHeader("Pragma");
        response = b.build();
        return response;
    }

    /**
     * With no connection, the request asks for a cached answer only and accepts one up to 300
     * seconds stale. OkHttp answers with a 504 when no cached response qualifies.
     */
    public Response offlineInterceptor(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkUtils.isNetworkConnected(AppApplication.appContext)) {
            Log.w(TAG, "-------> no network");
            Request.Builder builder = request.newBuilder();
            int maxStale = 300;//离线时缓存保存5分钟
            builder.header(cacheControlHeader, "public, only-if-cached, max-stale=" + maxStale);
            request = builder.build();
        }
        return chain.proceed(request);
    }

    /**
     * Always throws. The declared return type lets it sit inside orElseThrow, and the exception it
     * throws escapes before any value would be returned.
     */
    public static RuntimeException buildRequestError(NetModel.RequestModel requestModel) {
        String errorMsg = "\u8bf7\u6c42--  " + requestModel.url + "  --\u5931\u8d25\uff0c\u53cd\u5e8f\u5217\u5316\u8bf7\u6c42\u6570\u636e\u5931\u8d25";
        throw new RuntimeException(errorMsg);
    }

    /**
     * Reads resCode only when code is absent. If both are missing, String.valueOf gives "null",
     * which does not succeed. Example: {"resCode":"000000"} with no code gives true, while
     * {"code":"1"} gives false without looking at resCode.
     */
    public static boolean isSuccessCode(Map<String, Object> data) {
        Object code = data.get("code");
        String codeStr = String.valueOf(code == null ? data.get("resCode") : code);
        return "0".equals(codeStr) || "000000".equals(codeStr);
    }

    /**
     * Clears both copies, so the interceptor's lazy reload finds nothing and the next request goes
     * out without Authorization.
     */
    public void clearAuthorization() {
        WebViewUtils.storage.remove("IMS_AUTHORIZATION");
        authorization = null;
    }

    /**
     * 通用同步请求，该方法会占用当前执行的线程。
     */
    public Observable<Map<String, Object>> requestMap(@NonNull NetModel.RequestModel requestModel) {
        // Unchecked cast of the parsed JSON. A parse that yields null ends in the error from
        // buildRequestError.
        return requestCore(requestModel, s -> (Map<String, Object>) JsonUtils.fromJson(s, JsonUtils.mapObjectType), null);
    }

    public <T> Observable<T> requestAs(@NonNull NetModel.RequestModel requestModel, Class<T> type) {
        return requestCore(requestModel, s -> JsonUtils.fromJson(s, type), null);
    }

    /**
     * When fallbackTransformer is given, it replaces the TypeToken parsing entirely. A null it
     * returns is not turned into buildRequestError; RxJava's own null check fails the stream
     * instead.
     */
    public <T> Observable<T> requestTyped(@NonNull NetModel.RequestModel requestModel, TypeToken<T> type,
                                   Function<String, T> fallbackTransformer) {
        return requestCore(requestModel, s -> JsonUtils.fromJson(s, type.getType()), fallbackTransformer);
    }

    public final <T> Observable<T> requestCore(@NonNull NetModel.RequestModel requestModel,
                                        Function<String, T> jsonTransformer,
                                        Function<String, T> fallbackTransformer) {
        // When options are missing, a default Options is used, and its method and contentType
        // choose the branch below.
        NetModel.Options options = Optional.ofNullable(requestModel.options)
                .orElse(new NetModel.Options());
        // Nothing runs until subscription, and the call then blocks the subscribing thread. On
        // success exactly one onNext is emitted, and onComplete is not called here.
        return Observable.<String>create(emitter -> {
            boolean validUrl = !StrUtils.isEmpty(requestModel.url);
            if (!validUrl) {
                emitter.tryOnError(new RuntimeException(emptyUrlMessage));
                return;
            }
            // GET moves data into the query string and sends no body. Example: url "/a" with {x:
            // "1 2"} becomes "/a?x=1%202". An empty map gives "/a?", because toQueryString returns
            // "" rather than null.
            if (NetModel.HTTPMethod.GET == options.method) {
                StringBuilder sb = new StringBuilder();
                Optional.ofNullable(requestModel.data)
                        .map(this::toQueryString)
                        .ifPresent(params -> {
                            sb.append("?");
                            sb.append(params);
                        });
                sb.insert(0, requestModel.url);
                enqueue(sb.toString(), options.method, requestModel.enableCache, null, emitter);
            } else if (NetModel.ContentType.FORM == options.contentType) {
                FormBody.Builder builder = new FormBody.Builder();
                Optional.ofNullable(requestModel.data)
                        .ifPresent(params -> params.forEach((s, o) -> builder.add(s, String.valueOf(o))));
                enqueue(requestModel.url, options.method, requestModel.enableCache, builder.build(), emitter);
            } else {
                // Every other non-GET request sends data serialized as a JSON body.
                String paramJson = JsonUtils.toJson(requestModel.data);
                RequestBody requestBody = RequestBody.create(mediaType, paramJson);
                enqueue(requestModel.url, options.method, requestModel.enableCache, requestBody, emitter);
            }
        })
        .map(s -> {
            if (fallbackTransformer != null) {
                return fallbackTransformer.apply(s);
            }
            T result = jsonTransformer.apply(s);
            // A null from the JSON transformer becomes the RuntimeException built from the request
            // URL.
            return Optional.ofNullable(result)
                    .orElseThrow(() -> buildRequestError(requestModel));
        });
    }

    /**
     * 通用同步请求，该方法会占用当前执行的线程，请注意不要在主线程调用。
     *
     * @param url      url
     * @param method   HTTP method
     * @param body     内容
     * @param callback 回调
     * @param <T>      返回数据类型
     * @return 返回结果
     */
    public <T> T execute(@NonNull String url, @NonNull NetModel.HTTPMethod method, RequestBody body,
                         Function<Response, T> callback) {
        // Always uses the caching client. The response is closed as soon as callback returns, so
        // callback must read the body itself. An IOException is logged and yields null, just like
        // a callback that returns null.
        Request request = buildRequest(url, method, body);
        try (Response response = okHttpClient.newCall(request).execute()) {
            return callback.apply(response);
        } catch (IOException e) {
            Log.e(TAG, "exec url '" + url + "' fail\uff1a" + e.getMessage(), e);
            return null;
        }
    }

    /**
     * 执行同步请求
     */
    public final void enqueue(@NonNull String url, @NonNull NetModel.HTTPMethod method,
                              boolean enableCache, RequestBody body, ObservableEmitter<String> callback) {
        Request request = buildRequest(url, method, body);
        // enableCache picks the client. Only okHttpClient stores responses and applies the
        // 30-second max-age.
        Call call = (enableCache ? okHttpClient : noCacheClient).newCall(request);
        // try-with-resources closes the response after dispatchResponse has read the body into a
        // String.
        try (Response response = call.execute()) {
            dispatchResponse(response, url, callback);
        } catch (IOException e) {
            callback.tryOnError(new RuntimeException("\u540c\u6b65\u8bf7\u6c42--  " + url + "  --\u5931\u8d25\uff0cerror message\uff1a" + e.getMessage(), e));
        }
    }

    public final void dispatchResponse(Response response, String url, ObservableEmitter<String> callback) {
        int status = response.code();
        // A 401 from the refresh endpoint is reported as a plain error without logging out. Any
        // other 401 clears the token once and fails with SessionExpiredException.
        if (status == 401) {
            if ("/customer/app/ims/refresh".equals(response.request().url().uri().getPath())) {
                callback.tryOnError(new RuntimeException("refresh userToken fail!!! code: " + 401));
            } else {
                // expired
                logoutOnce();
                callback.tryOnError(new SessionExpiredException(url));
            }
        } else if (status < 200 || status > 299) {
            callback.tryOnError(new RuntimeException("\u8bf7\u6c42--  " + url + "  --\u5931\u8d25\uff0cresponse code\uff1a" + status));
        } else {
            // readBody returns null on any read failure, and that becomes an error here rather
            // than an empty emission.
            String res = readBody(response);
            if (res == null) {
                callback.tryOnError(new RuntimeException("read response body fail, url: " + url));
            } else {
                callback.onNext(res);
            }
        }
    }

    /**
     * The message falls back to resText only when msg is null, so handleError can receive null if
     * both are missing.
     */
    public static void runIfOkWith(BaseResponseBean baseResponse, VoidAction action, Consumer<String> handleError) {
        if (isOk(baseResponse)) {
            action.run();
        } else {
            String msg = Optional.ofNullable(baseResponse.getMsg())
                    .orElse(baseResponse.getResText());
            handleError.accept(msg);
        }
    }

    public static void runIfOk(BaseResponseBean baseResponse, VoidAction action) {
        runIfOkWith(baseResponse, action, s -> Log.e("ReturnError", s));
    }

    /**
     * Unlike isSuccessCode, an empty code string, not only a null one, falls back to resCode.
     */
    public static boolean isOk(BaseResponseBean data) {
        String codeStr = data.getCode();
        if (StrUtils.isEmpty(codeStr)) {
            codeStr = data.getResCode();
        }
        return "0".equals(codeStr) || "000000".equals(codeStr);
    }

    public static void runIfOkMapWith(Map<String, Object> data, VoidAction action, Consumer<String> handleError) {
        boolean b = isSuccessCode(data);
        if (b) {
            action.run();
        } else {
            // Falls back from msg to resText, then to a fixed text, so handleError always receives
            // a non-null string.
            Object msg = Optional.ofNullable(data.get("msg"))
                    .orElse(data.get("resText"));
            String errorMsg = Optional.ofNullable(msg)
                    .map(String::valueOf)
                    .orElse("no fail msg");
            handleError.accept(errorMsg);
        }
    }

    public static void runIfOkMap(Map<String, Object> data, VoidAction action) {
        runIfOkMapWith(data, action, s -> Log.e("ReturnError", s));
    }

    public static void logError(String msg, Throwable e) {
        // msg is used as the log tag, and the exception's message as the log text.
        Log.e(msg, e.getMessage(), e);
    }

    /**
     * Any method other than GET is sent as POST with the given body. OkHttp requires a non-null
     * body for POST, so callers that are not GET must pass one.
     */
    public final Request buildRequest(@NonNull String url, @NonNull NetModel.HTTPMethod method, RequestBody body) {
        Request.Builder builder = new Request.Builder();
        Log.e(TAG, "========>" + url);
        builder.url(url);
        if (method == NetModel.HTTPMethod.GET) {
            builder.get();
        } else {
            builder.post(body);
        }
        return builder.build();
    }

    /**
     * Only values are percent-encoded; keys are inserted as they are. A null map gives null, and
     * an empty map gives "".
     */
    public final String toQueryString(Map<String, Object> params) {
        return Optional.ofNullable(params)
                .map(map -> map.entrySet().stream()
                        .map(en -> en.getKey() + "=" + Uri.encode(String.valueOf(en.getValue())))
                        .collect(Collectors.toList()))
                .map(list -> TextUtils.join("&", list))
                .orElse(null);
    }

    /**
     * Reads the whole body into a String and closes it. A non-2xx response, a missing body or a
     * read exception is logged and returns null.
     */
    public final String readBody(Response response) {
        return Optional.of(response)
                .map(d -> {
                    if (d.isSuccessful()) {
                        try (ResponseBody body = d.body()) {
                            String res = Objects.requireNonNull(body, "\u83b7\u53d6response body\u5931\u8d25").string();
                            String logMessage = "=======>" + response.request().url() + " response data: " + res;
                            return res;
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage(), e);
                            return null;
                        }
                    }
                    Log.w(TAG, "\u8bf7\u6c42\u4e0d\u6210\u529f\uff0c\u8fd4\u56de\u7801\uff1a" + d.code());
                    return null;
                })
                .orElse(null);
    }

    /**
     * Must run on the main thread with a top activity available, which is why logout reaches it
     * through MainHandler. Confirming opens login; cancelling calls LoginManager.logout(false).
     */
    public final void showReLoginDialog() {
        new AlertDialog.Builder(AppApplication.getTopActivity())
                .setTitle("\u6e29\u99a8\u63d0\u793a")
                .setMessage("\u5f53\u524d\u767b\u5f55\u5df2\u8fc7\u671f\uff0c\u662f\u5426\u91cd\u65b0\u767b\u5f55\uff1f")
                .setPositiveButton("\u786e\u5b9a", (dialogInterface, i) -> LoginManager.startLogin(AppApplication.getTopActivity()))
                .setNegativeButton("\u53d6\u6d88", (dialogInterface, i) -> LoginManager.logout(false))
                .create()
                .show();
    }

    public final static TypeToken<Map<String, Object>> MAP_TYPE = new TypeToken<Map<String, Object>>() {
    };

    static {
        new TypeToken<Map<String, String>>() {
        };
    }

    /**
     * what 0 shows the re-login dialog, and what 1 shows a one-button alert that only dismisses.
     * Other values are ignored, and this class only sends 0.
     */
    public static class MainHandler extends Handler {
        public MainHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //显示弹框
            if (msg.what == 0) {
                triggerReLogin(ApiClient.getDefault());
            } else if (msg.what == 1) {
                Activity activity = AppApplication.getTopActivity();
                new AlertDialog.Builder(activity)
                        .setTitle("\u6e29\u99a8\u63d0\u793a")
                        .setMessage("\u7f51\u7edc\u5f02\u5e38")
                        .setPositiveButton("\u786e\u5b9a", (dialog, which) -> {
                        }).create().show();
            }
        }
    }
}
