/*
 * Shows a forgot-password page in a WebView, loading the URL from the intent's "url" extra, with a
 * title and a back button. onCreate finds the views and reads the URL before setupWebView, which
 * uses both; it then pads the root by the status bar height. Every navigation is intercepted. A
 * login-page path saves a one-shot resume callback that, on the next onResume, closes the page or
 * loads the returnurl. Other URLs are loaded into the same WebView. Back first walks the WebView
 * history and only then closes.
 */
package com.jd.jt2.app.vu.webview;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.jt2.R;

import web.model.BarColor;
import app.util2.ToastUtil;
import app.util2.WebViewUtils;
import app.base.activity.BaseActivity;

public class FindPWDWebActivity extends BaseActivity {

    public String url;
    public LinearLayout rootLayout;
    public LinearLayout backButton;
    public TextView titleView;

    public WebView findPwdWebView;
    /**
     * Set by prepareReturnUrl and run by onResume; it clears itself after closing the page or
     * loading the return URL.
     */
    public ResumeCallback resumeCallback;

    @Override
    public String getPageName() {
        return null;
    }

    public interface ResumeCallback {

        void onResume();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        setImmersiveMode();
        WebViewUtils.setStatusBarStyle(this, BarColor.BLACK);

        initView();
        bindWebView();
        setupWebView();
        refreshMain();
    }

    public final void refreshMain() {
        int barHeight = WebViewUtils.getStatusBarHeight(FindPWDWebActivity.this);
        // Top padding equal to the status bar height keeps content below the bar in immersive
        // mode.
        rootLayout.setPadding(0, barHeight, 0, 0);
    }

    public final void initView() {
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        backButton = (LinearLayout) findViewById(R.id.ll_top_back);
        backButton.setOnClickListener((view) -> {
            // Steps back through the WebView history first and finishes only when there is nothing
            // left to go back to.
            if (findPwdWebView != null && findPwdWebView.canGoBack()) {
                findPwdWebView.goBack();
            } else {
                finish();
            }
        });
        titleView = (TextView) findViewById(R.id.tv_top_title);
        titleView.setText(getResources().getString(R.string.forget_pwd));
    }

    public final void bindWebView() {
        url = getIntent().getStringExtra("url");
        findPwdWebView = (WebView) findViewById(R.id.mywebview);
    }

    public final void setupWebView() {
        findPwdWebView.getSettings().setJavaScriptEnabled(true);

        findPwdWebView.loadUrl(url);

        findPwdWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Log.e("WJLogin.FindPWDActivity","ertterre url = " + url);
                try {
                    checkUrl(webView, url);
                } catch (Exception e) {
                 e.printStackTrace();
                    ToastUtil.showToast(FindPWDWebActivity.this,"load url 失败");
                }
                // Always returns true, so the WebView never navigates by itself: checkUrl loads
                // the page, and if it throws, the navigation is dropped and a toast is shown.
                return true;

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Assumes onCreate has already set findPwdWebView.
        if (keyCode == KeyEvent.KEYCODE_BACK && findPwdWebView.canGoBack()) {
            findPwdWebView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumeCallback != null) {
            resumeCallback.onResume();
        }
    }

    /**
     * return true 拦截url, return false 不拦截
     */
    public final boolean checkUrl(WebView webView, String url) {
        final Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }
        // Exact path match; for example, ".../user/login.action?returnurl=X" loads nothing now and
        // defers X until the next onResume.
        if ("/user/login.action".equals(uri.getPath())) {
            String returnUrl = uri.getQueryParameter("returnurl");
            prepareReturnUrl(webView, returnUrl);
            return true;
        }
        // Every other URL is loaded into the same WebView; the caller ignores the returned true.
        webView.loadUrl(url);
        return true;
    }

    /**
     * 准备返回url
     */
    public final void prepareReturnUrl(final WebView webView, final String returnUrl) {
        resumeCallback = new ResumeCallback() {
            @Override
            public void onResume() {
                // With no returnurl, only a toast is shown and the callback is not cleared, so the
                // toast appears again on each resume.
                if (TextUtils.isEmpty(returnUrl)) {
                    ToastUtil.showToast(FindPWDWebActivity.this,"load url 失败");
                    return;
                }
                // A return URL containing this app-scheme marker closes the page instead of
                // loading it.
                if (returnUrl.contains("regist.openApp.jdMobile://communication")) {
                    FindPWDWebActivity.this.finishPage();
                    resumeCallback = null;
                } else {
                    webView.loadUrl(returnUrl);
                    resumeCallback = null;
                }
            }
        };
    }

    public final void finishPage() {
        finish();
    }
}
