/*
 * Hosts one fragment whose class is named by the "fragment_class_name" intent extra, passing all
 * extras to it as arguments.
 */
package com.jd.jr.stock.market.detail.custom.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.base.ui.BaseActivity;
import app.common.util.AppStatus;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import androidx.fragment.app.FragmentTransaction;

public class StockFinancialContainerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_stock_financial_container);
        pageTag = "个股详情－财务";
        // After recreation the fragment manager restores the earlier fragment itself, so adding it
        // again here would stack a duplicate.
        if (savedInstanceState == null) {
            loadFragment();
        }
    }

    public final void loadFragment() {
        Bundle args = getIntent().getExtras();
        // Without extras no fragment is created and the container stays empty.
        if (args == null) {
            return;
        }

        Fragment fragment = Fragment.instantiate(
                this, args.getString("fragment_class_name"), args);
        // If the activity is no longer alive, the new fragment is dropped without being committed.
        if (AppStatus.isContextAlive(this)) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(ViewIds.container, fragment);
            ft.commit();
        }
    }
}
