/*
 * Hosts the account-cancellation screen. start opens it with no extras. onCreate lays out the
 * frame, toolbar and black status bar, then commits a CancellationFragment tagged with this
 * class's simple name.
 */
package com.jd.jt2.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.jt2.R;

import androidx.fragment.app.FragmentTransaction;

import web.model.BarColor;
import app.util2.WebViewUtils;
import g.core.app.ui.base.BaseActivity;
import g.core.app.ui.page.CancellationFragment;

/**
 * 账号注销页面
 */
public class CancellationActivity extends BaseActivity {
    /**
     * Evaluates to "CancellationActivity". It is the tag passed to replace, so findFragmentByTag
     * can fetch the fragment later.
     */
    public static final String fragmentTag = CancellationActivity.class.getSimpleName();

    public static void start(Context context) {
        Intent intent = new Intent(context, CancellationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Holds the fragment most recently made by setupFragment. It is null until onCreate has run.
     */
    public Fragment fragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        initToolbar();
        WebViewUtils.setStatusBarStyle(this, BarColor.BLACK);
        setupFragment();
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    public final void setupFragment() {
        fragment = new CancellationFragment(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.manager_root, fragment, fragmentTag);
        fragmentTransaction.commit();
    }
}
