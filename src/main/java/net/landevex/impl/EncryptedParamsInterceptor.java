/*
 * Request-side step for urls that UrlEncryptor marks for encryption. It serializes params to JSON,
 * lets UrlEncryptor turn that into a new parameter map, and rebuilds the request with only that
 * map.
 */
package net.landevex.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.dorlaria.encrypt.UrlEncryptor;
import net.landevex.base.BaseInterceptor;

import java.util.Map;

/**
 *
 * 加密请求参数拦截器（优先级 500）。
 * 对支持参数加密的 URL 进行参数加密。
 *
 */
public class EncryptedParamsInterceptor extends BaseInterceptor {

    @Override
    public ApiRequest execute(ApiRequest request) throws Exception {
        // Other urls pass through with params untouched.
        if (UrlEncryptor.isEncryptUrl(request.getUrlString())) {
            Gson gson = new GsonBuilder().create();
            String json = gson.toJson(request.getParams());
            Map<String, Object> postParams = UrlEncryptor.encryptParams(context, json, request.getUrlString());
            ApiRequest.Builder requestBuilder = request.newBuilder();
            // Replace, not merge: clearing first drops every plain key, so only UrlEncryptor's
            // output remains.
            requestBuilder.clearParams();
            requestBuilder.addParams(postParams);
            return requestBuilder.build();
        }
        return request;
    }

    @Override
    public int priority() {
        return 500;
    }
}
