/*
 * Horizontal strip of three equal-width cells, each a label followed by a right-aligned,
 * single-line value. The three list setters fill cells in order and leave cells with no list entry
 * unchanged. setValues shrinks a value to 10sp when its label plus value, measured with a 12dp
 * paint, is wider than three quarters of the first cell. That limit is a static shared by every
 * instance and is fixed by whichever instance is first measured after layout.
 */
package detail.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.TextFormat;
import app.resources.ColorRes;
import app.color.ThemeColors;

import java.util.List;

/**
 * 分3行以内显示用
 */
public class MultiLineQuoteView extends LinearLayout {
    public TextView firstLabel, firstValue, secondLabel, secondValue, thirdLabel, thirdValue;
    public LinearLayout firstRow, secondRow, thirdRow;
    /**
     * Used only for measuring text in setValues, never drawn with.
     */
    public Paint textPaint;
    /**
     * Static, so once one instance sets it, all later instances use that width even if their cells
     * differ.
     */
    public static int valueMaxWidth = 0;

    public MultiLineQuoteView(Context context) {
        super(context);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 12dp is converted to pixels and truncated to an int; measurement assumes this size, not
        // the 12sp set on the views.
        int defaultTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                12, getResources().getDisplayMetrics());
        textPaint.setTextSize(defaultTextSize);
        initViews();
    }

    public final void initViews() {
        setOrientation(LinearLayout.HORIZONTAL);
        // Left padding is 0; the right inset of 10dp and the 1dp top and bottom insets apply to
        // the whole strip.
        setPadding(0, TextFormat.dpToPxFloat(getContext(), 1), TextFormat.dpToPxInt(getContext(), 10), TextFormat.dpToPxFloat(getContext(), 1));

        int height = TextFormat.dpToPxFloat(getContext(), 17);
        int paddingLeft = TextFormat.dpToPxFloat(getContext(), 10);
        int paddingTop = TextFormat.dpToPxFloat(getContext(), 3);
        // 主数据控件
        firstRow = new LinearLayout(getContext());
        // Zero width with weight 1 makes the three rows split the strip's width equally.
        firstRow.setLayoutParams(new LayoutParams(0, height, 1));
        firstRow.setOrientation(LinearLayout.HORIZONTAL);
        firstRow.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        firstRow.setPadding(paddingLeft, paddingTop, 0, 0);

        firstLabel = new TextView(getContext());
        firstLabel.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        firstLabel.setTextColor(ThemeColors.getColor(getContext(), ColorRes.shhxj_color_level_three));
        firstLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        firstValue = new TextView(getContext());
        // Weight 1 lets the value take the rest of the row after the wrap-content label.
        firstValue.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, height, 1));
        firstValue.setTextColor(ThemeColors.getColor(getContext(), ColorRes.shhxj_color_level_one));
        firstValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        firstValue.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        firstValue.setLines(1);

        firstRow.addView(firstLabel);
        firstRow.addView(firstValue);
        addView(firstRow);

        // 第二行数据

        secondRow = new LinearLayout(getContext());
        secondRow.setLayoutParams(new LayoutParams(0, height, 1));
        secondRow.setOrientation(LinearLayout.HORIZONTAL);
        secondRow.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        secondRow.setPadding(paddingLeft, paddingTop, 0, 0);

        secondLabel = new TextView(getContext());
        secondLabel.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        secondLabel.setTextColor(ThemeColors.getColor(getContext(), ColorRes.shhxj_color_level_three));
        secondLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        secondValue = new TextView(getContext());
        secondValue.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, height, 1));
        secondValue.setTextColor(ThemeColors.getColor(getContext(), ColorRes.shhxj_color_level_one));
        secondValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        secondValue.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        secondValue.setLines(1);

        secondRow.addView(secondLabel);
        secondRow.addView(secondValue);
        addView(secondRow);

        // 第三行

        thirdRow = new LinearLayout(getContext());
        thirdRow.setLayoutParams(new LayoutParams(0, height, 1));
        thirdRow.setOrientation(LinearLayout.HORIZONTAL);
        thirdRow.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        thirdRow.setPadding(paddingLeft, paddingTop, 0, 0);

        thirdLabel = new TextView(getContext());
        thirdLabel.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        thirdLabel.setTextColor(ThemeColors.getColor(getContext(), ColorRes.shhxj_color_level_three));
        thirdLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        thirdValue = new TextView(getContext());
        thirdValue.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, height, 1));
        thirdValue.setTextColor(ThemeColors.getColor(getContext(), ColorRes.shhxj_color_level_one));
        thirdValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        thirdValue.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        thirdValue.setLines(1);

        thirdRow.addView(thirdLabel);
        thirdRow.addView(thirdValue);
        addView(thirdRow);

    }

    /**
     * Labels should be set first, because the width check measures the current label text together
     * with the value; values beyond the third are ignored.
     */
    public void setValues(List<String> values) {
        if (values == null || values.isEmpty()) {
            return;
        }
        // getWidth is 0 before layout, and valueMaxWidth then stays 0, so no width check is made and
        // values keep 12sp. Integer division comes first: width 401 gives 401/4*3 = 300.
        if (valueMaxWidth == 0 && firstRow.getWidth() != 0) {
            if (valueMaxWidth != firstRow.getWidth()) {
                valueMaxWidth = firstRow.getWidth() / 4 * 3;
            }
        }

        firstValue.setText(values.get(0));
        // The size drops to 10sp when too wide. A later shorter value restores 12sp.
        if (valueMaxWidth != 0 && textPaint.measureText(firstLabel.getText() + values.get(0)) > valueMaxWidth) {
            firstValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else {
            firstValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
        // With only one value, the second and third cells keep their earlier text and size.
        if (values.size() > 1) {
            secondValue.setText(values.get(1));
            if (valueMaxWidth != 0 && textPaint.measureText(secondLabel.getText() + values.get(1)) > valueMaxWidth) {
                secondValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            } else {
                secondValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        }
        if (values.size() > 2) {
            thirdValue.setText(values.get(2));
            if (valueMaxWidth != 0 && textPaint.measureText(thirdLabel.getText() + values.get(2)) > valueMaxWidth) {
                thirdValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            } else {
                thirdValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        }
    }

    /**
     * A colour of 0 leaves that value's current colour in place; entries beyond the third are
     * ignored.
     */
    public void setLineColor(List<Integer> colors) {
        if (colors == null || colors.isEmpty()) {
            return;
        }
        if (colors.get(0) != 0) {
            firstValue.setTextColor(colors.get(0));
        }
        if (colors.size() > 1) {
            if (colors.get(1) != 0) {
                secondValue.setTextColor(colors.get(1));
            }
        }
        if (colors.size() > 2) {
            if (colors.get(2) != 0) {
                thirdValue.setTextColor(colors.get(2));
            }
        }
    }

    /**
     * Only the first three labels are used; missing entries leave the existing label text.
     */
    public void setLabels(List<String> labels) {
        if (labels == null || labels.isEmpty()) {
            return;
        }
        firstLabel.setText(labels.get(0));
        if (labels.size() > 1) {
            secondLabel.setText(labels.get(1));
        }
        if (labels.size() > 2) {
            thirdLabel.setText(labels.get(2));
        }
    }


}
