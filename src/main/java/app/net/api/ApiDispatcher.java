package app.net.api;

import android.content.Context;

import app.net.request.ApiRequest;

/**
 * Holds the handler that API error codes (log-in expired, key expired, ...) are handed to.
 */
public class ApiDispatcher {

    private static final ApiDispatcher INSTANCE = new ApiDispatcher();

    public volatile ErrorHandler errorHandler;

    public static ApiDispatcher getInstance() {
        return INSTANCE;
    }

    public void setErrorHandler(ErrorHandler handler) {
        this.errorHandler = handler;
    }

    public interface ErrorHandler {
        /**
         * @return true when the error was fully taken care of (e.g. the request is re-sent)
         */
        boolean handle(Context context, boolean hasParams, boolean retry, String code, String error, ApiRequest request);
    }
}
