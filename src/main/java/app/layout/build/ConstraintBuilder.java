/*
 * Fluent builder that creates a ConstraintLayout and sets its id, size and padding, converting
 * each dp value to pixels through TextFormat.dpToPxInt with the layout's context. getLayout
 * returns the built instance.
 */
package app.layout.build;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.util.TextFormat;

public class ConstraintBuilder {
    public ConstraintLayout layout;

    public ConstraintBuilder(Context context) {
        this.layout = new ConstraintLayout(context);
    }

    /**
     * The params are ConstraintLayout.LayoutParams, so they suit a ConstraintLayout parent. A
     * later call replaces them.
     */
    public ConstraintBuilder withSize(int widthDp, int heightDp) {
        this.layout.setLayoutParams(new ConstraintLayout.LayoutParams(TextFormat.dpToPxInt(this.layout.getContext(), widthDp), TextFormat.dpToPxInt(this.layout.getContext(), heightDp)));
        return this;
    }

    public ConstraintBuilder withId(int id) {
        this.layout.setId(id);
        return this;
    }

    /**
     * The four values are in dp, in left, top, right, bottom order.
     */
    public ConstraintBuilder withPadding(int leftDp, int topDp, int rightDp, int bottomDp) {
        ConstraintLayout constraintLayout = this.layout;
        constraintLayout.setPadding(TextFormat.dpToPxInt(constraintLayout.getContext(), leftDp), TextFormat.dpToPxInt(this.layout.getContext(), topDp), TextFormat.dpToPxInt(this.layout.getContext(), rightDp), TextFormat.dpToPxInt(this.layout.getContext(), bottomDp));
        return this;
    }

    public ConstraintLayout getLayout() {
        return this.layout;
    }
}
