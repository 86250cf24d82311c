/*
 * WebChromeClient for the Tencent X5 WebView that forwards prompt dialogs, load progress, page
 * titles and file-chooser requests to an optional WebViewListener. Alert, before-unload and
 * confirm dialogs keep the default handling. Without a listener, prompt, progress and title fall
 * back to the superclass, while onShowFileChooser still returns true.
 */
package web.client;

import android.net.Uri;

import com.jd.jr.stock.core.webview.CustomWebView;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * WebChromeClient
 */

public class WebChromeDelegate extends WebChromeClient {
    /**
     * Null until setListener is called; every forwarding callback checks it first.
     */
    public CustomWebView.WebViewListener listener;

    public void setListener(CustomWebView.WebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // When set, the listener takes over prompt handling completely, and its return value
        // becomes the handled result.
        if (listener != null) {
            return listener.onJsPrompt(view, url, message, defaultValue, result);
        }

        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        // The listener sees the new progress before the default handling runs.
        if (listener != null) {
            listener.onProgressChanged(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (listener != null) {
            listener.onReceivedTitle(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Returns true in every case; the callback is handed to the listener only when both the
        // listener and the callback are non-null.
        if (listener != null && filePathCallback != null) {
            listener.onShowFileChooser(filePathCallback);
            return true;
        }
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // Forwarded only when both the listener and the callback exist; otherwise the request gets
        // no response here.
        if (listener != null && uploadMsg != null) {
            listener.openFileChooser(uploadMsg);
        }
    }
}
