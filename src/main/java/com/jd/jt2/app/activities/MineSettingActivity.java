/*
 * Hosts the settings screen. start opens it with no extras. onCreate builds the frame layout,
 * toolbar and black status bar, then commits a MineSettingFragment created with this activity.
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
import g.core.app.ui.page.mine.MineSettingFragment;

public class MineSettingActivity extends BaseActivity {
    /**
     * Evaluates to "MineSettingActivity". It is the tag used for the hosted fragment.
     */
    public static final String fragmentTag = MineSettingActivity.class.getSimpleName();

    public static void start(Context context){
        Intent intent = new Intent(context,MineSettingActivity.class);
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
        return null;
    }

    public final void setupFragment(){
        // A new fragment is made on each call, so running setupFragment twice replaces the first
        // instance in the container and in this field.
        fragment = new MineSettingFragment(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.manager_root, fragment,fragmentTag);
        fragmentTransaction.commit();
    }
}
