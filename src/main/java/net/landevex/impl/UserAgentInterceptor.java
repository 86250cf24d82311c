/*
 * Request-side step that fills a missing or empty User-Agent header with
 * DeviceHelper.queryCacheKey.
 */
package net.landevex.impl;

import android.text.TextUtils;

import app.device.DeviceHelper;
import net.landevex.base.BaseInterceptor;

/**
 * User-Agent 注入拦截器（优先级 601）。
 * 请求未设置 User-Agent 时补充默认值。
 */
public class UserAgentInterceptor extends BaseInterceptor {

    @Override
    public ApiRequest execute(ApiRequest request) throws Exception {
        if (TextUtils.isEmpty(request.getHeaders().get("User-Agent"))) {
            // queryCacheKey reads the provider's getOaId. An empty value, including the
            // no-provider fallback, leaves the request unchanged.
            String userAgent = DeviceHelper.queryCacheKey(context);
            if (!TextUtils.isEmpty(userAgent)) {
                ApiRequest.Builder builder = request.newBuilder();
                builder.setUserAgent(userAgent);
                return builder.build();

            }
        }
        return request;
    }


    @Override
    public int priority() {
        return 601;
    }
}
