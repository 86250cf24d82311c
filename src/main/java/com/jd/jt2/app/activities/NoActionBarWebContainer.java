/*
 * Full-screen web page with no action bar. start() turns a relative page path into a bundled asset
 * URL, and onCreate loads it into the inherited webView and restores it after recreation. A cover
 * view hides the page until coverHandler gets a message, either 3000 ms after creation or 100 ms
 * after keyboardListener fires, whichever comes first. A layout listener sizes an empty spacer to
 * the keyboard height. callbackJs answers JavaScript callbacks only on the info detail and stock
 * list pages.
 */
package com.jd.jt2.app.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.jd.jt2.R;
import com.jd.jt2.lib.model.CallBack;
import com.jd.jt2.lib.model.EventData;

import app.base.activity.BaseActivity;
import app.listener.ActionListener;
import web.model.BarColor;
import web.model.JsAction;
import app.util2.WebViewHelper;
import app.util2.WebViewUtils;

import java.util.Optional;

/**
 * 内嵌的容器，功能和参数有限扩展
 */
@SuppressLint("HandlerLeak")
public class NoActionBarWebContainer extends BaseActivity {
    public static final String TAG = NoActionBarWebContainer.class.getSimpleName();

    public RelativeLayout emptyLayout;
    public String currentUrl;
    /**
     * The only pages callbackJs answers. They are matched by prefix, so URLs with query strings
     * still match.
     */
    public final String infoDetailUrl = "file:///android_asset/html/html/info/info-detail.html";
    public final String stockListUrl = "file:///android_asset/html/html/home/stock-list.html";

    public View bgView;

    @Override
    public String getPageName() {
        String url = Optional
                .ofNullable(this.getIntent().getStringExtra("url"))
                .orElse("");
        String logMessage = "onCreate, url = " + url;

        int prefixIndex = url.indexOf("file:///android_asset/html/");
        if (prefixIndex >= 0 && !url.startsWith("http://") && !url.startsWith("https://")) {
            url = url.substring(prefixIndex + 27);
        }
        return url;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.no_action_web_container);
        // 初始化
        initBaseViews();

        bgView = findViewById(R.id.view_bg);
        // The cover is shown at start. Only coverHandler hides it.
        bgView.setVisibility(View.VISIBLE);
        // After WebViewUtils calls onAction, the listener posts the hide message with a 100 ms
        // delay. The 3000 ms message below is the fallback.
        WebViewUtils.setListener(keyboardListener);
        Message message = coverHandler.obtainMessage(1);
        coverHandler.sendMessageDelayed(message, 3000);

        // 初始化状态栏样式
        WebViewUtils.setStatusBarStyle(this, BarColor.BLACK);

        // web
        this.webView = this.findViewById(R.id.web_container_view);
        WebViewUtils.setupWebView(this, this.webView);
        String url = "";
        // After recreation, the URL saved by onSaveInstanceState under TAG is used instead of the
        // intent extra.
        if (null != savedInstanceState) {
            url = savedInstanceState.getString(TAG);
            String restoreLog = "onCreate, url = " + url;
        } else {
            url = Optional
                    .ofNullable(this.getIntent().getStringExtra("url"))
                    .orElse("");
        }

        String logMessage = "onCreate, url = " + url;
        this.webView.loadUrl(url);
        // currentUrl is what callbackJs checks and what onSaveInstanceState saves.
        this.currentUrl = url;

        super.observeShare();
        super.observeTitleBar((ActionBar) null);

        LinearLayout layout = this.findViewById(R.id.ll_root);
        this.emptyLayout = this.findViewById(R.id.rl_empty);
        this.observeKeyboard(layout);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TAG, this.currentUrl);
    }

    /**
     * @param context 上下文
     * @param url     用来跳转的路由
     */
    public static void start(Context context, String url) {
        // null becomes "". A relative path such as html/home/stock-list.html gets the asset prefix
        // and so equals stockListUrl. http and https URLs pass through unchanged.
        url = Optional
                .ofNullable(url)
                .map(s -> {
                    if (!s.startsWith("http://") && !s.startsWith("https://")) {
                        return "file:///android_asset/html/" + s;
                    } else {
                        return s;
                    }
                })
                .orElse("");

        String logMessage = "startActivity, url = " + url;

        Intent intent = new Intent(context, NoActionBarWebContainer.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public final void observeKeyboard(final View rootView) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            // 屏幕高度。
            int screenHeight = rootView.getRootView().getHeight();
            // 键盘高度
            int keyboardHeight = screenHeight - rect.bottom;

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyLayout.getLayoutParams();
            int oldHeight = params.height;
            // Differences of 200 px or less count as no keyboard. For example, a screen height of
            // 2000 and a visible bottom of 1200 give 800, so the spacer grows to 800 and lifts the
            // content. Closing the keyboard sets it back to 0.
            if (keyboardHeight > 200) {
                params.height = keyboardHeight;
            } else {
                params.height = 0;
            }
            // 高度不变时不再请求布局，否则每次布局都会再触发一次布局
            if (params.height != oldHeight) emptyLayout.setLayoutParams(params);
        });
    }

    public void callbackJs(final String id, final Object data) {
        Optional
                .ofNullable(this.webView)
                .ifPresent(webView1 -> {
                    // Nothing is sent when webView is null or when the current page is not one of
                    // the two allowed pages.
                    if (currentUrl.startsWith(infoDetailUrl)
                            || currentUrl.startsWith(stockListUrl)) {
                        WebViewHelper.invokeJsCallback(webView1, EventData.instance(JsAction.CALLBACK_JS, CallBack.Builder
                                .init(id)
                                .success(data)));
                    }
                });
    }

    public final ActionListener keyboardListener = new ActionListener() {
        @Override
        public void onAction() {
            Message message = coverHandler.obtainMessage(1);
            coverHandler.sendMessageDelayed(message, 100);
        }
    };

    /**
     * Created during field initialization on the thread building the activity, and bound to that
     * thread's looper. Any message hides the cover and removes the WebViewUtils listener, so a
     * later message only repeats the hide.
     */
    public final Handler coverHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            bgView.setVisibility(View.GONE);
            // 移除监听
            WebViewUtils.setListener(null);
        }
    };
}
