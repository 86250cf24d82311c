/*
 * Hosts the phone binding screen. start passes an optional Bundle under the "bundle" extra.
 * onCreate loads the shared frame layout with a black status bar style and adds a BindFragment,
 * which is kept in the fragment field so refreshMain can detach its presenter later.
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
import app.login.bind2.BindFragment;
import web.model.BarColor;
import app.util2.WebViewUtils;

public class BindPhoneActivity extends BaseActivity {

    public static final String TAG = BindPhoneActivity.class.getSimpleName();

    /**
     * Holds the last fragment added by addFragment and is null before onCreate.
     */
    public Fragment fragment;

    public static void start(Context context, Bundle bundle) {
        Intent starter = new Intent(context, BindPhoneActivity.class);
        // The "bundle" extra is set only when a Bundle is given, so readers must allow for it
        // being absent.
        if(bundle != null)starter.putExtra("bundle",bundle);
        context.startActivity(starter);
    }

    @Override
    public String getPageName() {
        return "JT2_BindPhone";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_frame);

        initWindow();

        WebViewUtils.setStatusBarStyle(this, BarColor.BLACK);

        addFragment();
    }

    /**
     * Does not rebuild the page. It only detaches the presenter of the current BindFragment, and
     * instanceof also covers a null field.
     */
    public void refreshMain() {
        if(fragment != null && fragment instanceof BindFragment){
            BindFragment bindFragment = (BindFragment) fragment;
            bindFragment.detachPresenter();
        }
    }

    public final void addFragment() {

        fragment = new BindFragment();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.manager_root, fragment, TAG);
        ft.commit();
    }

}
