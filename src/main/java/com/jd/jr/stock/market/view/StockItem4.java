/*
 * Row view with a name and two value text views, inflated from stock_item_4. Its initial text,
 * color, bold style, left padding and second-value visibility come from XML attributes or from a
 * Bundle. Each configuring constructor fills the fields first and then calls initViews, which
 * applies them once to the freshly inflated views. Changing a field later has no effect until
 * initViews runs again. After that, the setters change text, color or visibility directly on the
 * child views.
 */
package com.jd.jr.stock.market.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.ColorRes2;
import app.core.base.module.resources.JsonResponses;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.color.ThemeColors;

/**
 * Row with a name and up to two values.
 */
public class StockItem4 extends LinearLayout {

    public TextView nameView;
    public TextView value1View;
    public TextView value2View;
    public int nameResId;
    public int value1ResId;
    public int value2ResId;
    public int textColorResId;
    public boolean bold;
    /**
     * Holds a View visibility constant. It defaults to GONE when read from attributes or a Bundle.
     * The one- and three-argument constructors and a null Bundle leave it at 0, which is VISIBLE,
     * so the second value shows there.
     */
    public int value2Visibility;
    public int paddingLeft;

    public StockItem4(Context context) {
        super(context);
        initViews();
    }

    public StockItem4(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    public StockItem4(Context context, AttributeSet attrs) {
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
        inflate(getContext(), LayoutRes.stock_item_4, this);
        nameView = findViewById(ViewIds.name);
        value1View = findViewById(ViewIds.value1);
        value2View = findViewById(ViewIds.value2);
        if (bold) {
            nameView.setTypeface(null, Typeface.BOLD);
            value1View.setTypeface(null, Typeface.BOLD);
            value2View.setTypeface(null, Typeface.BOLD);
        }
        // A zero resource id means unset, so the inflated layout's text is kept.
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
        // Without a color attribute the theme's shhxj_color_level_one is used, and the same
        // resolved color goes to all three views.
        int colorResId = textColorResId == 0 ? ColorRes2.shhxj_color_level_one : textColorResId;
        int color = ThemeColors.getColor(getContext(), colorResId);
        nameView.setTextColor(color);
        value1View.setTextColor(color);
        value2View.setTextColor(color);
        // setPadding replaces all four sides, so the name's top, right and bottom padding become 0
        // whenever a left padding is given.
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

    /**
     * Shows "- -" for a null or empty value and hides the second value in the same call.
     */
    public void setValue1_1(String value1) {
        value1View.setText((TextUtils.isEmpty(value1)) ? "- -" : value1);
        value2View.setVisibility(GONE);
    }

    public void setValue1Visibility(int visibility) {
        value1View.setVisibility(visibility);
    }

    public void setValue2(String value2) {
        value2View.setText(value2);
    }

    public void setValue2Visibility(int visibility) {
        value2View.setVisibility(visibility);
    }

    /**
     * Makes both values visible, overriding any earlier value2Visibility or setValue2Visibility.
     */
    public void setValues(final String value1, final String value2) {
        value1View.setText(value1);
        value2View.setText(value2);
        value1View.setVisibility(VISIBLE);
        value2View.setVisibility(VISIBLE);
    }

    /**
     * Both values get the same theme-resolved color from valueColorId, while the name keeps its
     * color.
     */
    public void setValuesAndColor(final String value1, final String value2, int valueColorId) {
        value1View.setText(value1);
        value2View.setText(value2);
        value1View.setTextColor(ThemeColors.getColor(getContext(), valueColorId));
        value1View.setVisibility(VISIBLE);
        value2View.setTextColor(ThemeColors.getColor(getContext(), valueColorId));
        value2View.setVisibility(VISIBLE);

    }

    //根据Bundle参数初始化布局
    public StockItem4(Context context, Bundle bundle) {
        super(context);
        // With a null Bundle every field keeps its Java default, so no text resources apply, the
        // color falls back to shhxj_color_level_one and the second value stays visible.
        if (bundle != null) {
            nameResId = bundle.getInt("name_id", 0);
            value1ResId = bundle.getInt("value1_id", 0);
            value2ResId = bundle.getInt("value2_id", 0);
            textColorResId = bundle.getInt("text_color_id", 0);
            bold = bundle.getBoolean("bold", false);
            value2Visibility = bundle.getInt("value2_visibility", 8);
            paddingLeft = bundle.getInt("padding", 0);
        }
        initViews();
    }

    public void setNameAndColor(String nameText, int nameColor) {
        nameView.setText(nameText);
        nameView.setTextColor(ThemeColors.getColor(getContext(), nameColor));
    }
}
