/*
 * A detail row that inflates a three-text layout, showing a name and two values. Resource ids for
 * the texts and the color can come from a Bundle, and the String setters override the texts later.
 */
package stock.ui.picker;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import app.resources.ColorRes;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.color.ThemeColors;

/**
 * 个股详情的条目
 */
public class StockItemView extends RelativeLayout {
    public int nameResId;
    public int value1ResId;
    public int value2ResId;

    public int textColorResId;

    public TextView nameView;
    public TextView value1View;
    public TextView value2View;

    /**
     * Missing keys read as 0 from getInt, which initViews treats as "no text" and "default color".
     */
    public StockItemView(Context context, Bundle params) {
        super(context);
        if (params != null) {
            nameResId = params.getInt("name_id");
            value1ResId = params.getInt("value1_id");
            value2ResId = params.getInt("value2_id");

            textColorResId = params.getInt("text_color_id");
        }
        // Must run after the Bundle is read, because initViews applies those ids.
        initViews();
    }

    public StockItemView(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), LayoutRes.stock_item_3, this);

        nameView = (TextView) this.findViewById(ViewIds.name);
        value1View = (TextView) this.findViewById(ViewIds.value1);
        value2View = (TextView) this.findViewById(ViewIds.value2);

        // A zero id keeps whatever text the layout already has.
        if (nameResId != 0) {
            nameView.setText(nameResId);
        }
        if (value1ResId != 0) {
            value1View.setText(value1ResId);
        }

        if (value2ResId != 0) {
            value2View.setText(value2ResId);
        }

        // With no color id given, all three texts use the level-one theme color.
        int colorResId = textColorResId;
        if (colorResId == 0) {
            colorResId = ColorRes.shhxj_color_level_one;
        }

        @ColorInt int textColor = ThemeColors.getColor(getContext(), colorResId);
        nameView.setTextColor(textColor);
        value1View.setTextColor(textColor);
        value2View.setTextColor(textColor);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setValue1(String value1) {
        value1View.setText(value1);
    }

    /**
     * Takes a View visibility constant such as View.GONE, which removes the value from the layout.
     */
    public void setValue1Visibility(int visibility) {
        value1View.setVisibility(visibility);
    }

    public void setValue2(String value2) {
        value2View.setText(value2);
    }

    public void setValue2Visibility(int visibility) {
        value2View.setVisibility(visibility);
    }
}
