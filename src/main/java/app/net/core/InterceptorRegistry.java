package app.net.core;

import android.content.Context;

import app.net.request.ApiRequest;

/**
 * The app's hook on failed API replies: a registered interceptor sees each failure first and may
 * consume it (return true), e.g. to send the user to login when the session ended.
 */
public class InterceptorRegistry {

    public interface FailureInterceptor {
        boolean intercept(Context context, boolean toastEnabled, boolean showToast, String resultCode,
                          String resultMessage, ApiRequest request);
    }

    private static final InterceptorRegistry instance = new InterceptorRegistry();

    public volatile FailureInterceptor interceptor;

    public static InterceptorRegistry getInstance() {
        return instance;
    }

    public FailureInterceptor getInterceptor() {
        return interceptor;
    }

    public void setInterceptor(FailureInterceptor interceptor) {
        this.interceptor = interceptor;
    }
}
