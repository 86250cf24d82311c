package app.layout.build;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.color.ThemeColors;
import app.common.util.TextFormat;

/**
 * Sizes and margins are in dp and text size in sp. Choose the LayoutParams variant that matches
 * the parent the view will join.
 */
public class TextViewBuilder {
    public TextView textView;

    public TextViewBuilder(Context context) {
        this.textView = new TextView(context);
    }

    public TextViewBuilder withLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // The params are used as given, without dp conversion.
        this.textView.setLayoutParams(layoutParams);
        return this;
    }

    public TextViewBuilder withLinearSize(int i2, int i3) {
        this.textView.setLayoutParams(new LinearLayout.LayoutParams(TextFormat.dpToPxInt(this.textView.getContext(), i2), TextFormat.dpToPxInt(this.textView.getContext(), i3)));
        return this;
    }

    public TextViewBuilder withConstraintSize(int i2, int i3) {
        this.textView.setLayoutParams(new ConstraintLayout.LayoutParams(TextFormat.dpToPxInt(this.textView.getContext(), i2), TextFormat.dpToPxInt(this.textView.getContext(), i3)));
        return this;
    }

    /**
     * Margins are left, top, right, bottom in dp. A later size call replaces these params and
     * loses the margins.
     */
    public TextViewBuilder withConstraintSizeAndMargins(int i2, int i3, int i4, int i5, int i6, int i7) {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(TextFormat.dpToPxInt(this.textView.getContext(), i2), TextFormat.dpToPxInt(this.textView.getContext(), i3));
        layoutParams.setMargins(TextFormat.dpToPxInt(this.textView.getContext(), i4), TextFormat.dpToPxInt(this.textView.getContext(), i5), TextFormat.dpToPxInt(this.textView.getContext(), i6), TextFormat.dpToPxInt(this.textView.getContext(), i7));
        this.textView.setLayoutParams(layoutParams);
        return this;
    }

    public TextViewBuilder withText(String str) {
        this.textView.setText(str);
        return this;
    }

    public TextViewBuilder withId(int i2) {
        this.textView.setId(i2);
        return this;
    }

    public TextViewBuilder withGravity(int i2) {
        this.textView.setGravity(i2);
        return this;
    }

    public TextViewBuilder withMaxLines(int i2) {
        this.textView.setMaxLines(i2);
        return this;
    }

    public TextViewBuilder withTextColor(int i2) {
        TextView textView = this.textView;
        // i2 is a resource id resolved through ThemeColors.getColor with the view's context, not a
        // color value.
        textView.setTextColor(ThemeColors.getColor(textView.getContext(), i2));
        return this;
    }

    public TextViewBuilder withTextSize(int i2) {
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size follows the user's font scale setting.
        this.textView.setTextSize(2, i2);
        return this;
    }

    public TextView getTextView() {
        return this.textView;
    }
}
