/*
 * Request-side step that looks up a cached response on disk, decrypts and parses it, and hands it
 * to the request's handler. The request then continues unchanged, whether or not an entry was
 * found.
 */
package net.landevex.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jd.jrapp.library.tools.ToolFile;
import com.jd.jrapp.library.tools.security.DES;
import com.jd.jrapp.library.tools.security.MD5Util;

import app.device.DeviceHelper;
import app.dorlaria.callback.GateWayCallback;
import app.net.core.Request;
import net.landevex.base.BaseInterceptor;

import java.io.File;

/**
 * 缓存读取拦截器（优先级 100）。
 * 从本地磁盘读取并解密缓存数据，解析后通过回调通知。
 */
public class CacheReadInterceptor extends BaseInterceptor {

    /**
     * The cache key is the MD5 of url string + pin + a fixed suffix, so the same url cached for
     * two users lands in two files. The file sits in a subfolder named by queryMacAddress under
     * the cache dir.
     */
    public ApiRequest readCache(ApiRequest request) throws Exception {

        try {
            GateWayCallback config = getRequestConfig();
            // Without a config there is no response type or handler to deliver to.
            if (config == null) return request;

            if (TextUtils.isEmpty(request.getOriginalUrl())) {
                return request;
            }

            String cacheKey = MD5Util.stringToMD5(request.getUrlString() + DeviceHelper.queryPin() + "_json_string");
            String json = ToolFile.read(DeviceHelper.getCacheDirPath(context) + DeviceHelper.queryMacAddress(context) + File.separator + cacheKey);
            if (TextUtils.isEmpty(json)) {
                return request;
            }

            // The cache key also serves as the DES decryption key.
            json = DES.decrypt(json, cacheKey);
            Gson gson = new Gson();
            Object response = gson.fromJson(json, config.getResponseType());
            config.getHandler().notifyProgress(json, response);
        } catch (Throwable throwable) {

        }
        // Any read, decrypt or parse failure is swallowed above, so the request always passes on.
        return request;
    }

    @Override
    public ApiRequest execute(ApiRequest request) throws Exception {
        // The result of readCache is ignored. A hit is signalled only through notifyProgress.
        readCache(request);
        return request;
    }

    @Override
    public int priority() {
        return 100;
    }
}
