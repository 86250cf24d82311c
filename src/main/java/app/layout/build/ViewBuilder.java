package app.layout.build;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.common.util.TextFormat;

public class ViewBuilder {
    public View view;

    public ViewBuilder(Context context) {
        this.view = new View(context);
    }

    /**
     * f2 is a LinearLayout weight and only acts in a LinearLayout parent. A zero dp size along
     * that parent's orientation lets the weight decide that dimension.
     */
    public ViewBuilder withWeightedSize(int i2, int i3, float f2) {
        int dpToPxInt = TextFormat.dpToPxInt(this.view.getContext(), i2);
        int dpToPxInt2 = TextFormat.dpToPxInt(this.view.getContext(), i3);
        this.view.setLayoutParams(new LinearLayout.LayoutParams(dpToPxInt, dpToPxInt2, f2));
        return this;
    }

    public View getView() {
        return this.view;
    }
}
