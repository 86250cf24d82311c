/*
 * Hosts the app manager screen. onCreate loads the shared activity_frame layout, sets up the
 * window with a black status bar style, and refreshMain puts a new ManagerFragment into
 * manager_root.
 */
package com.jd.jt2.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jd.jt2.R;

import androidx.fragment.app.FragmentTransaction;

import app.base.activity.BaseActivity;
import app.manage.edit.ManagerFragment;
import web.model.BarColor;
import app.util2.WebViewUtils;

public class AppsManagerActivity extends BaseActivity {

    public static final String TAG = AppsManagerActivity.class.getSimpleName();

    /**
     * Needs no extras, and any Context can launch it.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AppsManagerActivity.class);
        context.startActivity(starter);
    }

    @Override
    public String getPageName() {
        return "JT2_AppManager";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_frame);

        initWindow();

        WebViewUtils.setStatusBarStyle(this, BarColor.BLACK);

        refreshMain();
    }

    public final void refreshMain() {

        ManagerFragment managerFragment = new ManagerFragment();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace drops any fragment already in manager_root, so each refreshMain call shows a new
        // ManagerFragment tagged with the class name.
        ft.replace(R.id.manager_root, managerFragment, TAG);
        ft.commit();
    }

}
