/*
 * Hosts the add-warning-line screen in a single fragment. Callers open it through one of two
 * starters: one puts a numeric serNo in the intent, the other a UserLabelBean. onCreate then
 * builds the frame layout and toolbar and commits AddWarningFragment.
 */
package com.jd.jt2.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.UserLabelBean;

import androidx.fragment.app.FragmentTransaction;

import web.model.BarColor;
import app.util2.WebViewUtils;
import g.core.app.ui.base.BaseActivity;
import g.core.app.ui.page.AddWarningFragment;

/**
 * 添加预警线页面
 */
public class AddWarningActivity extends BaseActivity {
    public static final String fragmentTag = AddWarningActivity.class.getSimpleName();
    public static void startWithSerNo(Context context , long serNo) {
        Intent intent = new Intent(context,AddWarningActivity.class);
        // The long is stored under the key "serNo". Neither extra key is read in this class, so
        // whatever reads them must use exactly the same strings.
        intent.putExtra("serNo",serNo);
        context.startActivity(intent);
    }

    public static void startWithUserLabel(Context context , UserLabelBean userLabelBean) {
        Intent intent = new Intent(context,AddWarningActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable needs UserLabelBean to be Serializable. The bean travels in a Bundle
        // under "userLabel", and putExtras merges that Bundle into the intent's extras.
        bundle.putSerializable("userLabel",userLabelBean);
        intent.putExtras(bundle);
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
        fragment = new AddWarningFragment(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.manager_root, fragment, fragmentTag);
        // commit is asynchronous: the fragment field is set at once, but the fragment attaches
        // only when the transaction later runs on the main thread.
        fragmentTransaction.commit();
    }

}
