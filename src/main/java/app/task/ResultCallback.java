/*
 * Receives a typed result, or an error code with its message.
 */
package app.task;

public interface ResultCallback<T> {
    void onResult(T data);
    void onError(String code, String message);
}
