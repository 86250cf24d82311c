/*
 * A summary row built in code, not inflated. A name sits on the left, beside a vertical column
 * holding a value and a sub-value. The name and value start as the "- -" placeholder, and the
 * setters replace them later.
 */
package stock.ui.picker;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.StringUtils;
import app.layout.build.LinearLayoutBuilder;
import app.layout.build.TextViewBuilder;
import app.resources.ColorRes;

public class StockSummaryRow extends LinearLayout {
    public int nameResId;
    public String nameText;

    public TextView nameView;
    public TextView valueView;
    public TextView subValueView;

    public StockSummaryRow(Context context) {
        super(context);
        buildViews();
    }

    public final void buildViews() {
        LinearLayoutBuilder layoutBuilder = new LinearLayoutBuilder(getContext());
        layoutBuilder.withSizeAndMargins(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 16, 6, 16, 0);
        layoutBuilder.withOrientation(HORIZONTAL);
        LinearLayout layout = layoutBuilder.getLayout();
        TextViewBuilder nameBuilder = new TextViewBuilder(getContext());
        nameBuilder.withLinearSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameBuilder.withTextSize(14);
        nameBuilder.withTextColor(ColorRes.shhxj_color_level_three);
        nameBuilder.withText("- -");
        nameView = nameBuilder.getTextView();
        layout.addView(nameView);
        LinearLayoutBuilder vlayoutBuilder = new LinearLayoutBuilder(getContext());
        // Starts the value column 20 units after the name, using the same margin units as the
        // outer row.
        vlayoutBuilder.withSizeAndMargins(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 20, 0, 16, 0);
        vlayoutBuilder.withOrientation(VERTICAL);
        LinearLayout vlayout = vlayoutBuilder.getLayout();
        TextViewBuilder valueBuilder = new TextViewBuilder(getContext());
        valueBuilder.withLinearSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        valueBuilder.withTextSize(14);
        valueBuilder.withTextColor(ColorRes.shhxj_color_level_one);
        valueBuilder.withText("- -");
        valueView = valueBuilder.getTextView();
        TextViewBuilder subValueBuilder = new TextViewBuilder(getContext());
        subValueBuilder.withLinearSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subValueBuilder.withTextSize(14);
        subValueBuilder.withTextColor(ColorRes.shhxj_color_level_three);
        subValueView = subValueBuilder.getTextView();
        vlayout.addView(valueView);
        vlayout.addView(subValueView);
        layout.addView(vlayout);
        addView(layout);

        // This runs in the constructor, before any caller can set nameText or nameResId. Both
        // steps therefore only act when run again after those fields are set.
        fitNameWidth();

        if (nameResId > 0) {
            nameView.setText(nameResId);
        }
    }


    /**
     * 名字宽度自适应
     */
    public void fitNameWidth() {
        // Measures nameText in the name view's own paint and fixes the layout width to that pixel
        // width. A measured width of 0 leaves the width unchanged.
        if (nameView != null && !TextUtils.isEmpty(nameText)) {
            TextPaint paint = nameView.getPaint();
            int width = (int) paint.measureText(nameText);
            if (width != 0) {
                nameView.getLayoutParams().width = width;
            }
        }
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setNameWidth(int width) {
        nameView.setWidth(width);
    }

    public void setSubValue(String sub) {
        // A null or blank sub-value keeps the earlier text.
        if (!StringUtils.isBlank(sub)) {
            subValueView.setText(sub);
        }
    }

    public void setValue(String value) {
        // A null or empty value shows the "- -" placeholder instead.
        if (TextUtils.isEmpty(value)) {
            value = "- -";
        }
        valueView.setText(value);
    }

}
