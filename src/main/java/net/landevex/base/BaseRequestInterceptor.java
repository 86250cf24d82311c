package net.landevex.base;

import app.cache.task.RequestTask;
import app.dorlaria.callback.GateWayCallback;
import app.net.core.Response;
import gateway.interceptor.ApiResponse;

/**
 * 库内响应拦截器基类。
 * <p>将传入的响应统一转换为 {@link ApiResponse} 后交给
 * {@link #process(ApiResponse)} 处理。</p>
 *
 * @see BaseInterceptor 库内业务拦截器基类
 */
public abstract class BaseRequestInterceptor extends RequestTask {

    public final GateWayCallback getRequestConfig() {
        return (GateWayCallback) config;
    }

    @Override
    public Response execute(Response response) throws Exception {
        if (response == null) {
            return process(null);
        } else if (response instanceof ApiResponse) {
            return process((ApiResponse) response);
        } else {
            return process(new ApiResponse.Builder(response).build());
        }
    }


    @Override
    public Response process(Response response) throws Exception {
        return super.process(response);
    }

    public abstract ApiResponse process(ApiResponse apiResponse) throws Exception;


}
