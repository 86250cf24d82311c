/*
 * Applies web-page events to the hosting screen: setting the action-bar title, enabling zoom,
 * styling the status bar and calling back into page JavaScript. Each event carries its payload in
 * EventData.data, which is cast to the type each method expects.
 */
package app.util2;

import android.app.Activity;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import com.jd.jt2.lib.model.CallBack;
import com.jd.jt2.lib.model.EventData;

import java.util.Optional;

public class WebViewHelper {

    /**
     * 设置ActionBar的title
     * @param actionBar
     */
    public static void setActionBarTitle(ActionBar actionBar, EventData data) {
        Optional.ofNullable(actionBar).ifPresent(ab -> {
            // data.data is cast to String, so a non-String payload throws ClassCastException; a
            // null action bar skips the call.
            ab.setTitle((String) data.data);
        });
    }

    /**
     * 启用缩放操作
     * @param webView
     */
    public static void enableZoom(@NonNull WebView webView){
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
    }

    /**
     * 更改页面样式
     * @param activity
     * @param data
     */
    public static void openPage(@NonNull Activity activity, EventData data) {
        WebViewUtils.setStatusBarStyle(activity, data.data);
    }

    /**
     * JS回调
     * @param webView
     * @param eventData
     */
    public static void invokeJsCallback(WebView webView, EventData eventData) {
        // A null event, payload or WebView skips the call. The script checks that window.<name>
        // exists before calling it with the success value and the data, and empty data is written
        // as the literal null. For example, name cb, success true and data {} give
        // "javascript:window.cb && window.cb(true, {})". The script's result is ignored.
        Optional.ofNullable(eventData)
            .map(item -> (CallBack)item.data)
            .ifPresent(callback -> {
                Optional.ofNullable(webView).
                    ifPresent(wView -> wView.evaluateJavascript(
                        String.format("javascript:window.%s && window.%s(%s, %s)",
                        callback.name, callback.name, callback.success,
                        StrUtils.isEmpty(callback.data) ? null : callback.data),
                    value -> {

                    }));
            });
    }
}
