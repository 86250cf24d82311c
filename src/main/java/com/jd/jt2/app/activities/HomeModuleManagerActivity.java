/*
 * Hosts the home module manager screen. onCreate loads the shared frame layout, colours the status
 * bar with color_F1F2F6 and applies the black bar style, and refreshMain places a new
 * ModuleManagerFragment in manager_root.
 */
package com.jd.jt2.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.jt2.R;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.base.activity.BaseActivity;
import app.home.manager.ModuleManagerFragment;
import web.model.BarColor;
import app.util2.WebViewUtils;

public class HomeModuleManagerActivity extends BaseActivity {

    public static final String TAG = HomeModuleManagerActivity.class.getSimpleName();

    public static void start(Context context) {
        Intent starter = new Intent(context, HomeModuleManagerActivity.class);
        context.startActivity(starter);
    }

    @Override
    public String getPageName() {
        return "JT2_ModuleManager";
    }

    public Fragment moduleFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_frame);

        initWindow();
        // The colour is set before the bar style, so the style call is applied over this
        // background.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_F1F2F6));
        WebViewUtils.setStatusBarStyle(this, BarColor.BLACK);

        refreshMain();
    }

    public final void refreshMain() {

        moduleFragment = new ModuleManagerFragment();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace drops any fragment already in manager_root; moduleFragment always points at the
        // newest instance.
        ft.replace(R.id.manager_root, moduleFragment, TAG);
        ft.commit();
    }

}
