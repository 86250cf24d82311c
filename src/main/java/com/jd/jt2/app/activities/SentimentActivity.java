/*
 * Hosts the sentiment screen. start opens it with no extras. onCreate builds the frame layout,
 * toolbar and black status bar, then commits a SentimentFragment built with this activity.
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
import g.core.app.ui.page.SentimentFragment;

public class SentimentActivity extends BaseActivity {
    /**
     * Evaluates to "SentimentActivity". Pass it to findFragmentByTag to reach the hosted fragment.
     */
    public static final String fragmentTag = SentimentActivity.class.getSimpleName();

    public static void start(Context context) {
        Intent intent = new Intent(context, SentimentActivity.class);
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

    public final void setupFragment() {
        fragment = new SentimentFragment(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment restored into the container after recreation, so only the
        // new SentimentFragment remains there.
        fragmentTransaction.replace(R.id.manager_root, fragment, fragmentTag);
        fragmentTransaction.commit();
    }


}
