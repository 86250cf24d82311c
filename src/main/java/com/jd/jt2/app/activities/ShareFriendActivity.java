/*
 * Hosts the share-with-friends screen. onCreate builds the frame layout, toolbar and black status
 * bar and commits a ShareFriendFragment, then calls the base class's onContentReady, the only
 * screen here to do so.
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
import g.core.app.ui.page.mine.ShareFriendFragment;

/**
 * 分享给好友页面
 */
public class ShareFriendActivity extends BaseActivity {
    /**
     * Evaluates to "ShareFriendActivity". It is the tag under which the fragment is added.
     */
    public static final String fragmentTag = ShareFriendActivity.class.getSimpleName();

    public static void start(Context context){
        Intent intent = new Intent(context,ShareFriendActivity.class);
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
        // Runs after setupFragment has committed. Because commit is asynchronous, the fragment may
        // not yet be attached when this call runs.
        super.onContentReady();
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    public final void setupFragment(){
        fragment = new ShareFriendFragment(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.manager_root, fragment,fragmentTag);
        fragmentTransaction.commit();
    }
}
