/*
 * Request-side step that fills params with the fixed client fields and with device, user and key
 * values from DeviceHelper. It stores a snapshot of those base fields as the Map tag for
 * SignInterceptor, then adds the pin-based stored value and the request's extraParams.
 */
package net.landevex.impl;

import android.text.TextUtils;

import app.device.DeviceHelper;
import net.landevex.base.BaseInterceptor;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 基础参数注入拦截器（优先级 300）。
 * 将设备 ID、版本号、Token、PIN 等基础参数注入请求。
 *
 */
public class ParamsInterceptor extends BaseInterceptor {

    @Override
    public ApiRequest execute(ApiRequest request) throws Exception {
        ApiRequest.Builder requestBuilder = request.newBuilder();
        try {
            // Several keys take values from differently named getters. clientVersion gets
            // queryDeviceInfoString, deviceInfo gets queryClientVersion, oa_id gets queryAppId,
            // and sign gets querySign.
            requestBuilder.putParam("version", "200");
            requestBuilder.putParam("clientType", "android");
            requestBuilder.putParam("deviceId", DeviceHelper.queryDeviceId());
            requestBuilder.putParam("token_eid", DeviceHelper.queryToken());
            requestBuilder.putParam("andr_id", DeviceHelper.queryAndroidId());
            requestBuilder.putParam("oa_id", DeviceHelper.queryAppId());
            requestBuilder.putParam("clientVersion", DeviceHelper.queryDeviceInfoString());
            requestBuilder.putParam("a2", DeviceHelper.queryA2());
            String pin = DeviceHelper.queryPin();
            requestBuilder.putParam("pin", pin);
            requestBuilder.putParam("src", DeviceHelper.querySrc());
            String appTextDisk = DeviceHelper.queryClientVersion();
            requestBuilder.putParam("deviceInfo", appTextDisk);
            requestBuilder.putParam("sPoint", DeviceHelper.queryPoint());
            requestBuilder.putParam("sign", DeviceHelper.querySign());

            // The copy is taken before sugarRush and extras are added, so the tag holds only the
            // base fields. SignInterceptor starts its plain parameter map from this copy.
            Map<String, Object> postParams = new HashMap<>();
            postParams.putAll(requestBuilder.params);
            requestBuilder.tag(Map.class, postParams);
            // The stored value is looked up by pin and added only when pin is non-empty.
            if (!TextUtils.isEmpty(pin)) {
                String cookieContent = DeviceHelper.queryStoredValue(context, pin);
                requestBuilder.putParam("sugarRush", cookieContent);
            }
            // Added last, so an extra with a base field's name overrides it. A null extraParams
            // throws inside the try and is swallowed.
            requestBuilder.addParams(request.extraParams);
            // 只记录参数名，避免凭据写入日志
            DeviceHelper.logPair("JR-HTTP", requestBuilder.originalUrl + " 加密之前参数：" + requestBuilder.params.keySet());
        } catch (Throwable throwable) {

        }
        // Still built after a failure above, with whatever params were set before it.
        return requestBuilder.build();
    }

    @Override
    public int priority() {
        return 300;
    }
}
