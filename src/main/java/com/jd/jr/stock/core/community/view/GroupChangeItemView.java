/*
 * Inflates an item layout into this LinearLayout when it is constructed, and looks up seven text
 * views in local variables of initViews. Every constructor chains to the three-argument one, so
 * inflation runs once per instance.
 */
package com.jd.jr.stock.core.community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import app.res.config.AppConfig;

/**
 * 达人组合变化item view
 */
public class GroupChangeItemView extends LinearLayout {

    public GroupChangeItemView(Context context) {
        this(context, null);
    }

    public GroupChangeItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupChangeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Any exception during inflation or lookup is caught. The stack trace is printed only when
        // AppConfig.enableCache is set, and the view then stays empty or partly built.
        try {
            View view = LayoutInflater.from(context).inflate(LayoutRes.view_zuhe_item, this, true);
            TextView tvStockSellBuyType = (TextView) view.findViewById(ViewIds.tv_stock_sell_buy_type);
            TextView tvStockName = (TextView) view.findViewById(ViewIds.tv_talent_stock_name);
            TextView tvStockCode = (TextView) view.findViewById(ViewIds.tv_talent_stock_code);
            TextView tvStockPrice = (TextView) view.findViewById(ViewIds.tv_talent_stock_price);
            TextView tvStockChangeFrom = (TextView) view.findViewById(ViewIds.tv_talent_stock_from);
            TextView tvStockChageTo = (TextView) view.findViewById(ViewIds.tv_talent_stock_to);
            TextView tvStockTime = (TextView) view.findViewById(ViewIds.tv_talent_stock_time);

        } catch (Exception e) {
            if (AppConfig.enableCache) {
                e.printStackTrace();
            }

        }
    }
}
