/*
 * Placeholder detail screen with only a title bar and a back button. start() finishes the current
 * top activity, opens this one with the title as an extra and turns off the transition animation.
 * onCreate then sets up the views, pads the root below the status bar and shows the title.
 */
package com.jd.jt2.app.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jd.jt2.AppApplication;
import com.jd.jt2.R;

import app.base.activity.BaseActivity;
import web.model.BarColor;
import app.util2.WebViewUtils;

/**
 * 端内占位详情页
 */
public class NoPageActivity extends BaseActivity {
    public static final String TAG = NoPageActivity.class.getSimpleName();

    public TextView titleView;//标题
    public ConstraintLayout rootLayout;
    public LinearLayout topBackLayout;

    @Override
    public String getPageName() {
        return "JT2_NoPage";
    }

    /**
     * 跳转到占位页面
     *
     * @param context 上下文
     * @param title   标题
     */
    public static void start(Context context, String title) {
        // 强制结束上一个页面
        AppApplication.getTopActivity().finish();
        // The top activity is finished before this one starts, so this screen replaces it instead
        // of stacking on top of it.
        Intent intent = new Intent(context, NoPageActivity.class);
        intent.putExtra("titleName", title);
        // context must be an Activity because of the cast in the next step.
        context.startActivity(intent);
        // 不要过度动画
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_nopage);
        // 初始化
        initBaseViews();

        // 初始状态栏样式
        WebViewUtils.setStatusBarStyle(this, BarColor.BLACK);

        // initView must run first, because refreshMain and showTitle use the views it looks up.
        this.initView();

        this.refreshMain();

        this.showTitle();
    }

    public final void initView() {
        this.titleView = findViewById(R.id.tv_top_title);
        this.rootLayout = findViewById(R.id.cl_root);

        this.topBackLayout = findViewById(R.id.ll_top_back);
        this.topBackLayout.setOnClickListener(v -> this.finish());
    }

    /**
     * 根据状态栏高度设置顶部内边距
     */
    public final void refreshMain() {
        int statusBarHeight = WebViewUtils.getStatusBarHeight(this);
        String logMessage = "changeActionBarHeight, barHeight = " + statusBarHeight;
        // Top padding equal to the status bar height keeps the title bar below the status bar.
        this.rootLayout.setPadding(0, statusBarHeight, 0, 0);
    }

    public final void showTitle() {
        String title = this.getIntent().getStringExtra("titleName");
        String logMessage = "initData, titleName = " + title;
        // A missing titleName extra gives null, which the TextView shows as empty text.
        this.titleView.setText(title);
    }
}
