package app.dorlaria.client;

import android.content.Context;

import app.dorlaria.callback.GateWayCallback;
import app.device.DeviceHelper;
import gateway.interceptor.GateWayResponse;
import app.net.client.NetworkClient;
import app.net.core.Call;
import app.net.core.Callback;
import app.net.core.Request;

import com.jd.jrapp.bm.bmnetwork.dorlaria.bean.DorlaRiaRequestModel;

import java.util.LinkedList;

/**
 * Gateway network client with a process-wide enabled flag and a static queue of pending requests,
 * each paired with its callback. execute passes straight to the base dispatch, and addRequest and
 * getPendingRequests share the class lock.
 */
public class GateWayClient extends NetworkClient<GateWayResponse> {
    /**
     * Volatile, yet also read and written through synchronized accessors.
     */
    public static volatile boolean enabled = true;

    public GateWayClient(Context context) {
        super(context);
    }

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    public static synchronized void setEnabled(boolean enabled) {
        GateWayClient.enabled = enabled;
    }


    public Call execute(Request request, Callback callback) {
        return super.dispatch(request, callback);
    }

    /**
     * getPendingRequests returns this live list, not a copy, so callers see later additions and
     * their own changes affect the queue.
     */
    public static volatile LinkedList<DorlaRiaRequestModel> pendingRequests = new LinkedList<DorlaRiaRequestModel>();

    /**
     * 添加等待执行的网络请求
     */
    public static synchronized void addRequest(Request request, GateWayCallback gatewayCallback) {
        // Logs the calling thread's name, its id and the request URL before queueing.
        DeviceHelper.logPair("JR-HTTP", Thread.currentThread().getName() + "(" + Thread.currentThread().getId() + ")-->" + request.getUrlString());
        pendingRequests.add(new DorlaRiaRequestModel(request, gatewayCallback));
    }

    /**
     * 获取所有等待执行的请求
     */
    public static synchronized LinkedList<DorlaRiaRequestModel> getPendingRequests() {
        return pendingRequests;
    }
}
