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
     * These are LinearLayout.LayoutParams, for a LinearLayout parent. Calling this after
     * withSizeAndMargins replaces the params and drops the margins.
     */
    public LinearLayoutBuilder withSize(int i2, int i3) {
        this.layout.setLayoutParams(new LinearLayout.LayoutParams(TextFormat.dpToPxInt(this.layout.getContext(), i2), TextFormat.dpToPxInt(this.layout.getContext(), i3)));
        return this;
    }

    /**
     * Pass LinearLayout.HORIZONTAL or LinearLayout.VERTICAL.
     */
    public LinearLayoutBuilder withOrientation(int i2) {
        this.layout.setOrientation(i2);
        return this;
    }

    /**
     * Margins are in left, top, right, bottom order, each in dp.
     */
    public LinearLayoutBuilder withSizeAndMargins(int i2, int i3, int i4, int i5, int i6, int i7) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(TextFormat.dpToPxInt(this.layout.getContext(), i2), TextFormat.dpToPxInt(this.layout.getContext(), i3));
        layoutParams.setMargins(TextFormat.dpToPxInt(this.layout.getContext(), i4), TextFormat.dpToPxInt(this.layout.getContext(), i5), TextFormat.dpToPxInt(this.layout.getContext(), i6), TextFormat.dpToPxInt(this.layout.getContext(), i7));
        this.layout.setLayoutParams(layoutParams);
        return this;
    }

    public LinearLayoutBuilder withGravity(int i2) {
        this.layout.setGravity(i2);
        return this;
    }

    public LinearLayout getLayout() {
        return this.layout;
    }
}
