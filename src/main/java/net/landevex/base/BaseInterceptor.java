package net.landevex.base;

import app.cache.task.ContextTask;
import app.dorlaria.callback.GateWayCallback;
import net.landevex.impl.ApiRequest;

/**
 * 库内业务拦截器基类。使用 {@link ContextTask} 框架。
 *
 * <p>添加新库内拦截器步骤：</p>
 * <ol>
 *   <li>继承本类，实现 {@code execute(ApiRequest)} 方法</li>
 *   <li>重写 {@code priority()} 设置执行顺序</li>
 *   <li>在 {@link net.landevex.impl.ApiRequest.Builder#Builder()} 中注册</li>
 * </ol>
 *
 *
 * @see ContextTask
 */
public abstract class BaseInterceptor extends ContextTask<ApiRequest, ApiRequest> {

    public final GateWayCallback getRequestConfig() {
        return (GateWayCallback) config;
    }
}
