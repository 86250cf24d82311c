package net.callback;

/**
 * The result of one API request, delivered on the main thread by the request's HttpManager:
 * onSuccess with the parsed body or onError with the server's code and message, then onComplete.
 */
public abstract class HttpCallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onError(String errCode, String errMsg);

    public void onComplete() {
    }
}
