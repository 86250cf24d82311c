/*
 * Callback shape for discussion requests: a result, an error message, and a completion signal.
 */
package app.discussion;

/**
 * 讨论功能回调接口
 */
public interface DiscussionCallback {
    void onSuccess(Object data);
    void onError(String errorMessage);
    void onComplete();
}
