/*
 * Fluent builder that creates a TextView and sets its layout params, text, id, gravity, line
 * limit, color and size; getTextView returns it. Size and margin values are in dp and are
 * converted to pixels through TextFormat.dpToPxInt with the view's context. Every layout-param
 * method replaces the params, so the last one called wins, and the params type must match the
 * parent the view is added to.
 */
package app.layout.build;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.color.ThemeColors;
import app.common.util.TextFormat;

public class TextViewBuilder {
    public TextView textView;

    public TextViewBuilder(Context context) {
        this.textView = new TextView(context);
    }

    public TextViewBuilder withLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.textView.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Uses LinearLayout.LayoutParams, for a LinearLayout parent.
     */
    public TextViewBuilder withLinearSize(int widthDp, int heightDp) {
        this.textView.setLayoutParams(new LinearLayout.LayoutParams(TextFormat.dpToPxInt(this.textView.getContext(), widthDp), TextFormat.dpToPxInt(this.textView.getContext(), heightDp)));
        return this;
    }

    /**
     * Uses ConstraintLayout.LayoutParams, for a ConstraintLayout parent. The margins variant below
     * also sets margins in left, top, right, bottom order.
     */
    public TextViewBuilder withConstraintSize(int widthDp, int heightDp) {
        this.textView.setLayoutParams(new ConstraintLayout.LayoutParams(TextFormat.dpToPxInt(this.textView.getContext(), widthDp), TextFormat.dpToPxInt(this.textView.getContext(), heightDp)));
        return this;
    }

    public TextViewBuilder withConstraintSizeAndMargins(int widthDp, int heightDp, int leftMarginDp, int topMarginDp, int rightMarginDp, int bottomMarginDp) {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(TextFormat.dpToPxInt(this.textView.getContext(), widthDp), TextFormat.dpToPxInt(this.textView.getContext(), heightDp));
        layoutParams.setMargins(TextFormat.dpToPxInt(this.textView.getContext(), leftMarginDp), TextFormat.dpToPxInt(this.textView.getContext(), topMarginDp), TextFormat.dpToPxInt(this.textView.getContext(), rightMarginDp), TextFormat.dpToPxInt(this.textView.getContext(), bottomMarginDp));
        this.textView.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Replaces any text set earlier.
     */
    public TextViewBuilder withText(String text) {
        this.textView.setText(text);
        return this;
    }

    /**
     * The view needs an id before ConstraintLayoutHelper's editor can connect it to other views.
     */
    public TextViewBuilder withId(int id) {
        this.textView.setId(id);
        return this;
    }

    /**
     * Positions the text inside the view's own bounds.
     */
    public TextViewBuilder withGravity(int gravity) {
        this.textView.setGravity(gravity);
        return this;
    }

    /**
     * Limits the view's height to this many lines of text.
     */
    public TextViewBuilder withMaxLines(int maxLines) {
        this.textView.setMaxLines(maxLines);
        return this;
    }

    public TextViewBuilder withTextColor(int colorRes) {
        TextView textView = this.textView;
        // colorRes is a resource id resolved through ThemeColors.getColor with the view's context,
        // not a color value.
        textView.setTextColor(ThemeColors.getColor(textView.getContext(), colorRes));
        return this;
    }

    public TextViewBuilder withTextSize(int sizeSp) {
        // COMPLEX_UNIT_SP makes the size follow the user's font scale setting.
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    public TextView getTextView() {
        return this.textView;
    }
}
