/*
 * Hosts the app manager edit screen. It is opened with no transition animation, loads the shared
 * activity_frame layout with a black status bar style, and refreshMain puts a new
 * ManagerEditFragment into manager_root.
 */
package com.jd.jt2.app.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jd.jt2.R;

import androidx.fragment.app.FragmentTransaction;

import app.base.activity.BaseActivity;
import app.manage.edit.ui.ManagerEditFragment;
import web.model.BarColor;
import app.util2.WebViewUtils;

public class AppsManagerEditActivity extends BaseActivity {

    public static final String TAG = AppsManagerEditActivity.class.getSimpleName();

    /**
     * context must be an Activity because it is cast to one below. Passing zero to
     * overridePendingTransition turns off the enter and exit animations.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AppsManagerEditActivity.class);
        context.startActivity(starter);
        ((Activity)context).overridePendingTransition(0, 0);
    }

    @Override
    public String getPageName() {
        return "JT2_AppManagerEdit";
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

        ManagerEditFragment managerEditFragment = new ManagerEditFragment();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.manager_root, managerEditFragment, TAG);
        // replace drops any earlier fragment in manager_root, so repeated calls leave only one
        // edit fragment.
        ft.commit();
    }

}
