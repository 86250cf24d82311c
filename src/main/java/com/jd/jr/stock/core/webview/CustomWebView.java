/*
 * Provides a WebView subclass that configures its settings, installs default client and chrome
 * delegates, and creates a JavaScript bridge object during construction. Every constructor calls
 * init, which applies the settings, runs the accessibility workaround, installs the delegates and
 * then builds the bridge. setOnCustomWebViewListener forwards one listener to both delegates.
 * loadUrl drops blank URLs, swaps a page-background marker in night mode and records the load
 * time. syncLocalStorage and the bridge send script to the page through this same loadUrl.
 */
package com.jd.jr.stock.core.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityManager;

import com.jd.jr.stock.core.webview.inter.InJavaScriptBridge;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.quote.display.AppInfoUtils;
import app.quote.display.CookieCleaner;
import app.user.LoginHelper;
import web.client.WebChromeDelegate;
import web.client.WebViewDelegate;
import app.res.config.AppConfig;
import app.cache.StockLocalSettings;
import app.common.util.DeviceInfo2;
import app.common.util.StringUtils;
import app.color.ThemeColors;

import java.lang.reflect.Method;

public class CustomWebView extends WebView {

    public Context context;
    public WebViewDelegate webViewClient;
    public WebChromeDelegate webChromeClient;
    public InJavaScriptBridge jsBridge;
    public boolean addJSInterface = false;
    /**
     * Time in milliseconds of the last non-blank loadUrl call; it stays 0 until the first one.
     */
    public long lastLoadTime = 0;

    public CustomWebView(Context context) {
        super(context);
        init(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void destroy() {
        // The clients and download listener are detached before the base teardown, so the
        // delegates get no further callbacks while the view is being released.
        setWebChromeClient(null);
        setWebViewClient(null);
        setDownloadListener(null);

        super.destroy();
    }

    public void init(Context context) {
        this.context = context;
        configWebSettings();
        disableAccessibility();
        // If init runs again, the existing delegates are kept, but the bridge below is always
        // recreated.
        if (this.webViewClient == null) {
            webViewClient = new WebViewDelegate();
            setWebViewClient(webViewClient);
        }
        if (this.webChromeClient == null) {
            webChromeClient = new WebChromeDelegate();
            setWebChromeClient(webChromeClient);
        }
        //JS交互
        this.jsBridge = new InJavaScriptBridge(this.context, this);
    }

    public InJavaScriptBridge getJsBridge() {
        return jsBridge;
    }

    // Android 4.2 上通过反射关闭已开启的辅助功能
    public final void disableAccessibility() {
        // Only API level 17 is handled. The call returns early when accessibility is off;
        // otherwise it invokes the hidden setState(int) with 0 through reflection. Any reflection
        // failure is printed and ignored.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Context context = getContext();
            if (null != context) {
                try {
                    AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                    if (!accessibilityManager.isEnabled()) {
                        //辅助功能本身没有开启,不需要处理
                        return;
                    }
                    Method setStateMethod = accessibilityManager.getClass()
                            .getDeclaredMethod("setState", int.class);
                    setStateMethod.setAccessible(true);
                    setStateMethod.invoke(accessibilityManager, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Appends to the current user agent string, so each call adds its tokens again. Which extra
     * tokens are added depends on AppConfig.enableLog.
     */
    public void appendUserAgent() {
        String userAgent = getSettings().getUserAgentString();
        userAgent += " PaymentSDK jdstock-android_" + DeviceInfo2.getInstance(context).getVersionName();
        if (AppConfig.enableLog) {
            userAgent += " JDJR-App clientVersion=" + DeviceInfo2.getInstance(context).getVersionName() + " ";
            userAgent += " stocksdk-android_" + DeviceInfo2.getInstance(context).getVersionName() + " ";
        } else {
            userAgent += " jdstock-pay ";
        }
        getSettings().setUserAgentString(userAgent);
    }

    public final void configWebSettings() {
        WebSettings settings = getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(false);
        }

        settings.setBuiltInZoomControls(true);

        //不保存Form抬头以及用户键入内容
        settings.setSaveFormData(false);
        //不保存登录的账号密码信息
        settings.setSavePassword(false);
        //使用默认缓存策略
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // With the wide viewport off, the page is laid out at the view's own width rather than a
        // viewport meta width.
        settings.setUseWideViewPort(false);
        settings.setJavaScriptEnabled(true);
        settings.setLightTouchEnabled(true);
        //允许用户使用网页定义的缩放机制
        settings.setSupportZoom(true);
        //允许使用内建缩放机制
        settings.setBuiltInZoomControls(true);

        settings.setDomStorageEnabled(true);

        // 8 * 1024 * 1024 = 8,388,608 bytes of application cache, stored in the application's
        // cache directory.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        String mCachePath = getContext().getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(mCachePath);

        settings.setAllowFileAccess(false);

        settings.setAppCacheEnabled(true);
        // Mode 0 is the platform's always-allow mixed content mode, and it is applied only in the
        // test environment.
        if (StockLocalSettings.isTestEnvironment(context)) {
            //允许加载混合内容
            settings.setMixedContentMode(0);
        }
        // 禁止file协议读取js、cookie,防止盗取敏感信息，仅对系统>=4.1生效
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // 禁止file协议下的js访问其他file内容
            settings.setAllowFileAccessFromFileURLs(false);
            // 禁止file协议下的js访问任意来源
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
    }

    public boolean getAddJSInterface() {
        return addJSInterface;
    }

    @Override
    public void loadUrl(String url) {
        // Blank URLs return here, so lastLoadTime is left unchanged.
        if (StringUtils.isBlank(url)) {
            return;
        }

        // In night mode, a URL containing either marker gets a transparent background. For
        // example, "...?bg=stock-back-white" becomes "...?bg=stock-back-black"; replace swaps
        // every occurrence.
        if (ThemeColors.isNightMode()) {
            if (url.contains("stock-back-white") || url.contains("stock-back-black")) {
                setBackgroundColor(Color.TRANSPARENT);
                getBackground().setAlpha(255);
            }
            if (url.contains("stock-back-white")) {
                url = url.replace("stock-back-white", "stock-back-black");
            }
        }

        // The timestamp is taken for javascript: URLs too, because script sent from this class and
        // from the bridge also goes through this override.
        lastLoadTime = System.currentTimeMillis();
        super.loadUrl(url);
    }


    /**
     * Only the test environment gets a cookie, which carries the current login pin for the given
     * host.
     */
    public void syncCookie(String host) {
        if (StockLocalSettings.isTestEnvironment(context)) {
            CookieCleaner.setCookie(context, host, "jrapp_jsfGateway_testPin=" + LoginHelper.getPin());
        }
    }

    /**
     * Joins several "javascript:" statements into one URL. In JavaScript each repeated
     * "javascript:" prefix after a semicolon parses as a statement label, so all the setItem calls
     * run as one script. app_themeId is "1" in night mode and "0" otherwise.
     */
    public void syncLocalStorage() {
        StringBuilder localStorageBuilder = new StringBuilder();
        localStorageBuilder.append("javascript:window.localStorage.setItem('screen','"
                        + DeviceInfo2.getInstance(context).getScreenHeight() + "*"
                        + DeviceInfo2.getInstance(context).getScreenWidth()
                        + "');")
                .append(("javascript:window.localStorage.setItem('deviceId','")
                        + AppInfoUtils.getAppNameOrFallback(context) + "');")
                .append("javascript:window.localStorage.setItem('channel','"
                        + DeviceInfo2.getInstance(context).getChannelName() + "');")
                .append(("javascript:window.localStorage.setItem('platCode','")
                        + "2"
                        + "');")
                .append("javascript:window.localStorage.setItem('platVersion','"
                        + DeviceInfo2.getInstance(context).getOsVersion()
                        + "');")
                .append("javascript:window.localStorage.setItem('appVersion','"
                        + DeviceInfo2.getInstance(context).getVersionName()
                        + "');")
                .append("javascript:window.localStorage.setItem('machineName','"
                        + DeviceInfo2.getInstance(context).getModel()
                        + "');")
                .append("javascript:window.localStorage.setItem('redGreenFlag','" + StockLocalSettings.getDisplaySetting(context) + "');")
                .append("javascript:window.localStorage.setItem('app_themeId','" + (ThemeColors.isNightMode() ? "1" : "0") + "');");
        // This goes through the overridden loadUrl, so the night-mode rewrite and the timestamp
        // both apply.
        loadUrl(localStorageBuilder.toString());
    }

    /**
     * @param addJSInterface the addJSInterface to set
     */
    public void setAddJSInterface(boolean addJSInterface) {
        this.addJSInterface = addJSInterface;
    }

    /**
     * 继承类需要处理的事件
     *
     * @param listener
     */
    public void setOnCustomWebViewListener(WebViewListener listener) {
        // Both delegates get the same listener. The delegates are created in init, which every
        // constructor runs first.
        webViewClient.setListener(listener);
        webChromeClient.setListener(listener);
    }

    /**
     * A single receiver for the events the two delegates forward. The two file-chooser methods
     * take callbacks for one URI and for several URIs.
     */
    public interface WebViewListener {
        void openFileChooser(ValueCallback<Uri> valueCallback);

        void onShowFileChooser(ValueCallback<Uri[]> valueCallback);

        boolean shouldOverrideUrlLoading(WebView view, String url);

        void onPageStarted(WebView webView, String url, Bitmap favicon);

        boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult);

        void onReceivedTitle(String title);

        void onProgressChanged(int progress);
    }
}
