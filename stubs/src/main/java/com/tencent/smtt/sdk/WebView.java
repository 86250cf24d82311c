// Stand-in for the X5 (Tencent TBS) WebView: the host's own android.webkit.WebView, with the X5 clients and settings handed on to it.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

/** A WebView that takes the X5 clients and settings; all the work is the host WebView's. */
public class WebView extends android.webkit.WebView {

    private WebSettings settings;

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public WebSettings getSettings() {
        if (settings == null) {
            settings = new WebSettings(super.getSettings());
        }
        return settings;
    }

    /** A null client puts back the default behaviour. */
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client == null ? new android.webkit.WebViewClient() : client);
    }

    /** A null client puts back the default behaviour. */
    public void setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(client);
    }
}
