/*
 * Parses the gateway's JSON reply, handles special result codes, and otherwise builds the response
 * bean that the other interceptors read. Codes 6 and 8 start a key refresh through refreshKey. It
 * dispatches a key request while the shared GateWayClient gate is disabled, then passes the reply
 * to a KeyUpdateCallback that records success and re-enables the gate. After a successful refresh
 * the failed request is sent again, either alone or with every queued request through
 * resendPendingRequests. Codes 3 and 9, and a failed refresh, end in notifyError and a null
 * result.
 */
package gateway.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jd.jrapp.bm.bmnetwork.dorlaria.bean.DorlaRiaRequestModel;
import com.jd.jrapp.bm.bmnetwork.dorlaria.bean.DorlaRiaResponseBean;
import com.jd.jrapp.bm.bmnetwork.dorlaria.bean.KeyDeviceParam;
import com.jd.jrapp.bm.bmnetwork.dorlaria.bean.UpdateKeyResponse;
import com.jd.jrapp.library.common.bean.DeviceInfo;

import app.dorlaria.client.GateWayClient;
import app.dorlaria.callback.GateWayCallback;
import app.dorlaria.callback.KeyUpdateCallback;
import app.device.DeviceHelper;
import net.landevex.base.BaseRequestInterceptor;
import net.landevex.impl.ApiRequest;
import app.net.client.NetworkClient;
import app.net.core.Call;
import app.net.core.Response;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class GateWayCodeInterceptor extends BaseRequestInterceptor
{

    @Override
    public int priority()
    {
        return 100;
    }

    @Override
    public GateWayResponse intercept(GateWayResponse input) throws Exception
    {
        if (input == null)
            return null;

        // The body is trimmed before parsing. A body that is not a JSON object falls back to an
        // empty object, so every lookup below returns its default and the result code reads as 0.
        String response = input.getBody().getValue().trim();
        DeviceHelper.logPair("GateWayCodeInterceptor", "server response:" + response);

        JSONObject jsonObject = null;
        try
        {
            jsonObject = new JSONObject(response);
        }
        catch (Throwable ex)
        {
            jsonObject = new JSONObject();
        }

        int resultCode = jsonObject.optInt("resultCode", 0);
        int channelEncrypt = jsonObject.optInt("channelEncrypt", 0);
        String resultMsg = jsonObject.optString("resultMsg", "");
        GateWayCallback configCallback = getRequestConfig();

        // The callback gets this interceptor's context before it is queued or used to resend a
        // request.
        configCallback.setContext(context);

        //处理getkey特殊返回码
        if (resultCode == 6 || resultCode == 8)
        {
            // With the option on, each failing request is queued, and only a caller that finds the
            // gate enabled refreshes the key, because refreshKey disables the gate while it runs.
            // Callers that arrive in the meantime fall through to notifyError below, but their
            // requests stay in the queue.
            boolean getKeyOptEnabled = DeviceHelper.isGetKeyOptEnabled();

            //对网络请求进行拥塞控制.
            if (getKeyOptEnabled)
            {
                //先将事件插入队列
                GateWayClient.addRequest(input.getConfig(), configCallback);

                //拥塞
                if (GateWayClient.isEnabled())
                {
                    //getkey
                    boolean isKeyUpdateSuccess = refreshKey(configCallback, input.getConfig().isShowNoNetworkTip());
                    if (isKeyUpdateSuccess)
                    {
                        // A successful refresh resends every queued request, this one included,
                        // and returns null so this failed reply goes no further.
                        resendPendingRequests(context);
                        return null;
                    }
                }

            }
            else
            {
                // Without the option, up to five refresh attempts run 500 ms apart, so a refresh
                // that keeps failing blocks this thread for about 2.5 s plus request time before
                // the error is reported.
                for (int i = 0; i < 5; i++)
                {
                    boolean isKeyUpdateSuccess = refreshKey(configCallback, input.getConfig().isShowNoNetworkTip());
                    if (isKeyUpdateSuccess)
                    {
                        //recall,resend request
                        NetworkClient client = new NetworkClient<>(context);
                        ApiRequest.Builder builder = input.getConfig().newBuilder();
                        // The original request is rebuilt and dispatched with the same callback,
                        // so the caller receives the retried result instead of this failed one.
                        builder.resetRequest();
                        client.dispatch(builder.build(), configCallback);
                        return null;
                    }
                    Thread.sleep(500);
                }
            }

            //key更新失败
            configCallback.getHandler().notifyError(1, resultCode, resultMsg, null);
            return null;
        }
        else if (resultCode == 3)
        {
            // Code 3 passes the server message to showMessage before reporting the error.
            this.showMessage(context, resultMsg);
            configCallback.getHandler().notifyError(1, resultCode, resultMsg, null);
            return null;
        }
        //被踢
        else if (resultCode == 9)
        {
            // Code 9 re-initializes device state through DeviceHelper before reporting the error.
            this.clearLoginState(context);
            configCallback.getHandler().notifyError(1, resultCode, resultMsg, null);
            return null;
        }

        // For any other code, resultData becomes both the raw and the readable data; the
        // decryption steps can overwrite them later.
        String data = jsonObject.optString("resultData", "");

        DorlaRiaResponseBean responseBean = new DorlaRiaResponseBean();
        responseBean.setResultCode(resultCode);
        responseBean.setResultMsg(resultMsg);
        responseBean.setChannelEncrypt(channelEncrypt);
        responseBean.setResultData(data);
        responseBean.setReallyData(data);
        GateWayResponse.Builder builder = input.newBuilder();
        builder.setResponseBean(responseBean);
        return builder.build();
    }

    public final void clearLoginState(Context context)
    {
        DeviceHelper.initialize(context);
    }

    /**
     * Returns true only when the KeyUpdateCallback reaches onKeysUpdated for this reply. The value
     * in data becomes the request URL: the queried value when it is non-empty, otherwise the fixed
     * endpoint. Pin, access key and device details are added only in the first case, and the
     * device model is added in both.
     */
    public boolean refreshKey(final GateWayCallback configCallback, final boolean isShowNoNetworkTip) throws java.io.IOException
    {
        Map<String, Object> extraParams = new HashMap<String, Object>();
        String data = DeviceHelper.queryEncryptKey();
        if (!TextUtils.isEmpty(data))
        {
            extraParams.put("pin", DeviceHelper.queryPin());
            extraParams.put("accesskey", DeviceHelper.queryAccessKey());
            DeviceInfo deviceInfo = DeviceHelper.queryDeviceInfo(this.context);
            String imei = deviceInfo.getDeviceID();
            String sdkVersion = deviceInfo.getSoftVersion();
            String osVersion = deviceInfo.getSystemVersion();
            // Resolution is width, "X", height, for example 1080X2340.
            String resolution = deviceInfo.getScreenWidth() + "X" + deviceInfo.getScreenHeight();
            String networkType = DeviceHelper.queryAppToken(this.context);
            KeyDeviceParam deviceInfoBean = new KeyDeviceParam();
            deviceInfoBean.client = "android";
            deviceInfoBean.clientVersion = sdkVersion;
            deviceInfoBean.osVersion = osVersion;
            deviceInfoBean.area = "北京";
            deviceInfoBean.networkType = networkType;
            deviceInfoBean.screen = resolution;
            deviceInfoBean.uuid = imei;
            // deviceId joins the device ID and the JSON of the description with an underscore.
            extraParams.put("deviceId", imei + "_" + new Gson().toJson(deviceInfoBean));
        }
        else
        {
            data = "https://gateway.example/mserver/base/user/getkey";
        }
        extraParams.put("deviceInfoName", android.os.Build.MODEL);

        //禁用getKey,避免嵌套调用getKey
        GateWayClient.setEnabled(false);

        //重试的请求
        final AtomicBoolean success = new AtomicBoolean(false);
        // The gate is already disabled so this key request cannot start another refresh. The
        // exception and null-response paths below re-enable it, and the callback re-enables it on
        // either outcome.
        NetworkClient client = new NetworkClient<>(context);
        ApiRequest.Builder builder = new ApiRequest.Builder();
        builder.applyDefaultInterceptors();
        builder.applySignInterceptors();
        builder.addExtras(extraParams);
        builder.clearProgressListeners();
        builder.url(data);
        Response response;
        try
        {
            // dispatch returns the response directly, so the calling thread waits for the key
            // reply.
            response = client.dispatch(builder.build());
        }
        catch (Exception e)
        {
            GateWayClient.setEnabled(true);
            throw e;
        }
        if (response == null)
        {
            GateWayClient.setEnabled(true);
            return false;
        }
        KeyUpdateCallback callback = new KeyUpdateCallback(context, isShowNoNetworkTip, String.class)
        {
            @Override
            public void onKeysUpdated(UpdateKeyResponse newResponse)
            {
                super.onKeysUpdated(newResponse);
                success.set(true);

                //恢复异步队列
                GateWayClient.setEnabled(true);
            }

            @Override
            public void onUpdateFailed()
            {
                super.onUpdateFailed();
                success.set(false);

                //恢复异步队列
                GateWayClient.setEnabled(true);
            }
        };
        // The callback runs directly with a null Call, and success is read right after it returns,
        // so the result depends on onResponse calling one of the overrides before returning.
        callback.onResponse((Call) null, response);
        return success.get();
    }

    public final void showMessage(Context context, String msg)
    {
        DeviceHelper.setCacheEntry(context, msg);
    }

    /**
     * 处理所有积压的网络请求
     *
     * @param context
     */
    public final synchronized void resendPendingRequests(Context context)
    {
        try
        {
            // Each queued request goes out on its own new client with its original callback, null
            // entries are skipped, and afterwards the shared list is cleared. The lock is on this
            // interceptor instance.
            LinkedList<DorlaRiaRequestModel> pendingList = GateWayClient.getPendingRequests();
            if (pendingList == null || pendingList.isEmpty())
            {
                DeviceHelper.logPair("JR-HTTP", "没有挤压网络请求");
                return;
            }
            DeviceHelper.logPair("JR-HTTP", "一共积压了" + pendingList.size() + "个接口等待getKey成功之后重新发送" + pendingList.toString());
            NetworkClient deliver = null;
            for (DorlaRiaRequestModel model : pendingList)
            {
                if (model == null)
                    continue;
                deliver = new NetworkClient<>(context);
                deliver.dispatch(model.getRequest(), model.getCallback());
            }
            pendingList.clear();
        }
        catch (Throwable t)
        {
            // If a dispatch throws, the failure is only logged and the list is not cleared.
            t.printStackTrace();
        }
    }


}
