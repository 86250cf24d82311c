/*
 * Callback with no arguments that reports whether a channel load succeeded or failed.
 */
package app.fund.callback;

public interface ChannelLoadListener {
    /**
     * 加载成功
     */
    void onSuccess();

    /**
     * 加载失败
     */
    void onFailure();
}
