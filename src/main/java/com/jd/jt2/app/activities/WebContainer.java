package com.jd.jt2.app.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;

import com.jd.jt2.R;
import com.jd.jt2.lib.widget.IconFontTextView;

import app.base.activity.BaseActivity;
import app.listener.ActionListener;
import app.common.core.ui.component.share.record.RecordShareHelper;
import app.config.AppConfig;
import web.model.BarColor;
import app.util2.StrUtils;
import app.util2.WebViewUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

@SuppressLint("HandlerLeak")
public class WebContainer extends BaseActivity {

    public static final String TAG = WebContainer.class.getSimpleName();

    /**
     * Page parameters taken from the intent extras and written to the saved-state bundle under
     * TAG; isShare also becomes the rotationId of the shared link.
     */
    public String url;
    public String title;
    public String summary;
    public String isShare;

    public LinearLayout backLayout;
    public TextView titleView;
    public TextView rightView;
    public IconFontTextView shareIcon;
    public LinearLayout rootLayout;

    public View bgView;

    public RecordShareHelper shareHelper;

    /**
     * Must run after setContentView, since every lookup reads the inflated web_container layout.
     * The share click creates the helper if it is null, then builds fresh params, so the share
     * always uses the current title, summary and isShare.
     */
    public final void initView() {
        webView = findViewById(R.id.web_container_view);
        rootLayout = findViewById(R.id.ll_root);

        titleView = findViewById(R.id.tv_top_title);
        backLayout = findViewById(R.id.ll_top_back);
        rightView = findViewById(R.id.tv_top_right);

        shareIcon =findViewById(R.id.icon_share);

        backLayout.setOnClickListener(v -> finish());
        shareIcon.setOnClickListener(v -> {
            if (shareHelper == null) {
                initShareHelper();
            }
            Map<String,String> params = buildShareParams();
            shareHelper.showWithParams(params);
        });
    }

    @Override
    public String getPageName(){
        String url = Optional.ofNullable(getIntent().getStringExtra("url")).orElse("");
        String html = "file:///android_asset/html/";
        String lLog = "onCreate, url = "+url;
        return !(url.startsWith("http://") || url.startsWith("https://")) && url.contains(html) ? url.substring(url.indexOf(html)+html.length()) : url;
    }


    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_container);
        setImmersiveMode();

        bgView = findViewById(R.id.view_bg);
        bgView.setVisibility(View.VISIBLE);

        // The load callback hides the cover early, and the 3000 ms message is a fallback so the
        // cover goes away even if the page never reports loading.
        WebViewUtils.setListener(pageLoadCallback);
        Message msgDismiss = coverHandler.obtainMessage(1);
        coverHandler.sendMessageDelayed(msgDismiss, 3000);

        WebViewUtils.setStatusBarStyle(this, BarColor.BLACK);

        // The helper is created before the views, so the share click normally finds it already
        // set.
        initShareHelper();
        initView();
        //刷新标题栏高度
        refreshMain();
        //设置WebView属性
        WebViewUtils.setupWebView(this,webView);

        // Reads the bundle stored under TAG by onSaveInstanceState; the code expects that bundle
        // to exist whenever state is restored.
        if(savedInstanceState!=null) {
            Bundle bundle = savedInstanceState.getBundle(TAG);

            url = bundle.getString("url","");
            title = bundle.getString("title","");
            summary = bundle.getString("summary","");
            isShare = bundle.getString("isShare","");

            String lLog = "onCreate, url = "+url+","+title;
            String mLog = "onCreate, summary = "+summary+","+isShare;
        }
        // The intent extras are read after the restore, so each field ends up with the extra's
        // value, which is null if that extra is absent.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        summary = getIntent().getStringExtra("summary");
        isShare = getIntent().getStringExtra("isShare");

        // Any non-empty isShare shows the share icon and hides the right text; null or empty does
        // the reverse.
        if (StrUtils.isNotEmpty(isShare)){
            shareIcon.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.GONE);
        }else {
            shareIcon.setVisibility(View.GONE);
            rightView.setVisibility(View.VISIBLE);
        }

        // A null url leaves the WebView unloaded, and a null title leaves the title text
        // unchanged.
        Optional.ofNullable(url).ifPresent(u -> webView.loadUrl(u));
        Optional.ofNullable(title).ifPresent(t -> titleView.setText(t));

        ActionBar actionBar = getSupportActionBar();
        observeShare();
        observeTitleBar(actionBar);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }



    //保存Activity前调用
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        //存放跳转参数
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("summary", summary);
        bundle.putString("isShare", isShare);
        // Nesting under TAG matches the getBundle(TAG) read in onCreate.
        outState.putBundle(TAG,bundle);
    }

    //刷新标题栏高度
    public final void refreshMain(){
        //改变标题栏高度
        int barHeight = WebViewUtils.getStatusBarHeight(this);
        String lb = "changeActionBarHeight, barHeight = "+barHeight;
        // Top padding equal to the status-bar height keeps the title bar and page below the
        // status-bar area.
        rootLayout.setPadding(0,barHeight,0,0);
    }

    /**
     * The share link is the carousel page on AppConfig.API_URL with isShare as rotationId; for
     * isShare abc the url ends in carousel-map.html?rotationId=abc. A null isShare is concatenated
     * as the text null, and a null title or summary is stored as a null value.
     */
    public final Map<String,String> buildShareParams() {
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("content", summary);
        String urls = AppConfig.API_URL + "/gateway/api/jtzx/v2/html/out/carousel-map.html?rotationId=" + isShare;
        params.put("url", urls);
        params.put("type", "url");
        params.put("scene", "0");
        return params;
    }

    /**
     * Each call replaces the helper with a new one bound to this activity.
     */
    public final void initShareHelper() {
        shareHelper = new RecordShareHelper(this);
    }

    /**
     * Called through WebViewUtils when the page reports loading; it hides the cover after 100 ms,
     * well ahead of the 3000 ms fallback.
     */
    public ActionListener pageLoadCallback = new ActionListener() {
        @Override
        public void onAction() {
            Message msgDismiss = coverHandler.obtainMessage(1);
            coverHandler.sendMessageDelayed(msgDismiss, 100);
        }
    };

    /**
     * Receives message 1 from both the fallback and the load callback, and ignores msg.what.
     * Whichever message arrives first hides the cover and unregisters the listener; a later one
     * only repeats the hide.
     */
    public Handler coverHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            bgView.setVisibility(View.GONE);
            //用完注销
            WebViewUtils.setListener(null);
        }
    };

    //先判断是远程链接/本地页面，本地页面拼接路径；通过WebContainer打开页面
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void launch(Context context,String url,String title,Bundle bundle) {
        String assetBaseUrl = "file:///android_asset/html/";

        String newUrl = Optional.ofNullable(url).map(r -> (r.startsWith("http://") || r.startsWith("https://") ? r : assetBaseUrl+r)).orElse("");
        String lLog = "startActivity, url = "+newUrl;
        Intent intent = new Intent(context, WebContainer.class);
        intent.putExtra("url", newUrl);
        intent.putExtra("title", title);
        // Without a bundle, summary and isShare are absent, so the opened page shows the right
        // text view instead of the share icon.
        if (bundle!=null){
            intent.putExtra("summary", bundle.getString("summary"));
            intent.putExtra("isShare", bundle.getString("isShare"));
        }
        context.startActivity(intent);
    }


}
