/*
 * Base for response-stage tasks. execute normalizes whatever Response arrives into a
 * GateWayResponse and hands it to the subclass's intercept, and intercept's result becomes the
 * task's output.
 */
package net.landevex.base;

import app.cache.task.RequestTask;
import app.dorlaria.callback.GateWayCallback;
import app.net.core.Response;
import gateway.interceptor.GateWayResponse;

/**
 * 库内响应拦截器基类。
 * <p>将传入的响应统一转换为 {@link GateWayResponse} 后交给
 * {@link #intercept(GateWayResponse)} 处理。</p>
 *
 * @see BaseInterceptor 库内业务拦截器基类
 */
public abstract class BaseRequestInterceptor extends RequestTask {

    /**
     * Unchecked cast of the inherited config. It throws ClassCastException if the task was given a
     * config of another type.
     */
    public final GateWayCallback getRequestConfig() {
        return (GateWayCallback) config;
    }

    /**
     * A null response reaches intercept as null, so implementations must handle it. An existing
     * GateWayResponse is passed as is, and anything else is wrapped through
     * GateWayResponse.Builder.
     */
    @Override
    public Response execute(Response response) throws Exception {
        if (response == null) {
            return intercept(null);
        } else if (response instanceof GateWayResponse) {
            return intercept((GateWayResponse) response);
        } else {
            return intercept(new GateWayResponse.Builder(response).build());
        }
    }


    @Override
    public Response process(Response response) throws Exception {
        return super.process(response);
    }

    public abstract GateWayResponse intercept(GateWayResponse apiResponse) throws Exception;


}
