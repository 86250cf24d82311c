/*
 * Abstraction for posting one report body to a URL with a result callback.
 */
package app.report.request;

import android.content.Context;

/**
 * 上报请求发起抽象
 */

public interface RequestSender {

    void send(Context context, String url, String msg , ResponseCallback callback);
}
