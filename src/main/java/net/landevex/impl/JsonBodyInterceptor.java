/*
 * Request-side step that writes the current params into the request as JSON. The JSON becomes a
 * fresh JsonRequest body, or a requestJson header when the body is a form.
 */
package net.landevex.impl;

import com.google.gson.Gson;

import app.cache.request.FormRequest;
import app.cache.request.JsonRequest;
import net.landevex.base.BaseInterceptor;

/**
 * JSON 请求体拦截器（优先级 700）。
 * 将请求参数序列化为 JSON 作为请求体或 header。
 *
 */
public class JsonBodyInterceptor extends BaseInterceptor {

    @Override
    public ApiRequest execute(ApiRequest request) throws Exception {
        Gson gson = new Gson();
        String json = gson.toJson(request.getParams());
        // Null and JsonRequest bodies are both replaced by a JsonRequest of the params JSON, so
        // any earlier JSON body content is discarded.
        if (request.getBody() == null) {
            ApiRequest.Builder builder = request.newBuilder();
            builder.setBody(new JsonRequest(json));
            return builder.build();
        } else if (request.getBody() instanceof JsonRequest) {
            ApiRequest.Builder builder = request.newBuilder();
            builder.setBody(new JsonRequest(json));
            return builder.build();
        } else if (request.getBody() instanceof FormRequest) {
            ApiRequest.Builder builder = request.newBuilder();
            builder.putHeader("requestJson", json);
            return builder.build();
        }
        // Any other body type is left as is, and params are not serialized.
        return request;
    }

    @Override
    public int priority() {
        return 700;
    }
}
