/*
 * Launched through start() with trainingId and liveOrVod extras; the activity reads only
 * liveOrVod, for its page name, and hands back presses and live release to the hosted fragment.
 */
package com.jd.jt2.app.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.jt2.R;

import app.base.activity.BaseActivity;
import app.oblera.ui.ObleRaFragment;

import androidx.fragment.app.FragmentTransaction;

import java.util.Optional;

/**
 * Hosts a single ObleRaFragment in manager_root and keeps the screen on until onDestroy.
 */
public class ObleRaActivity extends BaseActivity {
    /**
     * Set by addFragment and cleared in onDestroy; the null checks in onBackPressed and
     * refreshMain rely on this.
     */
    private Fragment fragment;

    public static final String TAG = ObleRaActivity.class.getSimpleName();

    public static void start(final Context context, final String trainingId, final String liveOrVod) {
        Intent intent = new Intent(context, ObleRaActivity.class);
        intent.putExtra("trainingId", trainingId);
        intent.putExtra("liveOrVod", liveOrVod);
        context.startActivity(intent);
    }

    @Override
    public String getPageName() {
        // Without a "liveOrVod" extra, the name falls back to "JT2_obleRa_vod".
        return "JT2_obleRa_" + Optional.ofNullable(getIntent().getStringExtra("liveOrVod")).orElse("vod");
    }

    @Override
    public void onBackPressed() {
        // The press is consumed only when the fragment is visible and its own onBackPressed
        // returns true; otherwise default back handling closes the screen.
        if (fragment != null && fragment instanceof ObleRaFragment && !fragment.isHidden() && ((ObleRaFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_frame);
        getWindow().setStatusBarColor(Color.BLACK);
        getWindow().setNavigationBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // Paired with setKeepScreenOn(false) in onDestroy.
        setKeepScreenOn(true);

        super.observeShare();

        addFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After this, refreshMain and onBackPressed no longer reach the fragment.
        fragment = null;
        setKeepScreenOn(false);
    }

    /**
     * Does nothing unless the fragment exists; otherwise it asks the fragment to release its live
     * session.
     */
    public void refreshMain() {
        if (fragment != null && fragment instanceof ObleRaFragment) {
            ((ObleRaFragment) fragment).releaseLive();
        }
    }

    /**
     * 添加fragment
     */
    private void addFragment() {
        fragment = new ObleRaFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.manager_root, fragment, TAG);
        transaction.commit();
    }
}
