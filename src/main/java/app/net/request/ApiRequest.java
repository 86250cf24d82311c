/*
 * Wraps Retrofit so that a caller can build a service interface, drive loading UI through
 * HttpManager, and run one or more Rx observables with a single callback. A load overload calls
 * init, which stores the request type and cache mode, builds the converter and an OkHttp client
 * whose interceptor calls back into intercept, and then creates the Retrofit service that
 * getResult returns. Each outgoing request passes through intercept. It rebuilds the request with
 * SignedRequest (type 0) or RequestBuilder (other types) and then derives a cache key in
 * saveCache. execute merges or concatenates the observables and subscribes; the first item or
 * error ends the subscription through dispose.
 */
package app.net.request;

import android.content.Context;

import app.cache.StockLocalSettings;
import app.res.config.AppConfig;
import app.common.util.AppStatus;
import app.common.util.JsonUtils;
import app.common.util.StringUtils;
import app.common.util.ThreadPoolManager;
import app.dialog.common.StatePlaceholder;
import app.net.request2.SignedRequest;
import net.rentarex.RequestBuilder;
import net.callback.ErrorCallback;
import net.callback.HttpCallback;
import app.net.converter.DecryptingConverterFactory;
import app.auth.key.KeyManager;
import app.net.response.HttpManager;
import app.security.SecurityPrefs;

import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/* 网络请求类. 适配多种类型的请求. 适配多个后台域名.  */
public class ApiRequest<T> {

    /**
     * The service proxy created by a load overload; it is null until one of them runs.
     */
    public T result;
    public String url;
    /**
     * Set by saveCache from the last intercepted URL, and read by the converter's error callback
     * in init when it stores an error body.
     */
    public String cacheKey;
    /**
     * Filled by the converter's error callback, then parsed in onError for resultCode and
     * resultMsg.
     */
    public String responseBody;
    public Object body;
    public Disposable disposable;
    public Map headers;
    public Retrofit retrofit;
    /**
     * Created fresh in each init call. Every loading setter below does nothing while this is null,
     * so those setters only take effect after a load overload.
     */
    public HttpManager loadingDialog;
    public String loadingMessage;
    public DecryptingConverterFactory resultCallback;
    /**
     * Serves two purposes. It is the host slot passed to HttpClientFactory and buildUrl, and it
     * chooses how intercept rebuilds requests: 0 signs through SignedRequest, 1 never uses the
     * security channel, and 4 with cacheMode 1 waits on KeyManager in execute.
     */
    public int requestType;
    public int cacheMode;
    /**
     * Chooses the security channel in intercept: 0 turns it off, 1 turns it on, -1 (the default)
     * follows SecurityPrefs, and any other value turns it off.
     */
    public int retryMode = -1;
    public boolean useCache;
    public Observable observable;
    /**
     * When true, execute concatenates the observables so they run one after another; otherwise
     * they are merged and run together.
     */
    public boolean sequential = false;

    public ApiRequest setLoadingCancelable(boolean cancelable) {
        if (loadingDialog != null) loadingDialog.setCacheEnabled(cancelable);
        return this;
    }

    public ApiRequest setRetryMode(int mode) {
        this.retryMode = mode;
        return this;
    }

    public T getResult() {
        return result;
    }

    /**
     * The API service that load built, as getResult; callers name it so too.
     */
    public T getService() {
        return result;
    }

    public T getApi() {
        return result;
    }

    public void dispose() {
        // Runs after the first item or the first error in subscribe. Disposing the stored
        // Disposable also stops any merged observables that are still running.
        if (loadingDialog != null) {
            loadingDialog.onComplete2();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (observable != null) {
            observable.unsubscribeOn(AndroidSchedulers.mainThread());
        }
    }

    public ApiRequest setLoadingTouchable(boolean touchable) {
        if (loadingDialog != null) loadingDialog.setToastEnabled(touchable);
        return this;
    }

    public ApiRequest load(Context context, final Class<T> clazz) {

        // Uses request type 0, so requests are signed by SignedRequest and the client is built for
        // host slot 0.
        init(context, false, 0, 0, true);
        result = retrofit.create(clazz);
        return this;
    }

    public ApiRequest load(Context context, final Class<T> clazz, int requestType) {

        init(context, false, 0, requestType, true);
        result = retrofit.create(clazz);
        return this;
    }

    public ApiRequest load(Context context, final Class<T> clazz, boolean useCache, int requestType, boolean useTempHistory) {
        init(context, useCache, 0, requestType, useTempHistory);
        result = retrofit.create(clazz);
        return this;
    }

    public ApiRequest load(Context context, final Class<T> clazz, boolean hasCache, int requestType) {
        init(context, hasCache, 0, requestType, true);
        result = retrofit.create(clazz);
        return this;
    }

    /**
     * Forwards the value to HttpManager.setLoadPolicy only; the cacheMode field that init stores
     * is left unchanged.
     */
    public ApiRequest setLoadingCustom(int cacheMode) {
        if (loadingDialog != null) loadingDialog.setLoadPolicy(cacheMode);
        return this;
    }

    public ApiRequest setLoadingEnabled(boolean enable) {
        if (loadingDialog != null) loadingDialog.setUseTempHistory(enable);
        return this;
    }

    public ApiRequest setShowLoading(boolean show) {
        setLoadingMessage(show, "");
        return this;
    }

    public ApiRequest setLoadingMessage(boolean show, String loadingMessage) {
        // Stored even before load. saveCache later appends it to the cache key.
        this.loadingMessage = loadingMessage;
        if (loadingDialog != null) loadingDialog.setShowLoading(show);
        return this;
    }

    public ApiRequest setLoadingListener(StatePlaceholder statePlace) {
        if (loadingDialog != null) loadingDialog.setStateView(statePlace);
        return this;
    }

    public ApiRequest load(Context context, final Class<T> clazz, int requestType, int cacheMode) {

        // While AppConfig.enableCache is set, only gateway types 3 and 4 are accepted. Any other
        // type throws before init, so no client or service is built.
        if (AppConfig.enableCache) {
            if(requestType != 3 && requestType != 4){
                throw new IllegalArgumentException("请传入金融网关类型!");
            }
        }
        init(context, false, cacheMode, requestType, true);
        result = retrofit.create(clazz);
        return this;
    }

    public ApiRequest setParams(String url, Object body, Map header) {
        this.url = url;
        this.body = body;
        this.headers = header;
        return this;
    }

    public Request intercept(Interceptor.Chain chain) {
        Request oldRequest = chain.request();
        Request newRequest = null;
        boolean useSecurityChannel = false;

        // The security channel is considered only when AppConfig.enableAds is set and the saved
        // environment is not test. Otherwise it stays false for every request type.
        if (AppConfig.enableAds && !StockLocalSettings.isTestEnvironment(AppStatus.getAppContext())) {
            // 类型1的请求不走安全通道
            if (this.requestType != 1) {
                switch (retryMode) {
                    case 0:
                        useSecurityChannel = false;
                        break;
                    case -1:
                        useSecurityChannel = SecurityPrefs.isUseSecurityChannel(AppStatus.getAppContext());
                        break;
                    case 1:
                        useSecurityChannel = true;
                        break;
                    default:
                        useSecurityChannel = false;
                }
            }
        }
        if (this.requestType == 0) {
            // When url is blank, the original request's method string is passed in its place.
            SignedRequest builder = new SignedRequest(StringUtils.isBlank(url) ? oldRequest.method() : url, body, headers);
            newRequest = builder.buildRequest(oldRequest, useSecurityChannel);
        } else {
            RequestBuilder builder = new RequestBuilder(StringUtils.isBlank(url) ? oldRequest.method() : url, requestType);
            // Clearing url here makes an override apply to one request only; later requests on
            // this object pass the original method instead. The type 0 branch keeps url.
            url = null;
            if (body != null) builder.setBytesBody(body);
            if (headers != null) builder.setHeaders(headers);
            newRequest = builder.dispatchRequest(oldRequest, this.cacheMode == 1, useSecurityChannel);
        }

        if (LogUtils.DEBUG)
            LogUtils.d("JHttpManager", "onRequest:" + newRequest.url().toString());
        // The cache key is taken from the rebuilt request, after signing or gateway rewriting, so
        // it reflects the final URL.
        saveCache(newRequest);
        return newRequest;
    }

    /**
     * Order matters here. loadingDialog must exist before the converter is created, because its
     * error callback writes to it, and before buildUrl supplies the base URL. The factory also
     * receives this object, so that its interceptor can call intercept. requestType doubles as the
     * host slot, so a value outside 0 to 4 makes HttpClientFactory throw.
     */
    public final void init(Context context, boolean hasCache, int cacheMode, int typeRequest, boolean useTempHistory) {
        this.requestType = typeRequest;
        this.cacheMode = cacheMode;
        this.useCache = hasCache;
        this.loadingDialog = new HttpManager(context, this);
        this.resultCallback = DecryptingConverterFactory.create(hasCache, new ErrorCallback() {
            @Override
            public void onError(String errorBody) {
                responseBody = errorBody;
                if (loadingDialog != null) loadingDialog.saveCache(cacheKey, errorBody);
            }
        }, cacheMode == 1);
        HttpClientFactory clientCreator = new HttpClientFactory(typeRequest);
        clientCreator.setRequest(this);
        Retrofit.Builder builder = new Retrofit.Builder();
        String requestAddress = loadingDialog.buildUrl(typeRequest, useTempHistory);
        builder.baseUrl(requestAddress);
        builder.addConverterFactory(resultCallback);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.client(clientCreator.getHttpClient());
        builder.callbackExecutor(ThreadPoolManager.getInstance().getRetrofitExecutor());
        retrofit = builder.build();
    }

    public String saveCache(Request newRequest) {
        try {
            if (newRequest != null && newRequest.url() != null) {
                String tempPath = newRequest.url().toString().split(newRequest.url().host())[1];
                String name = tempPath.substring(tempPath.indexOf("/") + 1, tempPath.contains("?") ? tempPath.indexOf("?") : tempPath.length());
                name = name.replace("/", "_");
                if (!StringUtils.isBlank(loadingMessage)) {
                    name = name + "_" + loadingMessage;
                }
                cacheKey = name;
                if (loadingDialog != null && resultCallback != null)
                    loadingDialog.request(name, useCache, resultCallback.getAdapter());
            }
        } catch (Exception error) {
            // Any failure while building the key is only logged, so the request still goes out.
            // The return value is always an empty string.
            LogUtils.d(error.toString());
        }
        return "";
    }

    @SuppressWarnings("unchecked")
    public void execute(HttpCallback callback, Observable... args) {
        if (loadingDialog != null) {
            // The callback is attached to HttpManager, which receives the item in onNext and the
            // failure in onError.
            loadingDialog.setListener(callback);
        }
        if (sequential) {
            observable = Observable.concatArray(args);
        } else {
            observable = Observable.mergeArray(args);
        }
        // For type 4 with cacheMode 1, subscribe runs here only when
        // KeyManager.requestKeysIfNeeded returns true. Otherwise nothing is subscribed in this
        // call, and this object is handed to KeyManager. Every other combination subscribes at
        // once.
        boolean cachedAlready = this.requestType == 4 && this.cacheMode == 1;
        if (!cachedAlready || KeyManager.getInstance().requestKeysIfNeeded(AppStatus.getAppContext(), this)) {
            subscribe();
        }
    }

    /**
     * The same as execute: several callers start their request under this name.
     */
    public void setDisposable(HttpCallback callback, Observable... args) {
        execute(callback, args);
    }

    public void subscribe() {
        // Requires execute to have set observable first; results are delivered on the main thread.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                ApiRequest.this.disposable = d;
            }

            @Override
            public void onNext(Object o) {
                // Only the first item reaches the callback, because dispose follows at once. With
                // a merge of several observables, the later ones are cut off.
                if (loadingDialog != null) loadingDialog.onNext(o);
                ApiRequest.this.dispose();
            }

            @Override
            public void onError(Throwable throwable) {
                if (loadingDialog != null) {
                    loadingDialog.handleFailure(throwable);
                    // The error body saved by the converter's callback is checked for resultCode
                    // and resultMsg, which are passed to notifyFailure. If the body cannot be
                    // parsed as JSON, only the failure already reported by handleFailure remains.
                    if (!StringUtils.isBlank(responseBody) && responseBody.contains("resultCode")) {
                        try {
                            JsonObject json = JsonUtils.toJsonObject(responseBody);
                            loadingDialog.notifyFailure(true, JsonUtils.getString(json, "resultCode"), JsonUtils.getString(json, "resultMsg"));
                        } catch (Exception e) {
                        }
                    }
                }
                ApiRequest.this.dispose();
            }

            @Override
            public void onComplete() {
            }
        });
    }

}
