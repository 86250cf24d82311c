/*
 * Compound row view that inflates stock_item_2 and exposes its name and value text views for
 * callers to fill. Only the two-argument constructor, used when the view comes from XML, reads the
 * StockItem attributes. It must store nameResId before initViews runs, because initViews applies
 * it right after inflation.
 */
package com.jd.jr.stock.market.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.base.module.resources.JsonResponses;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.color.ThemeColors;

public class StockItem2 extends RelativeLayout {

    public TextView nameView;
    public TextView valueView;
    public int nameResId;

    public StockItem2(Context context) {
        super(context);
        initViews();
    }

    public StockItem2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    public StockItem2(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, JsonResponses.StockItem);
        nameResId = ta.getResourceId(JsonResponses.StockItem_name, 0);
        ta.getColor(JsonResponses.StockItem_stockItemTtextColor, 0);
        ta.getDimension(JsonResponses.StockItem_textSize, 24);
        ta.recycle();
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), LayoutRes.stock_item_2, this);
        nameView = findViewById(ViewIds.name);
        valueView = findViewById(ViewIds.value);
        // nameResId stays 0 in the other two constructors, so the layout's own name text is left
        // in place there.
        if (nameResId > 0) {
            nameView.setText(nameResId);
        }
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    /**
     * valueColorId is a color resource id, resolved against the current theme through ThemeColors
     * rather than used as a raw color.
     */
    public void setValueAndColor(String value, int valueColorId) {
        valueView.setText(value);
        valueView.setTextColor(ThemeColors.getColor(getContext(), valueColorId));
    }

    /**
     * Same resolution as setValueAndColor, applied to the name view.
     */
    public void setNameAndColor(String name,int nameColorId)
    {
        nameView.setText(name);
        nameView.setTextColor(ThemeColors.getColor(getContext(),nameColorId));
    }
}
