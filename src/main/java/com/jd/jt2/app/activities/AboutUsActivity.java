package com.jd.jt2.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.jt2.R;

import e.j.a.m_2;

import g.core.app.common.style.BarColor;
import g.core.app.common.util.StatusBarUtil;
import g.core.app.ui.base.BaseActivity;
import g.core.app.ui.page.mine.AboutUsFragment;

/**
 *关于我们页面
 */
public class AboutUsActivity extends BaseActivity {
    /**
     * This equals "AboutUsActivity". It comes from the class itself, so a rename keeps the tag in
     * step.
     */
    public static final String fragmentTag = AboutUsActivity.class.getSimpleName();

    /**
     * No extras and no FLAG_ACTIVITY_NEW_TASK are set, so callers should pass an Activity context.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,AboutUsActivity.class);
        context.startActivity(intent);
    }

    public Fragment fragment;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        initToolbar();
        StatusBarUtil.setStatusBarColor(this, BarColor.BLACK);
        // This must follow setContentView so that R.id.manager_root exists. It runs on every
        // recreation too, creating a new fragment.
        setupFragment();
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    public final void setupFragment(){
        fragment = new AboutUsFragment(this);
        m_2 fragmentTransaction = c().a();
        fragmentTransaction.b(R.id.manager_root, fragment,fragmentTag);
        fragmentTransaction.b();
    }
}
