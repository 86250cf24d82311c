/*
 * Shows a URL in a WebView inside a portrait window with a transparent, light status bar and its
 * own font scale. The static fontScale is applied in two places: to the base context in
 * attachBaseContext, and to every Resources object that getResources returns. onCreate calls
 * setupWindow, initView and setupContent in that order, because setupContent needs rootLayout and
 * webView, which initView finds. onResume posts a 100 ms message that hides the cover view.
 * onDestroy blanks the WebView and detaches it before destroying it.
 */
package com.jd.jt2.app.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jt2.R;

import app.util2.DisplayUtils;

@SuppressLint("HandlerLeak")
public class WebViewActivity extends androidx.appcompat.app.AppCompatActivity {

    public static final String TAG = WebViewActivity.class.getSimpleName();

    /**
     * Shared by all instances; read each time getResources is called and when the context is
     * attached.
     */
    public static float fontScale = 1.0f;

    public WebView webView;

    public LinearLayout backLayout;
    public TextView titleView;
    public LinearLayout rootLayout;
    public View bgView;

    @Override
    public void attachBaseContext(Context newBase) {
        Log.i(TAG,"getResources");
        super.attachBaseContext(DisplayUtils.changeFontScale(newBase, fontScale));
    }

    @Override
    public Resources getResources() {
        return DisplayUtils.applyFontScale(this, super.getResources(), fontScale);
    }

    public final void initView() {
        webView = findViewById(R.id.web_container_view);
        rootLayout = findViewById(R.id.ll_root);

        titleView = findViewById(R.id.tv_top_title);
        backLayout = findViewById(R.id.ll_top_back);
        backLayout.setOnClickListener(v -> {
            finish();
        });

        titleView.setText(getIntent().getStringExtra("title"));

        bgView = findViewById(R.id.view_bg);
    }

    public final void setupContent() {
        //改变标题栏高度
        final Resources resources = getResources();
        // Looks up the platform's status_bar_height dimension by name and uses it as top padding,
        // because the layout-fullscreen flag set in setupWindow draws content under the status
        // bar.
        final int statusHeight = resources.getDimensionPixelSize(
            resources.getIdentifier("status_bar_height", "dimen", "android")
        );
        rootLayout.setPadding(0,statusHeight,0,0);

        // Loads the url extra exactly as given; unlike WebContainer.launch, no asset prefix is
        // added.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    public final void setupWindow() {
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        final View decor = getWindow().getDecorView();
        //取消全屏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //取消半透明状态栏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //底部虚拟按键
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // A transparent status bar combined with the layout flags below lets the page colour show
        // behind the dark status icons.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.WHITE);        //白色
        //黑色图标样式
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_container);
        setupWindow();
        initView();
        setupContent();
    }

    @Override
    public void onDestroy() {
        // The WebView is blanked and its history cleared, then removed from its parent and
        // destroyed. Setting the field to null makes any later pass skip this block.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the cover is hidden again each time the page comes back to the
        // foreground; the handler ignores msg.what.
        Message msgDismiss = handler.obtainMessage(1);
        handler.sendMessageDelayed(msgDismiss, 100);
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            bgView.setVisibility(View.GONE);
        }
    };

    /**
     * url is passed through unchanged, so callers must give a URL the WebView can load directly.
     */
    public static void launch(Context context, String url, String title){
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
