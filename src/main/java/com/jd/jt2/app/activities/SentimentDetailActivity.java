/*
 * Hosts the sentiment-detail screen for one item. The starter puts the item's id into the intent.
 * onCreate then sets the frame layout, toolbar and black status bar and commits a
 * SentimentDetailFragment.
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
import g.core.app.ui.page.SentimentDetailFragment;

/**
 * 舆情详情
 */
public class SentimentDetailActivity extends BaseActivity {
    /**
     * Evaluates to "SentimentDetailActivity". It is the tag used for the detail fragment.
     */
    public static final String fragmentTag = SentimentDetailActivity.class.getSimpleName();

    public static void startWithSentimentId(Context context,String sentimentId){
        Intent intent = new Intent(context,SentimentDetailActivity.class);
        // Stored under the key "sentiment_id". putExtra accepts a null id, so whatever reads this
        // key should expect it may be absent or null.
        intent.putExtra("sentiment_id",sentimentId);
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
        fragment = new SentimentDetailFragment(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.manager_root, fragment,fragmentTag);
        // The transaction executes later, so the fragment field is set before the fragment is
        // attached.
        fragmentTransaction.commit();
    }
}
