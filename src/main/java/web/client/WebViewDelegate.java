/*
 * WebViewClient that forwards page-start, page-finish and URL-loading decisions to an optional
 * WebViewListener. Page finish is reported as progress 100 rather than as a separate event. When a
 * listener is set, it alone decides URL overrides.
 */
package web.client;

import android.graphics.Bitmap;

import com.jd.jr.stock.core.webview.CustomWebView;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.common.util.StringUtils;

/**
 * WebViewClient
 */

public class WebViewDelegate extends WebViewClient {

    public CustomWebView.WebViewListener listener;

    public void setListener(CustomWebView.WebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Completion is reported to the listener as progress 100, after the default handling.
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onProgressChanged(100);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            listener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // With a listener, its answer decides whether the WebView loads the URL; without one, the
        // default decision applies.
        if (listener != null) {
            return listener.shouldOverrideUrlLoading(view, url);
        }
        return super.shouldOverrideUrlLoading(view, url);

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (listener != null) {
            // The request overload passes the URL text, or request.toString() when that text is
            // blank; without a listener the default decision applies.
            if (!StringUtils.isBlank(request.getUrl().toString())) {
                return listener.shouldOverrideUrlLoading(view, request.getUrl().toString());
            } else {
                return listener.shouldOverrideUrlLoading(view, request.toString());
            }
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
