/*
 * Receives raw network results and turns them into gateway callback hooks. onFailure and
 * onResponse both route through the GateWayHandler built in the constructor, which later calls
 * onSuccess or onError, then onComplete, on the chosen thread. A subclass can take over either
 * path by returning true from shouldHandleFailure or shouldHandleResponse, which skips all default
 * dispatch. The handler reads the context through getContext on gateway errors, so setContext
 * should be called before such an error arrives.
 */
package app.dorlaria.callback;

import android.content.Context;
import android.text.TextUtils;

import gateway.interceptor.GateWayResponse;
import app.net.core.Call;
import app.net.core.Callback;
import app.net.core.Response;

import java.io.IOException;
import java.lang.reflect.Type;

public class GateWayCallback<T> implements Callback {
    public GateWayHandler handler;
    public Type responseType;
    public Context context;

    /**
     * 网关回调
     */
    public GateWayCallback(Type responseType) {
        // Without an explicit mode, callbacks are posted to the main looper.
        this(responseType, ThreadMode2.MAIN_THREAD);
    }

    @Deprecated
    public GateWayCallback(Class responseType) {
        this(responseType, ThreadMode2.MAIN_THREAD);
    }

    @Deprecated
    public GateWayCallback(Class responseType, ThreadMode2 threadMode) {
        this.responseType = responseType;
                // The handler holds this callback and the mode; they are fixed for the callback's
                // life.
                handler = new GateWayHandler(this, threadMode);

    }

    public GateWayCallback(Type responseType, ThreadMode2 threadMode) {
        this.responseType = responseType;
        handler = new GateWayHandler(this, threadMode);
    }

    public final GateWayHandler getHandler() {
        return handler;
    }

    public Type getResponseType() {
        return responseType;
    }

    public void onStart(String name) {

    }

    public void onProgress(String name, T responseBean) {

    }

    /**
     * 请求完成
     */
    public void onFinish(String name) {
    }

    /**
     * 请求成功
     */
    public void onSuccess(int resultCode, String resultMsg, T object) {
    }

    /**
     * 请求失败
     *
     * @param requestCode 1 表示网关返回错误，2 表示请求失败
     */
    public void onError(int requestCode, int resultCode, String resultMsg, Exception ex) {

    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public boolean shouldHandleFailure(Call call, int actionFailure, String message, Exception cause) {
        return false;
    }

    @Override
    public final void onFailure(Call call, int actionFailure, String message, Exception cause) {
        // A true return means the subclass has taken over, so no onError or onComplete fires.
        if (shouldHandleFailure(call, actionFailure, message, cause)) {
            return;
        }
        // requestCode 2 marks a transport failure, as opposed to 1 for an error the gateway
        // reported.
        getHandler().notifyError(2, actionFailure, message, cause);
    }

    public boolean shouldHandleResponse(Call call, Response response) {
        return false;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (shouldHandleResponse(call, response))
            return;

        // Other response types are dropped silently, with no hook called at all.
        if (!(response instanceof GateWayResponse)) {
            return;
        }
        GateWayResponse gwresponse = (GateWayResponse) response;
        int resultCode = gwresponse.getResponseBean().getResultCode();
        String resultMsg = gwresponse.getResponseBean().getResultMsg();
        // Only resultCode 0 counts as success; any other value, negative included, goes to the
        // error branch.
        if (resultCode == 0) {
            getHandler().notifySuccess(resultCode, gwresponse.getResponseBean().getResultMsg(), gwresponse.getResponseBean().getObject());
        } else {
            // Starts empty so that if getReallyData throws, onError still receives "" rather than
            // null.
            String realResult = "";
            try {
                realResult = gwresponse.getResponseBean().getReallyData();
                // Falls back to resultMsg when the raw data is null or empty.
                if (TextUtils.isEmpty(realResult)) {
                    realResult = gwresponse.getResponseBean().getResultMsg();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            getHandler().notifyError(1, resultCode, realResult, new Exception("gateway error"));
        }
    }

    public void onComplete(boolean success) {


    }

}
