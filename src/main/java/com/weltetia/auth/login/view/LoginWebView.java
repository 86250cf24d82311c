/*
 * WebView for the login dialog; it starts loading the given URL during construction. Every
 * shouldOverrideUrlLoading call goes through handleUrl, and the error callbacks go through
 * handleLoadError to openFallbackPage. The app-id branch of handleUrl and openFallbackPage both
 * cancel the dialog before starting an Activity. Both clients are created in the constructor
 * before setupWebView installs them and calls loadUrl.
 */
package com.weltetia.auth.login.view;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weltetia.auth.login.AppContextHolder;
import com.weltetia.auth.login.AuthConfig;
import com.weltetia.auth.login.util.AuthLogger;

/**
 * Shows the auth page inside LoginDialog. URLs starting with the app id go back to the host app,
 * other non-http schemes go to the system, and a main-page load error opens the fallback page.
 */
public class LoginWebView extends WebView
{
    /**
     * This dialog is cancelled whenever control leaves the page for the host app.
     */
    public LoginDialog dialog;
    public WebViewClient webViewClient = null;
    public WebChromeClient chromeClient = null;
    public class LoginWebViewClient extends WebViewClient
    {
        private LoginWebViewClient()
        {
        }

        /**
         * Returning true stops the WebView from loading the URL itself, and false lets http and
         * https pages load in place.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            AuthLogger.log("shouldOverrideUrlLoading:" + url);
            if (overrideUrl(LoginWebView.this, url))
            {
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {

        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            // A main-frame error ends in openFallbackPage, which cancels the dialog and leaves
            // the web flow.
            handleLoadError(LoginWebView.this);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        @TargetApi(23)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
        {
            // On this API 23 signature only main-frame failures open the fallback page, so a
            // failing image or script leaves the page up.
            if (request.isForMainFrame())
            {
                handleLoadError(LoginWebView.this);
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)
        {
            if (request.isForMainFrame())
            {
                handleLoadError(LoginWebView.this);
            }
            super.onReceivedHttpError(view, request, errorResponse);
        }

        /**
         * Any SSL error opens the fallback page; super then applies the default WebViewClient
         * handling, which cancels the load.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            handleLoadError(LoginWebView.this);
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Static hook that lets the client callbacks reach the private openFallbackPage.
     */
    public static void handleLoadError(LoginWebView webView)
    {
        webView.openFallbackPage();
    }

    public class LoginChromeClient extends WebChromeClient
    {
        private LoginChromeClient()
        {
        }

        @Override
        public void onCloseWindow(WebView window)
        {
            super.onCloseWindow(window);
        }
    }

    public LoginWebView(Context context, String url, LoginDialog dialog)
    {
        super(context);
        this.dialog = dialog;
        // Both clients must exist before setupWebView runs, because it installs them and then
        // starts loading.
        webViewClient = new LoginWebViewClient();
        chromeClient = new LoginChromeClient();
        setupWebView(url);
    }

    public static boolean overrideUrl(LoginWebView webView, String url)
    {
        return webView.handleUrl(url);
    }

    private boolean handleUrl(String url)
    {
        // Empty URLs are not handled here, so the WebView loads them itself.
        if (TextUtils.isEmpty(url))
        {
            return false;
        }
        Uri uri = Uri.parse(url);

        if (url.startsWith(AuthConfig.getAppId()))
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(AppContextHolder.getContext().getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            dialog.cancel();
            getContext().startActivity(intent);
            return true;
        }
        final String scheme = uri.getScheme();
        // Any other scheme that is not http or https, including a missing one, is offered to the
        // system as a browsable VIEW intent. Clearing component and selector keeps the intent from
        // naming a specific target. The URL counts as handled even when no Activity takes it, so
        // the WebView does not try to load that scheme.
        if (!(TextUtils.equals(scheme, "https") || TextUtils.equals(scheme, "http")))
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            try
            {
                getContext().startActivity(intent);
            }
            catch (ActivityNotFoundException e)
            {
                AuthLogger.log("no activity for url:" + url);
            }
            return true;
        }
        return false;
    }

    private void setupWebView(String url)
    {
        WebSettings webSettings = getSettings();

        // JavaScript, DOM storage and the database are on for the auth page, and file access is
        // off.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // A wide viewport together with overview mode lays the page out to fit the view's width.
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(false);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        setWebViewClient(webViewClient);
        setWebChromeClient(chromeClient);

        onResume();

        AuthLogger.log("init url:" + url);

        loadUrl(url);
    }

    /**
     * Sends the fixed login redirect URI to the host package with the extra from=from_load_m,
     * after cancelling the dialog, so the host app can continue when the web page fails to load.
     */
    private void openFallbackPage()
    {
        AuthLogger.log("webview load error");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("jingdong.login.auth://virtual?action=thirdPartyLogin"));
        intent.setPackage(AppContextHolder.getContext().getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", "from_load_m");
        dialog.cancel();
        getContext().startActivity(intent);
    }
}
