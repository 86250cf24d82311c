/*
 * Hosts BindFragment in the shared frame layout with a black status bar style. Opening through
 * start and closing through finish both run with no transition animation.
 */
package com.jd.jt2.app.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.jt2.R;

import androidx.fragment.app.FragmentTransaction;

import app.base.activity.BaseActivity;
import app.bind.BindFragment;
import web.model.BarColor;
import app.util2.WebViewUtils;

public class ResetPasswordSubmitActivity extends BaseActivity {

  public static final String TAG = ResetPasswordSubmitActivity.class.getSimpleName();

  public Fragment fragment;

  public static void start(Context context, String token) {
    Intent intent = new Intent(context, ResetPasswordSubmitActivity.class);
    // The token travels as the "token" extra of the launch intent.
    intent.putExtra("token", token);
    // After starting, the transition is turned off by casting context to Activity, so the caller
    // must pass an Activity or the cast throws ClassCastException.
    context.startActivity(intent);
    ((Activity) context).overridePendingTransition(0, 0);
  }

  @Override
  public void finish() {
    super.finish();
    // Zero for both the enter and exit animation, so closing is as instant as opening through
    // start.
    overridePendingTransition(0, 0);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_frame);
    initWindow();
    WebViewUtils.setStatusBarStyle(this, BarColor.BLACK);
    initFragment();
  }

  public final void initFragment() {
    fragment = new BindFragment();
    FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
    tx.replace(R.id.manager_root, fragment, TAG);
    tx.commit();
  }

  @Override
  public String getPageName() {
    return "JT2_ResetPasswordSubmit";
  }
}
