/*
 * Hosts AdvFragment. onCreate loads the shared activity_frame layout, sets up the window with a
 * black status bar style, then places a new AdvFragment in the manager_root container.
 */
package com.jd.jt2.app.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jd.jt2.R;

import androidx.fragment.app.FragmentTransaction;

import app.base.activity.BaseActivity;
import web.model.BarColor;
import app.util2.WebViewUtils;
import app.adv.AdvFragment;

public class AdvActivity extends BaseActivity {

    public static final String TAG = AdvActivity.class.getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_frame);

        initWindow();

        WebViewUtils.setStatusBarStyle(this, BarColor.BLACK);

        refreshMain();
    }

    @Override
    public String getPageName() {
        return "JT2_Adv";
    }

    public final void refreshMain() {

        AdvFragment advFragment = new AdvFragment();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in manager_root, so calling refreshMain again swaps
        // in a fresh AdvFragment tagged with the class name.
        ft.replace(R.id.manager_root, advFragment, TAG);
        ft.commit();
    }
}
