/*
 * Hosts StockFragment in the shared frame layout with a black status bar style and lets other code
 * drive it. resumeStock and pauseStock forward visibility changes, and refreshData reloads the
 * watchlist. finish calls PageHelper.releasePageHelper for this activity, and onDestroy asks
 * DialogManager to dismiss the dialog held for it.
 */
package com.jd.jt2.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.jt2.R;

import androidx.fragment.app.FragmentTransaction;

import app.common.util.PageHelper;
import app.common.util.DialogManager;
import app.base.activity.BaseActivity;
import web.model.BarColor;
import app.util2.WebViewUtils;
import app.stock.page.StockFragment;

public class StockInfoActivity extends BaseActivity {

    public static final String TAG = StockInfoActivity.class.getSimpleName();

    public Fragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, StockInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // Runs only when the activity is closed through finish(), not when the system destroys it
        // some other way, and before super.finish().
        PageHelper.releasePageHelper(this, true);
        super.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        initWindow();
        WebViewUtils.setStatusBarStyle(this, BarColor.BLACK);
        initFragment();
    }

    @Override
    public String getPageName() {
        return "JT2_STOCK";
    }

    public final void initFragment() {
        // Built with an empty string, this activity and null; replace leaves exactly one instance
        // in manager_root.
        fragment = new StockFragment("", this,null);
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        tx.replace(R.id.manager_root, fragment, TAG);
        tx.commit();
    }

    public void resumeStock() {
        // Tells the fragment it became visible, and does nothing when the hosted fragment is not a
        // StockFragment.
        if (fragment != null && fragment instanceof StockFragment) {
            ((StockFragment) fragment).onFragmentVisibilityChanged(true);
        }
    }

    /**
     * After a login or logout the watchlist belongs to another user, so it is loaded again.
     */
    public void refreshData() {
        if (fragment instanceof StockFragment) {
            ((StockFragment) fragment).refreshWatchlist();
        }
    }

    public void pauseStock() {
        // The counterpart of resumeStock, reporting the fragment as hidden.
        if (fragment != null && fragment instanceof StockFragment) {
            ((StockFragment) fragment).onFragmentVisibilityChanged(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so dialogs tied to this activity are dismissed as it goes
        // away.
        DialogManager.getInstance().dismissDialog(this);
    }
}
