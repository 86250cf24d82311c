/*
 * Shows a captcha web page in a WebView laid over the activity's content view and passes the
 * page's JavaScript events on to a validation callback. show() inflates the popup layout and turns
 * on JavaScript. It registers this object under the name "captcha_native" and installs a
 * WebViewClient that swaps the WebView for a message panel when the main page fails. It then posts
 * to the main thread to attach the overlay and load a URL built from bizId and requestId. Page
 * script calls on() with an event name, and "close" also removes the overlay, which needs the
 * windowOverlay that show() creates. Each show() call replaces the callback, the view fields and
 * windowOverlay.
 */
package app.core;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jd.security.jantibot.JAntiBot;
import com.jd.security.jantibot.R;

/**
 * 负责处理验证码中的WebView
 */
public class CaptchaView {

    public WebView webView;
    public TextView message;
    public ViewGroup messageContainer;
    public Activity activity;
    public Handler handler;
    /**
     * show() resets this to true and either error handler sets it to false; onPageFinished reads
     * it, so a page that still reports finished after an error keeps the message panel on screen.
     */
    public boolean webShown = true;//验证码是否展示，如果有网络问题就不展示
    /**
     * A new instance is created in every show(); the "close" branch of on() removes the view
     * through it.
     */
    public WindowOverlay windowOverlay;//窗体操作

    public CaptchaView(Activity activity) {
        this.activity = activity;
        // Bound to the main looper so that view changes requested from JavaScript bridge calls,
        // which do not run on the UI thread, are carried out on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 验证码回调接口
     */
    public JAntiBot.CaptchaValidateCallback callback;

    /**
     * 用于接收来自webview的回调
     *
     * @param event
     * @param data
     */
    @JavascriptInterface
    public void on(String event, String data) {
        // The initStart, initSuccess and unknown event names have no effect; initFail passes the
        // event name itself to onError, as onError("initFail"), not the data argument.
        if (event.equals("validateSuccess")) {
            if (callback != null) callback.onValidateSuccess(data);
        } else if (event.equals("validateFail")) {
            if (callback != null) callback.onValidateFail(data);
        } else if (event.equals("close")) {
            if (callback != null) callback.onClose();
            // Removing the view is posted to the main handler because this bridge method is not
            // called on the UI thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    windowOverlay.hideView();
                }
            });

        } else if (event.equals("initStart")) {

        } else if (event.equals("initSuccess")) {

        } else if (event.equals("initFail")) {
            if (callback != null) callback.onError(event);
        }
    }


    /**
     * 显示验证码
     */
    public void show(String bizId, String requestId, final JAntiBot.CaptchaValidateCallback callback) {
        // on() reads this field, while the WebViewClient below captures the final parameter of the
        // same name.
        this.callback = callback;
        //第一步 : 画界面
        @SuppressLint("InflateParams") final View view = LayoutInflater.from(activity).inflate(R.layout.jcaptcha_popup, null);
        webView = (WebView) view.findViewById(R.id.captchaWebView);
        message = (TextView) view.findViewById(R.id.captchaMessage);
        messageContainer = (ViewGroup) view.findViewById(R.id.captchaMessageContainer);

        // Only methods marked @JavascriptInterface, here on() alone, can be called from page
        // script on API 17 and above.
        final Object interfaceObject = this;

        //第二步 : 增加JavaScriptInterfaces接口
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Page script reaches on() through the global object name captcha_native.
        webView.addJavascriptInterface(interfaceObject, "captcha_native");
        //第二步 : 重新加载webview
        webShown = true;//webview是否显示标识
        webView.setWebViewClient(new WebViewClient() {
            //加载页面完成时
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished also runs after a failed load, so it follows webShown instead of
                // always showing the WebView.
                if (webShown) {
                    webView.setVisibility(View.VISIBLE);
                    messageContainer.setVisibility(View.GONE);
                } else {
                    webView.setVisibility(View.GONE);
                    messageContainer.setVisibility(View.VISIBLE);
                }
            }

            //网络异常(6.0以下)
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On API 23 and above the WebResourceRequest overload below handles errors, and
                // its super call forwards main-frame failures to this method, so returning here
                // keeps one failure from being reported twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //网络异常(6.0以上)有专门的方法,此处不处理
                    return;
                }
                webShown = false;
                message.setText("网络问题，请稍后再试");
                if (callback != null) callback.onError("network issue");
                messageContainer.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }

            //网络异常（6.0以上）
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The newer overload also fires for failed sub-resources, so only a failed main
                // frame hides the WebView.
                if (!request.isForMainFrame()) {
                    return;
                }
                webShown = false;
                message.setText("网络问题，请稍后再试");
                messageContainer.setVisibility(View.VISIBLE);
                if (callback != null) callback.onError("network issue");
                webView.setVisibility(View.GONE);
            }
        });

        String captchaUrl = "https://captcha.example/app_captcha_content.jsp?bizId={bizId}&requestId={requestId}";
        // Each placeholder is swapped by plain text substitution, so bizId "7" and requestId "r1"
        // give ...?bizId=7&requestId=r1; a null argument makes replace throw.
        final String url = captchaUrl.replace("{bizId}", bizId).replace("{requestId}", requestId);
        windowOverlay = new WindowOverlay(activity);
        //第三步 : 展示驗證碼和加载链接
        handler.post(new Runnable() {
            @Override
            public void run() {
                windowOverlay.showView(view);
                webView.loadUrl(url);
            }
        });
    }


    /**
     * Adds a full-screen view to the activity's content view and removes it when a touch lands
     * outside the captcha WebView.
     */
    public static class WindowOverlay {
        public View view = null;
        public Activity activity = null;
        /**
         * Set to true by showView and to false by hideView.
         */
        public Boolean shown = false;

        public WindowOverlay(Activity activity) {
            this.activity = activity;
        }

        /**
         * 判断点击的点是否在指定的view上
         */
        public static boolean isTouchInside(View view, int x, int y) {
            // Delegates to isPointInView, so both take screen coordinates.
            return isPointInView(view, x, y);
        }

        /**
         * Compares screen coordinates with the view's on-screen top-left corner plus its measured
         * size, edges included: a view at (100,200) that is 300 wide and 400 tall accepts x
         * 100..400 and y 200..600. A null view returns false, so every touch counts as outside.
         */
        public static boolean isPointInView(View view, int x, int y) {
            if (null == view) return false;
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0];//视图在屏幕上左边缘的x坐标
            int top = location[1];//视图在屏幕上顶边缘的y坐标
            int right = left + view.getMeasuredWidth();//视图右边缘的x坐标
            int bottom = top + view.getMeasuredHeight();//视图底部边缘的y坐标
            return y >= top && y <= bottom && x >= left
                    && x <= right;
        }


        public void showView(View view) {
            shown = true;
            this.view = view;
            setOutsideTouchListener(view);
            // WindowManager.LayoutParams is used here only as ViewGroup.LayoutParams; MATCH_PARENT
            // in both directions makes the overlay cover the whole content area.
            ViewGroup.LayoutParams params = new WindowManager.LayoutParams();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            // This is the same container that hideView removes the view from.
            ViewGroup contentView = SdkUtils.getContentView(activity);
            contentView.addView(view, params);
        }

        public final void setOutsideTouchListener(final View view) {
            // Looked up once; each touch is then checked against the WebView's current screen
            // bounds.
            final WebView webView = (WebView) view.findViewById(R.id.captchaWebView);

            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    FileLog.logWarn("WindowUtils", "onTouch");
                    float x = event.getX();//点击的x坐标，相对于触控的视图
                    float y = event.getY();//点击的y坐标，相对于触控的视图
                    // Raw coordinates are used because isTouchInside compares them with the
                    // WebView's position on screen, not with positions relative to the touched
                    // view.
                    int rawX = (int) event.getRawX();//点击的x坐标，相对于屏幕
                    int rawY = (int) event.getRawY();//点击的y坐标，相对于屏幕
                    Rect outRect = new Rect();

                    if (!isTouchInside(webView, rawX, rawY)) {
                        hideView();
                    }
                    // Returning false leaves the event unconsumed, so normal touch dispatch goes
                    // on after an outside tap closes the overlay.
                    return false;
                }
            });
        }


        //移除视图
        public void hideView() {
            // Removes the view stored by the last showView; removeView does nothing if that view
            // is no longer a child.
            ViewGroup contentView = SdkUtils.getContentView(activity);
            contentView.removeView(view);
            shown = false;
        }
    }
}
