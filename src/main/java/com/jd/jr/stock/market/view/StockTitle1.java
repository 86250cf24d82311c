/*
 * Title block inflated from stock_title_1 with a name and two values. The two-argument constructor
 * reads the StockItem attributes into fields, and initViews applies them once after inflation.
 * Orientation is set to vertical before inflating, so the inflated children stack top to bottom.
 * Afterwards the setters change text and visibility directly on the child views.
 */
package com.jd.jr.stock.market.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.ColorRes2;
import app.core.base.module.resources.JsonResponses;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.color.ThemeColors;

public class StockTitle1 extends LinearLayout {

    public TextView nameView;
    public TextView value1View;
    public TextView value2View;
    public int nameResId;
    public int value1ResId;
    public int value2ResId;
    public int textColorResId;
    public boolean bold;
    /**
     * Holds a View visibility constant that defaults to GONE when read from attributes. The one-
     * and three-argument constructors leave it at 0, which is VISIBLE, so the second value shows
     * there.
     */
    public int value2Visibility;
    public int paddingLeft;

    public StockTitle1(Context context) {
        super(context);
        initViews();
    }

    public StockTitle1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    public StockTitle1(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, JsonResponses.StockItem);
        nameResId = ta.getResourceId(JsonResponses.StockItem_name, 0);
        value1ResId = ta.getResourceId(JsonResponses.StockItem_value1, 0);
        value2ResId = ta.getResourceId(JsonResponses.StockItem_value2, 0);
        textColorResId = ta.getResourceId(JsonResponses.StockItem_stockItemTtextColor, 0);
        ta.getDimension(JsonResponses.StockItem_textSize, 24);
        bold = ta.getBoolean(JsonResponses.StockItem_bold, false);
        value2Visibility = ta.getInteger(JsonResponses.StockItem_value2visibility, GONE);
        paddingLeft = ta.getDimensionPixelSize(JsonResponses.StockItem_paddingLeft, 0);
        ta.recycle();
        initViews();
    }

    public final void initViews() {
        setOrientation(VERTICAL);
        inflate(getContext(), LayoutRes.stock_title_1, this);
        nameView = findViewById(ViewIds.name);
        value1View = findViewById(ViewIds.value1);
        value2View = findViewById(ViewIds.value2);
        if (bold) {
            nameView.setTypeface(null, Typeface.BOLD);
            value1View.setTypeface(null, Typeface.BOLD);
            value2View.setTypeface(null, Typeface.BOLD);
        }
        // A zero resource id means unset, so the inflated layout's own text stays.
        if (nameResId != 0) {
            nameView.setText(nameResId);
        }
        if (value1ResId != 0) {
            value1View.setText(value1ResId);
        }
        if (value2ResId != 0) {
            value2View.setText(value2ResId);
        }
        value2View.setVisibility(value2Visibility);
        // Without a color attribute the theme's shhxj_color_level_one is used, and the one
        // resolved color is shared by all three views.
        int colorResId = textColorResId == 0 ? ColorRes2.shhxj_color_level_one : textColorResId;
        int color = ThemeColors.getColor(getContext(), colorResId);
        nameView.setTextColor(color);
        value1View.setTextColor(color);
        value2View.setTextColor(color);
        // setPadding replaces all four sides, so a given left padding also sets the name's top,
        // right and bottom padding to 0.
        if (paddingLeft > 0) {
            nameView.setPadding(paddingLeft, 0, 0, 0);
        }
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setValue1(String value1) {
        value1View.setText(value1);
    }

    public void setValue1Visibility(int visibility) {
        value1View.setVisibility(visibility);
    }

    /**
     * A null or empty value shows as "- -", and the second value is hidden in the same call.
     */
    public void setValue1_1(String value1) {
        value1View.setText((TextUtils.isEmpty(value1)) ? "- -" : value1);
        value2View.setVisibility(GONE);
    }

    public void setValue2(String value2) {
        value2View.setText(value2);
    }

    public void setValue2Visibility(int visibility) {
        value2View.setVisibility(visibility);
    }

}
