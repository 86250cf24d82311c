package h.g.a.b.b.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.jr.stock.core.webview.CustomWebView;
import com.jd.jr.stock.core.webview.inter.InJavaScriptBridge;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the web page fragments (the log-in page among them): holds the CustomWebView, the host
 * activity and the page url, and passes the web view's events on to the subclass (title, url
 * override) and to the host's page and JS listeners.
 */
public abstract class BaseWebFragment extends Fragment implements CustomWebView.WebViewListener {
    public FragmentActivity host;
    public CustomWebView webView;
    public ProgressBar progressBar;
    /** Url the page was opened with; the JS bridge reports results against it. */
    public String defaultUrl;
    /** Url to load next (openUrl sets it, loadUrl2 loads it). */
    public String url;
    /** Part of a url whose loading the subclass times. */
    public String pendingUrl;
    public boolean progressVisible = true;
    public InJavaScriptBridge.OnJsCallListener jsCallListener;
    public WebPageListener pageListener;

    @Override
    public void onAttach(@NonNull android.content.Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            host = (FragmentActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        webView = new CustomWebView(inflater.getContext());
        webView.setOnCustomWebViewListener(this);
        if (jsCallListener != null && webView.getJsBridge() != null) {
            webView.getJsBridge().setOnJsCallListener(jsCallListener);
        }
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(inflater.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (TextUtils.isEmpty(url) && bundle != null) {
            openUrl(bundle.getString("wapUrl"));
        }
        loadUrl2();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    public void setPendingUrl(String pendingUrl) {
        this.pendingUrl = pendingUrl;
    }

    public void setJsCallListener(InJavaScriptBridge.OnJsCallListener listener) {
        this.jsCallListener = listener;
        if (webView != null && webView.getJsBridge() != null) {
            webView.getJsBridge().setOnJsCallListener(listener);
        }
    }

    public void setPageListener(WebPageListener listener) {
        this.pageListener = listener;
    }

    public InJavaScriptBridge getJsBridge() {
        return webView == null ? null : webView.getJsBridge();
    }

    /** Records the url to load; subclasses may rewrite it before loadUrl2 loads it. */
    public void openUrl(String originUrl) {
        url = originUrl;
    }

    /** Loads the recorded url, remembering the first one as the page's default url. */
    public void loadUrl2() {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (TextUtils.isEmpty(defaultUrl)) {
            defaultUrl = url;
        }
        webView.loadUrl(url);
    }

    public void setProgressVisible(boolean visible) {
        progressVisible = visible;
        if (progressBar != null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    /** Subclasses decide which urls the page handles itself; true stops the web view loading it. */
    public boolean shouldOverrideUrl(WebView view, String url) {
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return shouldOverrideUrl(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String s, Bitmap bitmap) {
        if (pageListener != null) {
            pageListener.onPageStarted(view, s, bitmap);
        }
    }

    @Override
    public void onReceivedTitle(String title) {
    }

    @Override
    public void onProgressChanged(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            progressBar.setVisibility(progressVisible && progress < 100 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String s, String s1, String s2, JsPromptResult result) {
        return false;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        if (valueCallback != null) {
            valueCallback.onReceiveValue(null);
        }
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> valueCallback) {
        if (valueCallback != null) {
            valueCallback.onReceiveValue(null);
        }
    }
}
