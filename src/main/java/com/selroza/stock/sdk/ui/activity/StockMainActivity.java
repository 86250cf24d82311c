/*
 * Hosts MainFragment in this activity's main content container. The static start method passes a
 * tab index as the "tabPosition" extra. On first creation, onCreate copies that index into the
 * fragment's arguments before adding the fragment.
 */
package com.selroza.stock.sdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.base.ui.BaseActivity;
import app.module.stock.LayoutIds;
import app.ids2.ResIds;
import app.main.MainFragment;

public class StockMainActivity extends BaseActivity {

    public static void start(Context context, int tabPosition) {
        Intent intent = new Intent(context, StockMainActivity.class);
        intent.putExtra("tabPosition", tabPosition);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_stock_main);
        // When the activity is recreated, the fragment manager restores the MainFragment it
        // already holds. Returning here avoids stacking a second copy on top of it.
        if (savedInstanceState != null) {
            return;
        }
        FragmentTransaction transaction =
            getSupportFragmentManager().beginTransaction();
        Fragment fragment = new MainFragment();
        Bundle bundle = new Bundle();
        // If the extra is missing, as when the activity is launched without start, the tab index
        // falls back to 0.
        bundle.putInt("tabPosition", getIntent().getIntExtra("tabPosition", 0));
        fragment.setArguments(bundle);
        transaction.add(ResIds.main_content_layout, fragment);
        transaction.commit();
    }
}
