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
     * weight is a LinearLayout weight and only acts in a LinearLayout parent. A zero dp size along
     * that parent's orientation lets the weight decide that dimension.
     */
    public ViewBuilder withWeightedSize(int widthDp, int heightDp, float weight) {
        int widthPx = TextFormat.dpToPxInt(this.view.getContext(), widthDp);
        int heightPx = TextFormat.dpToPxInt(this.view.getContext(), heightDp);
        this.view.setLayoutParams(new LinearLayout.LayoutParams(widthPx, heightPx, weight));
        return this;
    }

    public View getView() {
        return this.view;
    }
}
