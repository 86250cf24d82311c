package net.callback;

/**
 * The result of one API request, delivered on the main thread by the request's HttpManager:
 * onSuccess with the parsed body or onError with the server's code and message, then onComplete.
 */
public interface HttpCallback<T> {

    void onSuccess(T data);

    void onError(String errCode, String errMsg);

    void onComplete();
}
