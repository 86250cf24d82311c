/*
 * Request-side step that blocks the calling thread while it waits for connectivity. It polls
 * NetUtils up to retryCount times with retryInterval-millisecond sleeps. If the device is still
 * offline and the request allows it, a no-network message is shown. The request always continues
 * unchanged.
 */
package net.landevex.impl;

import com.jd.jrapp.library.tools.NetUtils;

import app.dorlaria.callback.GateWayCallback;
import app.dorlaria.callback.GateWayHandler;
import app.net.core.Request;
import app.res3.StringIds;
import net.landevex.base.BaseInterceptor;

/**
 * 网络重试拦截器（优先级 200）。
 * 检测网络可用性，如网络不可用则按间隔等待重试。
 *
 */
public class NetworkRetryInterceptor extends BaseInterceptor {

    public ApiRequest waitForNetwork(ApiRequest request) {
        GateWayCallback config = getRequestConfig();
        if (config != null) {
            GateWayHandler callback = config.getHandler();
            // notifyFinish is sent before any network check, whenever a config exists.
            callback.notifyFinish(request.getUrlString());
        }
        // Example: retryCount 3 and retryInterval 1000 check at about 0, 1 and 2 seconds, sleep 3
        // seconds in total, then check once more below. The default retryCount 0 skips waiting
        // entirely.
        for (int i = 0; i < request.getRetryCount(); i++) {
            if (NetUtils.isNetworkAvailable(context)) {
                return request;
            }
            try {
                Thread.sleep(request.getRetryInterval());

            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag that the exception cleared, then stops waiting so
                // callers can still see the interruption.
                Thread.currentThread().interrupt();
                break;
            }
        }
        // Also runs when retryCount is 0, so an offline request with showNoNetworkTip set gets the
        // message at once.
        if (!NetUtils.isNetworkAvailable(context) && request.isShowNoNetworkTip()) {
            GateWayCallback config2 = getRequestConfig();
            if (config2 != null) {
                GateWayHandler callback2 = config2.getHandler();
                callback2.showMessage(context, context.getResources().getString(StringIds.no_network));
            }
        }
        return request;
    }

    @Override
    public ApiRequest execute(ApiRequest request) throws Exception {
        waitForNetwork(request);
        return request;
    }

    @Override
    public int priority() {
        return 200;
    }
}
