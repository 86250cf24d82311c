/*
 * Static helpers that configure an Android WebView and send page lifecycle calls into it, plus
 * screen and status bar utilities. setupWebView installs settings, a client, an alert handler and
 * a JavaScript bridge. Its onPageFinished calls notifyInit and then the shared listener.
 * notifyStart, notifyPause and notifyReload call the matching window function only when the page
 * defines it. The shared MMKV instance in storage also holds values that ApiClient reads and
 * writes, such as the stored token, and the go-back parameter that notifyStart consumes.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import kotlin.Triple;

import com.jd.jr.autodata.api.QidianAnalysis;
import com.jd.jt2.AppApplication;
import com.jd.jt2.lib.interfaces.JavaScriptInterface;
import com.tencent.mmkv.MMKV;

import app.client.core.common.util.ScreenInfo;
import app.listener.ActionListener;
import app.config.AppConfig;
import web.model.BarColor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * WebView工具
 */
public class WebViewUtils {
    /**
     * One static listener is shared by every WebView set up here. Each setListener call replaces
     * the previous one, and it fires on every finished page load.
     */
    public static ActionListener listener;

    public static ActionListener getListener() {
        return listener;
    }

    /**
     * Default MMKV instance, opened when this class first loads.
     */
    public static final MMKV storage = MMKV.defaultMMKV();

    public static void notifyInit(@NonNull WebView webView) {
        // The "onInit &&" guard makes the call do nothing when the page defines no onInit.
        webView.loadUrl("javascript:window.onInit && window.onInit()");
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform status bar height dimension by name.
        int resourceID = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceID);
    }

    public static void notifyPause(@NonNull WebView webView) {
        webView.loadUrl("javascript:window.onPause && window.onPause()");
    }

    public static void notifyReload(@NonNull WebView webView) {
        String message = "onReload, webView = " + webView.getUrl();
        webView.loadUrl("javascript:window.onReload && window.onReload()");
    }

    public static void notifyStart(@NonNull WebView webView) {
        // Wraps the stored go-back JSON as {"params": ...} and escapes single quotes. Example:
        // {"id":"a'b"} becomes {"params":{"id":"a\'b"}}. When nothing is stored, the page receives
        // {"params":{}}.
        String params = Optional.ofNullable(WebViewUtils.storage.decodeString("__goBackParam__"))
                .map(goBackParam -> {
                    Map<String, Object> param = JsonUtils.gson.fromJson(goBackParam, JsonUtils.mapObjectType);
                    Map<String, Object> p = new HashMap<>(4);
                    // A stored value that parses to null is sent as an empty string under params.
                    p.put("params", param == null ? "" : param);
                    return JsonUtils.toJson(p);
                })
                .map(s -> s.replaceAll("'", "\\\\'"))
                .orElse("{\"params\":{}}");
        // Removed after reading, so each stored parameter reaches the page only once.
        WebViewUtils.storage.remove("__goBackParam__");
        webView.loadUrl(String.format("javascript:window.onStart && window.onStart(%s)", params));
        // Cleared by the first onStart call after launch.
        if (AppConfig.firstLaunch) {
            AppConfig.firstLaunch = false;
        }
    }

    public static void applyStatusBarPadding(Context context, View statusBarPlaceHolder) {
        statusBarPlaceHolder.setPadding(
                0, WebViewUtils.getStatusBarHeight(context), 0, 0);
    }

    public static ScreenInfo getScreenInfo(Context context) {
        // 获取屏幕尺寸与密度
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float density = dm.density;  // 屏幕密度（0.75 / 1.0 / 1.5）
        return new ScreenInfo(screenWidth, screenHeight, density);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebView(@NonNull Activity activity, @NonNull final WebView webView) {
        QidianAnalysis.getInstance(activity).initTraceWebview(webView);
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        // Fixed at 100 percent, so the system font scale does not resize page text.
        settings.setTextZoom(100);
        // 0 is fully transparent, so whatever is behind the WebView shows through.
        webView.setBackgroundColor(0); // 设置背景色
        settings.setDomStorageEnabled(true);
        settings.setAppCachePath(activity.getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAppCacheEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(@NonNull WebView view, String url) {
                super.onPageFinished(view, url);
                // After a page finishes, the WebView prefers the cache and unblocks images.
                // shouldOverrideUrlLoading switches back to no-cache and blocks images on each
                // navigation, so each new page loads fresh and its images wait until it finishes.
                view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                view.getSettings().setBlockNetworkImage(false);
                WebViewUtils.notifyInit(webView);
                ActionListener listener = getListener();
                if (listener != null) {
                    listener.onAction();
                }
                QidianAnalysis.getInstance(activity.getApplicationContext()).traceWebiew(view, activity);
            }

            @Override
            public void onReceivedSslError(WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any SSL error cancels the load rather than proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                view.getSettings().setBuiltInZoomControls(true);
                view.getSettings().setBlockNetworkImage(true);
                view.getSettings().setSupportZoom(true);
                // Returning false lets the WebView load the URL itself, after the settings change
                // above.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, android.webkit.JsResult result) {
                new AlertDialog.Builder(activity)
                        .setTitle("\u6e29\u99a8\u63d0\u793a")
                        .setMessage(message)
                        .setPositiveButton("\u786e\u5b9a", (dialog, which) -> {
                        }).create().show();
                result.cancel();
                return true;
            }
        });
        // Exposes the bridge to page scripts as window.android.
        webView.addJavascriptInterface(new JavaScriptInterface(activity, webView), "android");
    }

    public static void setListener(ActionListener listener) {
        WebViewUtils.listener = listener;
    }

    /**
     * Blanks the content and detaches the view from its parent, which must be a ViewGroup, before
     * stopping and destroying it. It always returns null, so callers can write field =
     * destroyWebView(field).
     */
    public static WebView destroyWebView(WebView mWebView) {
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        mWebView = null;
        return mWebView;
    }

    public static void setStatusBarStyle(Activity activity, Object barStyle) {
        // Night mode swaps BLACK and WHITE; any other value passes through unchanged. Example:
        // BLACK at night becomes WHITE, so only the fullscreen flag is set.
        Object effectiveStyle = AppApplication.isNightMode() ? (barStyle== BarColor.BLACK?BarColor.WHITE:BarColor.BLACK):barStyle;
        if (effectiveStyle== BarColor.BLACK) {
            // BLACK asks for dark status bar icons (light status bar) and lays content out under
            // the bar.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (effectiveStyle==BarColor.WHITE) {
            setFullScreen(activity);
        }
    }

    public static void setFullScreen(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // Scans every installed package that the package manager returns, comparing exact package
        // names.
        List<PackageInfo> packageInfo =  context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packageInfo) {
            if (packageName.equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }
}
