package com.jd.jt2.core.net;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.jd.jt2.app.bean.BaseResponseBean;
import com.jd.jt2.lib.model.NetModel;

import app.callback2.VoidAction;
import app.util2.ApiClient;
import app.util2.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

/**
 * The request entry of the screens' models: instance(), http() and getApi() give the one NetTools,
 * whose requests go through ApiClient and deliver their results on the main thread, where the
 * models' callbacks change views; the static helpers run an action only for a successful
 * response and report failures.
 */
public final class NetTools {

    public static final String TAG = "NetTools";

    private static final NetTools INSTANCE = new NetTools();

    private NetTools() {
    }

    public static NetTools instance() {
        return INSTANCE;
    }

    public static NetTools getInstance() {
        return INSTANCE;
    }

    public static NetTools http() {
        return INSTANCE;
    }

    public static NetTools getApi() {
        return INSTANCE;
    }

    /**
     * The response as a JSON map.
     */
    public Observable<Map<String, Object>> request(@NonNull NetModel.RequestModel requestModel) {
        return requestMap(requestModel);
    }

    /**
     * The response read into the given bean type.
     */
    public <T> Observable<T> request(@NonNull NetModel.RequestModel requestModel, Class<T> type) {
        return requestAs(requestModel, type);
    }

    public Observable<Map<String, Object>> requestMap(@NonNull NetModel.RequestModel requestModel) {
        return ApiClient.instance().requestMap(requestModel).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The response read into the given bean type.
     */
    public <T> Observable<T> requestAs(@NonNull NetModel.RequestModel requestModel, Class<T> type) {
        return ApiClient.instance().requestAs(requestModel, type).observeOn(AndroidSchedulers.mainThread());
    }

    public <T> Observable<T> requestBean(@NonNull NetModel.RequestModel requestModel, Class<T> type) {
        return requestAs(requestModel, type);
    }

    /**
     * Runs the action when the map's code is a success code; otherwise the server's message is
     * logged.
     */
    public static void checkResult(Map<String, Object> data, VoidAction action) {
        ApiClient.runIfOkMap(data, action);
    }

    public static void checkResult(BaseResponseBean data, VoidAction action) {
        ApiClient.runIfOk(data, action);
    }

    public static void runIfSuccess(Map<String, Object> data, VoidAction action) {
        ApiClient.runIfOkMap(data, action);
    }

    public static void runIfSuccess(BaseResponseBean data, VoidAction action) {
        ApiClient.runIfOk(data, action);
    }

    public static void runIfOk(Map<String, Object> data, VoidAction action) {
        ApiClient.runIfOkMap(data, action);
    }

    public static void runIfOk(BaseResponseBean data, VoidAction action) {
        ApiClient.runIfOk(data, action);
    }

    /**
     * A failed request: logged, and its message shown to the user.
     */
    public static void handleError(Context context, Throwable throwable) {
        ApiClient.logError(TAG, throwable);
        if (context != null && throwable != null && throwable.getMessage() != null) {
            ToastUtil.showToast(context, throwable.getMessage());
        }
    }

    /**
     * A failed request of a screen without a context at hand: logged under the caller's tag.
     */
    public static void handleError(String tag, Throwable throwable) {
        Log.e(tag == null ? TAG : tag, "request failed", throwable);
    }

    public static void logError(String tag, Throwable throwable) {
        ApiClient.logError(tag, throwable);
    }
}
