// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve:
// only the members this app calls, written from its callers.
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

/** Holds the paint that legend labels are measured and drawn with. */
public class LegendRenderer {
    protected final Paint mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Paint getLabelPaint() {
        return mLegendLabelPaint;
    }
}
