package app.layout.build;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.util.TextFormat;

/**
 * Sizes and padding are given in dp and converted with dpToPxInt, using the layout's own context.
 */
public class ConstraintBuilder {
    public ConstraintLayout layout;

    public ConstraintBuilder(Context context) {
        this.layout = new ConstraintLayout(context);
    }

    /**
     * Each call creates new LayoutParams, replacing earlier ones. The layout stays unattached
     * until the caller adds getLayout() to a parent.
     */
    public ConstraintBuilder withSize(int i2, int i3) {
        this.layout.setLayoutParams(new ConstraintLayout.LayoutParams(TextFormat.dpToPxInt(this.layout.getContext(), i2), TextFormat.dpToPxInt(this.layout.getContext(), i3)));
        return this;
    }

    public ConstraintBuilder withId(int i2) {
        this.layout.setId(i2);
        return this;
    }

    /**
     * Padding order is left, top, right, bottom, each in dp.
     */
    public ConstraintBuilder withPadding(int i2, int i3, int i4, int i5) {
        ConstraintLayout constraintLayout = this.layout;
        constraintLayout.setPadding(TextFormat.dpToPxInt(constraintLayout.getContext(), i2), TextFormat.dpToPxInt(this.layout.getContext(), i3), TextFormat.dpToPxInt(this.layout.getContext(), i4), TextFormat.dpToPxInt(this.layout.getContext(), i5));
        return this;
    }

    public ConstraintLayout getLayout() {
        return this.layout;
    }
}
