/*
 * Runs one HTTP request's lifecycle for an Android page: builds the URL, can deliver a cached copy
 * of the last successful response first, then starts the network call and routes each result or
 * error to the caller's HttpCallback. It also manages a loading dialog and a state placeholder
 * view. The page's Context is held weakly, and checkContext gates almost every entry point.
 * request() reads the file cache, finishRequest() posts onStart() to the main thread, and network
 * results come in through onNext() or onError(). dispatchResult() then picks success or one of two
 * failure paths from the result codes. The flags fromCache, loadPolicy and keepStateView decide
 * which callbacks and views are updated.
 */
package app.net.response;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.jd.jr.stock.frame.utils.LogUtils;
import com.ralrarix.stock.network.http.bean.ResponseBean;
import com.ralrarix.stock.network.http.bean.ResponseBeanV2;
import com.ralrarix.stock.network.httpgps.bean.BaseBean;

import app.common.util.AppStatus;
import app.common.util.DeviceInfo2;
import app.common.util.FileCache;
import app.common.util.JsonUtils;
import app.common.util.PageHelper;
import app.common.util.StringUtils;
import app.cache.StockLocalSettings;
import app.dialog.common.LoadingDialog;
import app.dialog.common.StatePlaceholder;
import app.net.config.ServerHosts;
import app.net.core.HostResolver;
import app.net.api.ApiDispatcher;
import app.net.core.helper.FrameworkHelper;
import app.net.request.ApiRequest;
import app.res.config.AppConfig;
import net.callback.HttpCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * 响应
 */
 
public class HttpManager {

    /**
     * Held weakly so a pending request does not keep the page alive; checkContext reads it before
     * any UI or listener work.
     */
    public WeakReference<Context> contextRef;
    public ApiRequest config;
    /**
     * Set in onStart only when AppConfig.enableCache is true; onNext subtracts it from the current
     * time for its debug log, so with the flag off the figure is measured from 0.
     */
    public long startTime = 0;
    /**
     * Cleared by onComplete2 right after onComplete, so any result arriving later reaches no
     * callback.
     */
    public HttpCallback listener;
    /** 加载框 */
    public LoadingDialog loadingDialog;
    /** 状态页 */
    public StatePlaceholder stateView;
    /** 状态页是否被占用，（true-不处理,false-可处理） */
    public boolean keepStateView;
    /**
     * Posts the cached-result delivery and the onStart step onto the UI thread, wherever request()
     * was called from.
     */
    public MainHandler mainHandler;
    /** 当前结果是否来自缓存 */
    public boolean fromCache = false;
    /** 接口类型 */
    public int apiType;
    /** 展示Loading */
    public boolean showLoading = false;
    /** 展示Toast */
    public boolean toastEnabled = false;
    /** 是否使用缓存 */
    public boolean cacheEnabled = false;
    /** 缓存策略 */
    public int loadPolicy = 0;
    /** 是否使用临时缓存 */
    public boolean useTempHistory = false;

    /**
     * The handler is bound to the main looper rather than the caller's, so posted work always runs
     * on the UI thread.
     */
    public HttpManager(Context context, ApiRequest config) {
        this.contextRef = new WeakReference<>(context);
        mainHandler = new MainHandler(Looper.getMainLooper());
        this.config = config;
    }

    /**
     * 缓存开关
     */
    public void setCacheEnabled(boolean cacheEnabled) {
        // Gates both the cache read in request() and the cache write in saveCache().
        this.cacheEnabled = cacheEnabled;
    }

    public void setToastEnabled(boolean toastEnabled) {
        this.toastEnabled = toastEnabled;
    }

    public void setShowLoading(boolean show) {
        // Read by onStart; finishRequest turns it off when a cached result was already delivered,
        // so no dialog covers cached data.
        this.showLoading = show;
    }

    public void setStateView(StatePlaceholder stateView) {
        this.stateView = stateView;
    }

    /**
     * 开始请求
     */
    public final void onStart() {
        // Reached through finishRequest's post on the main thread, after any cached result has
        // been posted.
        if (!checkContext()) {
            return;
        }
        if (AppConfig.enableCache) {
            startTime = System.currentTimeMillis();
        }
        if (LogUtils.DEBUG) {
            LogUtils.d("JHttpManager", "onStart");
        }
        // A dialog is only created when loading is requested and the device is online; any earlier
        // dialog is hidden first so only one is tracked.
        if (showLoading && DeviceInfo2.isNetworkAvailable(contextRef.get())) {
            if (null != loadingDialog) {
                loadingDialog.hideLoading();
            }
            // Keeping the returned dialog lets onNext, onError, onComplete2 and checkContext hide
            // it later.
            loadingDialog = PageHelper.getPageHelper(contextRef.get());
        }
    }

    public void onComplete2() {
        // Hides the dialog before telling the listener, so the page sees onComplete with the
        // spinner gone.
        if (!checkContext()) {
            return;
        }
        if (null != loadingDialog) {
            loadingDialog.hideLoading();
        }
        if (LogUtils.DEBUG) {
            LogUtils.d("JHttpManager", "onComplete");
        }
        // Nulling the listener makes completion one-shot: later results or errors from this
        // manager reach no callback.
        if (listener != null) {
            listener.onComplete();
            listener = null;
        }
    }

    /**
     * 支持javaBean和字符串格式的数据响应
     */
    public void onNext(Object response) {
        if (!checkContext()) {
            return;
        }
        // While fromCache is set and load policy 2 is active, the response is dropped without
        // hiding the dialog or dispatching.
        if (fromCache && 2 == loadPolicy) {
            return;
        }

        // Once a cached result is showing, the dialog is hidden as soon as a response arrives.
        if (fromCache) {
            if (null != loadingDialog) {
                loadingDialog.hideLoading();
            }
        }
        if (LogUtils.DEBUG) {
            LogUtils.d("JHttpManager", "耗时：" + (System.currentTimeMillis() - startTime));
            LogUtils.d("JHttpManager", "onNext");
        }
        // Server time is synced only from recognised bean types; any other object, such as a
        // String, skips the sync and goes straight to dispatch.
        if (response instanceof ResponseBean) {
            ResponseBean responseBean = (ResponseBean) response;
            if (responseBean.resultData != null) {
                // For ResponseBean both the outer resultCode must be "0" and the inner code must
                // be OK for apiType (e.g. "1" unless apiType is 4).
                if (ResponseCheck.isZeroCode(responseBean.resultCode) &&
                        ResponseCheck.isCodeOk(apiType, responseBean.resultData.code)) {
                    StockLocalSettings.refreshTradeStatus(contextRef.get(), responseBean.resultData.systime);
                    FrameworkHelper.getInstance().syncServerTime(contextRef.get(), responseBean.resultData.systime);
                }
            }
        } else if (response instanceof ResponseBeanV2) {
            ResponseBeanV2 responseBean = (ResponseBeanV2) response;
            // ResponseBeanV2 carries systime at the top level, so only the outer code and a
            // non-null resultData are required.
            if (ResponseCheck.isZeroCode(responseBean.resultCode)) {
                if (responseBean.resultData != null) {
                    StockLocalSettings.refreshTradeStatus(contextRef.get(), responseBean.systime);
                    FrameworkHelper.getInstance().syncServerTime(contextRef.get(), responseBean.systime);
                }
            }
        } else {
            if (response instanceof BaseBean) {
                BaseBean responseBean = (BaseBean) response;
                // BaseBean responses sync time unconditionally, whatever their code.
                StockLocalSettings.refreshTradeStatus(contextRef.get(), responseBean.systime);
                FrameworkHelper.getInstance().syncServerTime(contextRef.get(), responseBean.systime);
            }
        }
        // Every response that passed the early checks is dispatched, whether or not its time was
        // synced.
        dispatchResult(response);
    }

    /**
     * 请求策略
     */
    public void setLoadPolicy(int loadPolicy) {
        // Policy 1 skips reading the cache when the device is online; policy 2 makes onNext drop
        // responses while fromCache is set; other values have no special handling here.
        this.loadPolicy = loadPolicy;
    }

    public void setUseTempHistory(boolean useTempHistory) {
        this.useTempHistory = useTempHistory;
    }

    /**
     * 设定请求回调
     */
    public void setListener(HttpCallback listener) {
        this.listener = listener;
    }

    /**
     * 组装URL
     */
    public String buildUrl(int type, boolean havePath) {
        // Recording the type here makes later code checks use this API's convention, so buildUrl
        // must run before the response is dispatched.
        this.apiType = type;
        StringBuilder stringBuilder = new StringBuilder();
        // Test environments use plain http; every other case uses https.
        boolean isTestEnvironment = StockLocalSettings.isTestEnvironment(AppStatus.getAppContext());
        if (!isTestEnvironment) {
            stringBuilder.append("https://");
        } else {
            stringBuilder.append("http://");
        }

        String defaultHost = ServerHosts.getHostByIndex(type);
        // With AppConfig.enableCache on and the default host outside host group 2, the default
        // host is used as is; otherwise HostResolver is asked and its answer is used unless blank,
        // falling back to the default host.
        if (AppConfig.enableCache && !Arrays.asList(ServerHosts.hostGroups.get(2)).contains(defaultHost)) {
            if (havePath) {
                stringBuilder.append(defaultHost);
                stringBuilder.append(ServerHosts.pathList[type]);
            } else {
                stringBuilder.append(defaultHost);
                stringBuilder.append("/");
            }
        } else {
            String host = HostResolver.getInstance().resolve(defaultHost);
            if (havePath) {
                if (!StringUtils.isBlank(host)) {
                    stringBuilder.append(host);
                } else {
                    stringBuilder.append(defaultHost);
                }
                stringBuilder.append(ServerHosts.pathList[type]);
            } else {
                if (!StringUtils.isBlank(host)) {
                    stringBuilder.append(host);
                } else {
                    stringBuilder.append(defaultHost);
                }
                stringBuilder.append("/");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 获取响应
     */
    public final void notifySuccess(Object object) {
        // The state view is restored before any callback, so a successful result always clears a
        // previous error or placeholder view.
        if (null != stateView) {
            stateView.restoreOriginalView();
        }
        if (null != listener) {
            // dispatchResult only passes a ResponseBean here after checking its resultData is
            // non-null; success further needs an OK inner code and non-null data, else it falls
            // back to handleFailure.
            if (object instanceof ResponseBean) {
                ResponseBean bean = (ResponseBean) object;
                if (ResponseCheck.isCodeOk(apiType, bean.resultData.code) &&
                        bean.resultData.data != null) {
                    listener.onSuccess(bean.resultData.data);
                } else {
                    handleFailure(object);
                }
            } else if (object instanceof ResponseBeanV2) {
                // For ResponseBeanV2 only the payload is handed over; for any other object the
                // whole value is passed unchanged.
                ResponseBeanV2 bean = (ResponseBeanV2) object;
                listener.onSuccess(bean.resultData);
            } else if (listener != null) {
                listener.onSuccess(object);
            }
        }
    }

    public final void dispatchResult(Object response) {
        // ResponseBean failures go to handleFailure, which can read inner codes; ResponseBeanV2
        // and BaseBean failures go straight to notifyFailure with their own code and message.
        if (response instanceof ResponseBean) {
            ResponseBean responseBean = (ResponseBean) response;
            if (ResponseCheck.isZeroCode(responseBean.resultCode) &&
                    responseBean.resultData != null) {
                notifySuccess(responseBean);
            } else {
                handleFailure(responseBean);
            }
        } else if (response instanceof ResponseBeanV2) {
            ResponseBeanV2 responseBean = (ResponseBeanV2) response;
            if (ResponseCheck.isZeroCode(responseBean.resultCode) &&
                    responseBean.resultData != null) {
                notifySuccess(responseBean);
            } else {
                notifyFailure(true, responseBean.resultCode + "", responseBean.resultMsg);
            }
        } else if (response instanceof BaseBean) {
            BaseBean responseBean = (BaseBean) response;
            // BaseBean counts as success when its code is "1" or "200", or when its success flag
            // is set.
            if ("1".equals(responseBean.code) || "200".equals(responseBean.code) || responseBean.success) {
                notifySuccess(response);
            } else {
                notifyFailure(true, responseBean.code, responseBean.msg);
            }
        } else if (response == null || (response instanceof String && StringUtils.isBlank((String) response))) {
            notifyFailure(true, "-1", "");
        } else {
            // Only strings mentioning resultCode are inspected; any other non-blank string or
            // unknown object is treated as success.
            if (response instanceof String) {
                String responseStr = (String) response;
                // Parse errors are ignored. A non-zero resultCode ends in notifyFailure; otherwise
                // the string is passed to notifySuccess below.
                if (responseStr.contains("resultCode")) {
                    try {
                        JsonObject jsonObject = JsonUtils.parseJson(responseStr);
                        if (!ResponseCheck.isZeroCode(JsonUtils.getString(jsonObject, "resultCode"))) {
                            notifyFailure(true, JsonUtils.getString(jsonObject, "resultCode"), JsonUtils.getString(jsonObject, "resultMsg"));
                            return;
                        }
                    } catch (Exception e) {
                    }
                }
            }
            notifySuccess(response);
        }
    }

    public void onError(Throwable e) {
        // A dead context returns here, so neither notifyError nor onComplete2 runs and the
        // listener is not cleared.
        if (!checkContext()) {
            return;
        }
        // 去除加载框
        if (null != loadingDialog) {
            loadingDialog.hideLoading();
        }
        if (LogUtils.DEBUG) {
            LogUtils.d("JHttpManager", "onError:" + e.toString());
        }
        // 通知调用者
        String defaultMsg = AppConfig.enableCache ? "数据请求失败，请稍后再试" : "";
        // notifyError is skipped for the listener while fromCache is set, so a network error after
        // a cached result only produces onComplete.
        notifyError("-1", defaultMsg);
        // Completion follows the error, so the listener sees onError then onComplete and is then
        // released.
        onComplete2();
    }

    /**
     * 只做处理结果逻辑，Toast和Loading等更新由后续通知触发
     */
    public final void handleFailure(Object result) {
        // Reached from dispatchResult when a ResponseBean's outer code is not "0" or resultData is
        // null, and from notifySuccess when the inner code or data fails.
        if (!checkContext()) {
            return;
        }
        if (!keepStateView && null != stateView) {
            stateView.showErrorDefault();
        }
        // Defaults apply when the result is neither bean type: code "-1" and a message only when
        // AppConfig.enableCache is on.
        String resultCode = "-1";
        String resultMessage = "";
        if (AppConfig.enableCache) {
            resultMessage = "数据请求失败，请稍后再试";
        }
        boolean showToast = true;
        // An outer code of "0" with resultData present means the inner code failed, so the inner
        // code and message are used and the interceptor is told not to toast.
        if (result instanceof ResponseBean) {
            ResponseBean bean = (ResponseBean) result;
            if (ResponseCheck.isZeroCode(bean.resultCode) &&
                    bean.resultData != null) {
                resultMessage = bean.resultData.msg;
                resultCode = bean.resultData.code;
                showToast = false;
            } else {
                resultCode = bean.resultCode;
                resultMessage = bean.resultMsg;
            }
        } else if (result instanceof ResponseBeanV2) {
            ResponseBeanV2 bean = (ResponseBeanV2) result;
            resultCode = bean.resultCode;
            resultMessage = bean.resultMsg;
        }
        // notifyError is reached unless a registered interceptor returns true.
        if (ApiDispatcher.getInstance().errorHandler == null
                || !ApiDispatcher.getInstance().errorHandler.handle(contextRef.get(), toastEnabled, showToast, resultCode + "", resultMessage, config)) {
            notifyError(resultCode, resultMessage);
        }
    }

    /**
     * 保存缓存
     * 
     * @param path 缓存相对路径
     * @param response 数据响应
     */
    public void saveCache(final String path, final String response) {
        // The cache is written only while the page is alive and caching is on.
        if (!checkContext()) {
            return;
        }
        if (!cacheEnabled) {
            return;
        }
        try {
            Observable.create(new ObservableOnSubscribe<Object>() {

                @Override
                public void subscribe(ObservableEmitter<Object> e) throws Exception {
                    try {
                        // The write runs on an IO thread, so the page may have gone by then and is
                        // checked again.
                        if (!isAlive(HttpManager.this)) {
                            return;
                        }
                        // Only responses that pass isSuccessResponse for the current apiType are
                        // stored, under the same history directory request() reads.
                        if (ResponseCheck.isSuccessResponse(getApiType(HttpManager.this), response)) {
                            FrameworkHelper.getInstance().saveCache(response, historyPathOf(HttpManager.this), path);
                        }
                    } catch (Exception ex) {
                        if (!e.isDisposed()) {
                            e.onError(ex);
                        }
                    }
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                // Results and errors of the save are ignored, so a failed write does not affect
                // the request or its callbacks.
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Object t) {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 失败情况下的处理
     */
    public void notifyFailure(boolean showToast, String resultCode, String resultMessage) {
        if (!checkContext()) {
            return;
        }
        // An interceptor that returns true takes over completely: the listener, state view and
        // network message are all skipped.
        if (ApiDispatcher.getInstance().errorHandler != null) {
            if (ApiDispatcher.getInstance().errorHandler.handle(contextRef.get(), toastEnabled, showToast, resultCode, resultMessage, config)) {
                return;
            }
        }
        // Unlike notifyError, this path notifies the listener even when fromCache is set.
        if (null != listener) {
            listener.onError(resultCode, resultMessage);
        }
        if (!keepStateView) {
            if (null != stateView) {
                stateView.showErrorDefault();
            }
        }
        // When offline, a network warning message is also shown, regardless of toastEnabled.
        if (!DeviceInfo2.isNetworkAvailable(contextRef.get())) {
            PageHelper.showMessageAsync(contextRef.get(), "网络异常，请检查数据网络！");
        }
    }

    /**
     * 只通知更新列表和状态页等
     */
    public void notifyError(String resultCode, String resultMsg) {
        if (!checkContext()) {
            return;
        }
        if (null != listener) {
            // While a cached result is showing, errors neither reach the listener nor replace the
            // view, so the cached data stays visible.
            if (!fromCache) {
                listener.onError(resultCode, resultMsg);
            }
        }
        if (!keepStateView) {
            if (!fromCache) {
                if (null != stateView) {
                    // Picks the no-network view when offline and the generic error view otherwise.
                    if (DeviceInfo2.isNetworkAvailable(contextRef.get())) {
                        stateView.showErrorDefault();
                    } else {
                        stateView.showNoNetwork();
                    }
                }
            }
        }
    }

    public final void finishRequest(String path) {
        if (!checkContext()) {
            return;
        }
        // After a cached delivery the loading dialog is suppressed for the network call that
        // follows.
        showLoading = showLoading && !fromCache;
        // Marks this page class and path as requested; a later request() with the same pair then
        // skips the cache read and comes straight here.
        FrameworkHelper.getInstance().markRequested(contextRef.get().getClass().getSimpleName(), path);
        // onStart is posted rather than called, so it runs on the main thread after any cached
        // delivery posted earlier.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isAlive(HttpManager.this)) {
                    return;
                }
                doStart(HttpManager.this);
            }
        });
    }

    /**
     * request() reads and saveCache() writes through this path, so both must run with the same
     * useTempHistory value.
     */
    public final String getHistoryPath() {
        if (useTempHistory) {
            return "/netHistorys/temp";
        } else {
            return "/netHistorys";
        }
    }

    /**
     * 请求
     */
    public void request(final String createPath, final boolean returnString, final TypeAdapter<?> adapter) {
        // Order: reset fromCache, decide whether the cache may be read, optionally post the cached
        // result, then finishRequest starts the network step.
        if (!checkContext()) {
            return;
        }
        try {
            if (contextRef.get() == null) {
                return;
            }
            // Reset so a flag left over from a previous call does not suppress errors for this
            // one.
            fromCache = false;
            // Pages that already made this request skip the cache and go straight to the network
            // step.
            boolean isDelayRequest = FrameworkHelper.getInstance().hasRequested(contextRef.get().getClass().getSimpleName(), createPath);
            if (isDelayRequest) {
                finishRequest(createPath);
                return;
            }

            // Under policy 1, being online means the cache is not read at all.
            if (DeviceInfo2.isNetworkAvailable(contextRef.get()) && 1 == loadPolicy) {
                finishRequest(createPath);
                return;
            }
            if (cacheEnabled) {
                String response = FileCache.readCache(contextRef.get(), getHistoryPath(), createPath);
                // Cached text must pass the same success check used when saving, for the current
                // apiType.
                if (ResponseCheck.isSuccessResponse(apiType, response)) {
                    final JsonObject json = JsonUtils.parseJson(response);
                    if (json == null) {
                        return;
                    }
                    // The isCache property tags the delivered JSON so callers can tell it came
                    // from the cache.
                    json.addProperty("isCache", true);
                    // Setting this before posting makes notifyError ignore any failure from the
                    // cached or network result while the cached data is shown.
                    fromCache = true;
                    if (null != listener) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAlive(HttpManager.this)) {
                                    return;
                                }
                                // returnString hands over raw JSON text; otherwise the adapter
                                // builds an object that goes through dispatchResult like a network
                                // response.
                                if (returnString) {
                                    if (getListener(HttpManager.this) != null) {
                                        getListener(HttpManager.this).onSuccess(json.toString());
                                    }
                                } else {
                                    try {
                                        // Without an adapter the cached result is not delivered at
                                        // all in object mode.
                                        if (getListener(HttpManager.this) != null && null != adapter) {
                                            dispatch(HttpManager.this, adapter.fromJson(json.toString()));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                }
            }
            finishRequest(createPath);
        } catch (Exception e) {
            // Any failure while reading the cache is treated as a cache miss and the network step
            // still starts.
            fromCache = false;
            finishRequest(createPath);
        }
    }

    /**
     * These static helpers take the manager explicitly and are called with HttpManager.this from
     * the posted Runnables and the cache-saving task.
     */
    public static boolean isAlive(HttpManager manager) {
        return manager.checkContext();
    }

    public static HttpCallback getListener(HttpManager manager) {
        return manager.listener;
    }

    public static void doStart(HttpManager manager) {
        manager.onStart();
    }

    public static int getApiType(HttpManager manager) {
        return manager.apiType;
    }

    public static String historyPathOf(HttpManager manager) {
        return manager.getHistoryPath();
    }

    public static void dispatch(HttpManager manager, Object o) {
        manager.dispatchResult(o);
    }

    public static class MainHandler extends Handler {
        public MainHandler(Looper looper) {
            super(looper);
        }
    }

    /**
     * True only when the weak reference is set and AppStatus reports its context as alive.
     */
    public final boolean checkContext() {
        if (contextRef != null && AppStatus.isContextAlive(contextRef.get())) {
            return true;
        } else {
            // Hiding the dialog here means every gated entry point also removes the spinner once
            // the page is gone.
            if (null != loadingDialog) {
                loadingDialog.hideLoading();
            }
            return false;
        }
    }
}
