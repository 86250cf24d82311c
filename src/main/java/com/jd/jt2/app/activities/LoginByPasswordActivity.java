/*
 * Hosts the password login screen: start() launches the activity from any Context, and onCreate
 * sets AppConfig.firstLaunch, inflates activity_frame, applies immersive mode and a black status
 * bar style, then places a new PasswordLoginFragment in manager_root.
 */
package com.jd.jt2.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jd.jt2.R;

import app.config.AppConfig;
import web.model.BarColor;
import app.util2.WebViewUtils;
import app.base.activity.BaseActivity;
import app.login.password2.PasswordLoginFragment;

import androidx.fragment.app.FragmentTransaction;

public class LoginByPasswordActivity extends BaseActivity {

    public static final String TAG = LoginByPasswordActivity.class.getSimpleName();

    public static void start(final Context context) {
        Intent intent = new Intent(context, LoginByPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppConfig.firstLaunch = true;
        setContentView(R.layout.activity_frame);
        setImmersiveMode();
        WebViewUtils.setStatusBarStyle(this, BarColor.BLACK);
        refreshMain();
    }

    @Override
    public String getPageName() {
        // Page name reported for this screen.
        return "JT2_LoginPassword";
    }

    private void refreshMain(){
        PasswordLoginFragment fragment = new PasswordLoginFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already in manager_root instead of stacking one on top,
        // and tags the new one with TAG.
        transaction.replace(R.id.manager_root, fragment, TAG);
        transaction.commit();
    }

}
