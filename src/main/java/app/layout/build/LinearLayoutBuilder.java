/*
 * Fluent builder that creates a LinearLayout and sets its size, margins, orientation and gravity,
 * converting dp values to pixels through TextFormat.dpToPxInt. getLayout returns the built view.
 */
package app.layout.build;

import android.content.Context;
import android.widget.LinearLayout;

import app.common.util.TextFormat;

public class LinearLayoutBuilder {
    public LinearLayout layout;

    public LinearLayoutBuilder(Context context) {
        this.layout = new LinearLayout(context);
    }

    /**
     * Both size methods set LinearLayout.LayoutParams, which suit a LinearLayout parent. Each call
     * replaces the previous params, so calling withSize after withSizeAndMargins drops the
     * margins.
     */
    public LinearLayoutBuilder withSize(int widthDp, int heightDp) {
        this.layout.setLayoutParams(new LinearLayout.LayoutParams(TextFormat.dpToPxInt(this.layout.getContext(), widthDp), TextFormat.dpToPxInt(this.layout.getContext(), heightDp)));
        return this;
    }

    /**
     * Takes LinearLayout.HORIZONTAL or LinearLayout.VERTICAL.
     */
    public LinearLayoutBuilder withOrientation(int orientation) {
        this.layout.setOrientation(orientation);
        return this;
    }

    public LinearLayoutBuilder withSizeAndMargins(int widthDp, int heightDp, int leftMarginDp, int topMarginDp, int rightMarginDp, int bottomMarginDp) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(TextFormat.dpToPxInt(this.layout.getContext(), widthDp), TextFormat.dpToPxInt(this.layout.getContext(), heightDp));
        layoutParams.setMargins(TextFormat.dpToPxInt(this.layout.getContext(), leftMarginDp), TextFormat.dpToPxInt(this.layout.getContext(), topMarginDp), TextFormat.dpToPxInt(this.layout.getContext(), rightMarginDp), TextFormat.dpToPxInt(this.layout.getContext(), bottomMarginDp));
        this.layout.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Sets how children are placed inside this layout, not where the layout sits in its parent.
     */
    public LinearLayoutBuilder withGravity(int gravity) {
        this.layout.setGravity(gravity);
        return this;
    }

    public LinearLayout getLayout() {
        return this.layout;
    }
}
