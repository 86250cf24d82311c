/*
 * Hosts PictureBrowseFragment in the shared frame layout with a white status bar style. start
 * passes a string under the "data" extra, onCreate adds the fragment, and finish applies an exit
 * animation.
 */
package com.jd.jt2.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.jt2.R;

import androidx.fragment.app.FragmentTransaction;

import app.base.activity.BaseActivity;
import web.model.BarColor;
import app.util2.WebViewUtils;
import picture.browse.PictureBrowseFragment;

public class PictureBrowseActivity extends BaseActivity {
  
  public static final String TAG = PictureBrowseActivity.class.getSimpleName();
  
  public Fragment fragment;
  
  public static void start(Context context, String data) {
    Intent intent = new Intent(context, PictureBrowseActivity.class);
    intent.putExtra("data", data);
    context.startActivity(intent);
  }
  
  @Override
  public void finish() {
    super.finish();
    // Must follow super.finish(); 0 means no animation for the activity coming back, while this
    // one leaves with vu_activity_out.
    overridePendingTransition(0, R.anim.vu_activity_out);
  }
  
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_frame);
    initWindow();
    WebViewUtils.setStatusBarStyle(this, BarColor.WHITE);
    initFragment();
  }
  
  public final void initFragment() {
    fragment = new PictureBrowseFragment();
    FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
    // replace drops any fragment already in manager_root, so a recreated activity still ends with
    // one instance, found by TAG.
    tx.replace(R.id.manager_root, fragment, TAG);
    tx.commit();
  }
  
  @Override
  public String getPageName() {
    return "JT2_PctBrowse";
  }
}
