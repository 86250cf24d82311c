/*
 * Hosts the authorization-management screen. start launches it with no extras. onCreate sets the
 * frame layout, toolbar and black status bar, then puts AuthorManagementFragment into the
 * manager_root container.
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
import g.core.app.ui.page.mine.AuthorManagementFragment;

/**
 * 授权管理页面
 */
public class AuthorManagementActivity extends BaseActivity {
    public static final String fragmentTag = AuthorManagementActivity.class.getSimpleName();

    public static void start(Context context) {
        // No flags are added, so the screen opens in the caller's task. A non-Activity context
        // would need FLAG_ACTIVITY_NEW_TASK to start it.
        Intent intent = new Intent(context, AuthorManagementActivity.class);
        context.startActivity(intent);
    }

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
        // Returns null, so this screen supplies no toolbar title text of its own.
        return null;
    }

    public final void setupFragment() {
        fragment = new AuthorManagementFragment(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.manager_root, fragment, fragmentTag);
        fragmentTransaction.commit();
    }
}
