/*
 * Hosts the message-settings screen. onCreate sets the frame layout, toolbar and black status bar,
 * then commits a MineMsgSettingFragment into R.id.manager_root.
 */
package com.jd.jt2.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jd.jt2.R;

import androidx.fragment.app.FragmentTransaction;

import web.model.BarColor;
import app.util2.WebViewUtils;
import g.core.app.ui.base.BaseActivity;
import g.core.app.ui.message.setting.fragment.MineMsgSettingFragment;

public class MineMsgSettingActivity extends BaseActivity {
    /**
     * Evaluates to "MineMsgSettingActivity". Since no field keeps the fragment, this tag is the
     * way to look it up again.
     */
    public static final String fragmentTag = MineMsgSettingActivity.class.getSimpleName();

    public static void start(Context context){
        Intent intent = new Intent(context,MineMsgSettingActivity.class);
        context.startActivity(intent);
    }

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
        // Kept only as a local and built with a no-argument constructor, unlike the sibling
        // screens that pass the activity in.
        MineMsgSettingFragment fragment = new MineMsgSettingFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.manager_root, fragment,fragmentTag);
        fragmentTransaction.commit();
    }
}
