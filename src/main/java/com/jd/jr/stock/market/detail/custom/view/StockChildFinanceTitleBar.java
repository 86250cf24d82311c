/*
 * A horizontal bar built in code. The stock text takes all spare width at 14sp, and the report
 * text sits at its natural width at 13sp, right-aligned; both are single-line. setTitleInfo is the
 * only method that fills them.
 */
package com.jd.jr.stock.market.detail.custom.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The header of a stock's financial statement: the stock's name and code on the left, the report
 * (period, type and unit) on the right.
 */
public class StockChildFinanceTitleBar extends LinearLayout {

    private final TextView stockView;
    private final TextView reportView;

    public StockChildFinanceTitleBar(Context context) {
        this(context, null);
    }

    public StockChildFinanceTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 15dp to pixels for the device's density, for example 30px at density 2.0, and
        // applies it to the left and right sides only.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        stockView = new TextView(context);
        stockView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        stockView.setSingleLine(true);
        reportView = new TextView(context);
        reportView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        reportView.setGravity(Gravity.END);
        reportView.setSingleLine(true);
        // Width 0 and weight 1 give the stock text whatever the report text leaves, so the report
        // stays fully shown and a long name is cut instead.
        addView(stockView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(reportView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** name and code as "name(code)", and the report title. */
    public void setTitleInfo(String name, String code, String title) {
        String stock = TextUtils.isEmpty(name) ? "" : name;
        // The code is added in parentheses only when present. Name "ABC" with code "600000" gives
        // "ABC(600000)", an empty name with that code gives "(600000)", and an empty code leaves
        // just the name.
        if (!TextUtils.isEmpty(code)) {
            stock = stock + "(" + code + ")";
        }
        stockView.setText(stock);
        reportView.setText(title == null ? "" : title);
    }
}
