// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve:
// only the members this app calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Draws one bar per entry from the zero line (or the axis bottom) to its value. */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    @Override
    protected boolean isCentered() {
        return true;
    }

    /**
     * Unlike MPAndroidChart, where a renderer draws the bars and then their value labels, this one
     * method draws both: each entry's bar as a plain rectangle and, when values are on, its label
     * just above the bar.
     */
    @Override
    protected void drawValues(Canvas canvas) {
        Paint paint = mRenderer.getPaintRender();
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(mData.getValueTextSize() * getResources().getDisplayMetrics().density);
        int sets = Math.max(1, mData.getDataSetCount());
        float slot = slotWidth();
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            YAxis.AxisDependency dependency = set.getAxisDependency();
            float barWidth = slot * (1f - set.getBarSpacePercent() / 100f) / sets;
            float min = getAxisMin(dependency);
            float base = valueToPixel(Math.max(0f, min), dependency);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float centre = xIndexToPixel(e.getXIndex()) - slot * (1f - set.getBarSpacePercent() / 100f) / 2f + barWidth * (s + 0.5f);
                float top = valueToPixel(e.getVal(), dependency);
                paint.setColor(set.getColor(i));
                canvas.drawRect(centre - barWidth / 2f, Math.min(top, base), centre + barWidth / 2f, Math.max(top, base), paint);
                if (mData.isDrawValues() && set.isDrawValuesEnabled()) {
                    textPaint.setColor(mData.getValueTextColor() != null ? mData.getValueTextColor() : set.getValueTextColor(i));
                    com.github.mikephil.charting.formatter.ValueFormatter formatter =
                            set.getValueFormatter() != null ? set.getValueFormatter() : mData.getValueFormatter();
                    String text = formatter != null
                            ? formatter.getFormattedValue(e.getVal(), e, s, mViewPortHandler)
                            : String.valueOf(e.getVal());
                    canvas.drawText(text, centre, Math.min(top, base) - 4f, textPaint);
                }
            }
        }
    }
}
