/*
 * Hosts ResetPasswordFragment in the shared frame layout with a black status bar style; it has no
 * start helper, so callers build the intent themselves.
 */
package com.jd.jt2.app.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.jt2.R;

import androidx.fragment.app.FragmentTransaction;

import app.base.activity.BaseActivity;
import app.mine.resetpassword.bind.ResetPasswordFragment;
import web.model.BarColor;
import app.util2.WebViewUtils;

/**
 * 重置密码
 */
public class ResetPasswordActivity extends BaseActivity {

  public static final String TAG = ResetPasswordActivity.class.getSimpleName();

  public Fragment fragment;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_frame);
    initWindow();
    WebViewUtils.setStatusBarStyle(this, BarColor.BLACK);
    initFragment();
  }

  public final void initFragment() {
    fragment = new ResetPasswordFragment();
    FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
    // Replaces whatever sits in manager_root, so a recreated activity ends up with one fresh
    // ResetPasswordFragment tagged with TAG rather than a restored copy plus a new one.
    tx.replace(R.id.manager_root, fragment, TAG);
    tx.commit();
  }

  @Override
  public String getPageName() {
    return "JT2_ResetPassword";
  }
}
