/*
 * Hosts the account screen. onCreate prepares the frame layout, the toolbar and a black status
 * bar, then commits a new AccountFragment into R.id.manager_root under this class's simple name.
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
import g.core.app.ui.page.mine.AccountFragment;

public class AccountActivity extends BaseActivity {
    /**
     * Evaluates to "AccountActivity". Use it with findFragmentByTag to reach the hosted fragment
     * after the transaction has executed.
     */
    public static final String fragmentTag = AccountActivity.class.getSimpleName();

    public static void start(Context context){
        Intent intent = new Intent(context,AccountActivity.class);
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
        fragment = new AccountFragment(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, so if onCreate runs again after
        // recreation, a fresh AccountFragment takes the restored one's place.
        fragmentTransaction.replace(R.id.manager_root, fragment,fragmentTag);
        fragmentTransaction.commit();
    }
}
