/*
 * Generic request callbacks: start, cached result, fresh result, or error message.
 */
package app.listener;

public interface RequestCallback<T> {

    void onBegin(T param);

    void onCache(T param);

    void onSuccess(T param);

    void onError(String errorInfo);
}
