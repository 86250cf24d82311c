/*
 * Request-side step that swaps a gateway host name for a resolved IP in the url. It keeps the name
 * in a host header and in originalUrl, and records the IP-to-name pair in a shared static map.
 */
package net.landevex.impl;

import android.text.TextUtils;

import app.device.DeviceHelper;
import net.landevex.base.BaseInterceptor;

import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 *
 * Host 替换拦截器（优先级 600）。
 *
 * <p>当设备开启时，将请求 URL 中的 Host 替换为解析得到的地址，
 * 并设置 host 头标识原域名。</p>
 *
 */
public class HostReplaceInterceptor extends BaseInterceptor {

    /** IP -> 原始域名 映射表 */
    public static final Map<String, String> hostCache = Collections.synchronizedMap(new LinkedHashMap<>());

    @Override
    public ApiRequest execute(ApiRequest request) throws Exception {
        if (DeviceHelper.isDeviceEnabled()) {
            URL url = request.getUrl();
            if (url == null) return request;
            String host = url.getHost();
            if (TextUtils.isEmpty(host)) return request;
            // Only hosts containing the gateway domain text are rewritten. Other hosts pass
            // through, as does any request while the device is off or the flag is on.
            if (!host.contains("api.gateway.example")) return request;
            boolean isTest = DeviceHelper.isFlagEnabled();
            if (!isTest) {
                String ip = DeviceHelper.resolveHost(host);
                // An empty resolution keeps the domain url.
                if (TextUtils.isEmpty(ip)) return request;
                ApiRequest.Builder requestBuilder = request.newBuilder();
                requestBuilder.putHeader("host", host);
                // Set before url changes, so originalUrl holds the domain form instead of build
                // filling it from the IP url.
                requestBuilder.setOriginalUrl(request.getUrlString());
                // String.replace swaps every occurrence of the host text in the whole url string,
                // query included.
                requestBuilder.url(request.getUrlString().replace(host, ip));
                hostCache.put(ip, host);
                return requestBuilder.build();
            }
        }
        return request;
    }

    @Override
    public int priority() {
        return 600;
    }
}
