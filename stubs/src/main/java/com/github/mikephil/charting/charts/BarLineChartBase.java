// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve:
// only the members this app calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Charts with an x axis of indexed labels and a left and right y axis. Values map linearly into
 * the content rectangle: x index 0 at the left edge (or the first slot's centre for bars), the
 * axis minimum at the bottom and the maximum at the top.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected XAxis mXAxis;
    protected boolean mPinchZoomEnabled;
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mDrawGridBackground;
    protected boolean mDrawBorders;
    protected boolean mAutoScaleTransY;
    protected boolean mHighlightPerDragEnabled = true;
    // Created in init(), which the Chart constructor calls before these fields' initializers run.
    protected Paint mGridPaint;
    protected Paint mAxisLabelPaint;
    protected Paint mGridBackgroundPaint;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mXAxis = new XAxis();
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /**
     * Only stores the flag, as do setDragEnabled and setScaleEnabled. This stub has no drag or
     * pinch handling, so nothing reads these flags, unlike the library, where they turn those
     * gestures on.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setAutoScaleTransY(boolean enabled) {
        mAutoScaleTransY = enabled;
    }

    /**
     * Only stores the flag. The touch handling in Chart reacts to a release alone, unlike the
     * library, which moves the highlight while dragging.
     */
    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /** Lowest value shown on an axis: the custom minimum, zero, or the data minimum less the bottom space. */
    public float getAxisMin(YAxis.AxisDependency dependency) {
        YAxis axis = getAxis(dependency);
        float min = dataMin(dependency);
        float max = dataMax(dependency);
        if (axis.getCustomMin() != null) {
            return axis.getCustomMin();
        }
        float range = Math.abs(max - min);
        if (axis.isStartAtZeroEnabled() && min >= 0) {
            return 0f;
        }
        return min - (range == 0 ? 1f : range) * axis.getSpaceBottom() / 100f;
    }

    /** Highest value shown on an axis: the custom maximum or the data maximum plus the top space. */
    public float getAxisMax(YAxis.AxisDependency dependency) {
        YAxis axis = getAxis(dependency);
        if (axis.getCustomMax() != null) {
            return axis.getCustomMax();
        }
        float min = dataMin(dependency);
        float max = dataMax(dependency);
        float range = Math.abs(max - min);
        if (axis.isStartAtZeroEnabled() && max <= 0 && min < 0) {
            return 0f;
        }
        return max + (range == 0 ? 1f : range) * axis.getSpaceTop() / 100f;
    }

    public float getYChartMax() {
        return Math.max(getAxisMax(YAxis.AxisDependency.LEFT), getAxisMax(YAxis.AxisDependency.RIGHT));
    }

    public float getYChartMin() {
        return Math.min(getAxisMin(YAxis.AxisDependency.LEFT), getAxisMin(YAxis.AxisDependency.RIGHT));
    }

    private float dataMin(YAxis.AxisDependency dependency) {
        float min = Float.MAX_VALUE;
        if (mData != null) {
            for (IDataSet<? extends Entry> set : mData.getDataSets()) {
                if (set.getEntryCount() > 0 && set.getAxisDependency() == dependency) {
                    min = Math.min(min, set.getYMin());
                }
            }
        }
        return min == Float.MAX_VALUE ? (mData == null ? 0f : mData.getYMin()) : min;
    }

    private float dataMax(YAxis.AxisDependency dependency) {
        float max = -Float.MAX_VALUE;
        if (mData != null) {
            for (IDataSet<? extends Entry> set : mData.getDataSets()) {
                if (set.getEntryCount() > 0 && set.getAxisDependency() == dependency) {
                    max = Math.max(max, set.getYMax());
                }
            }
        }
        return max == -Float.MAX_VALUE ? (mData == null ? 0f : mData.getYMax()) : max;
    }

    /** Width of one x slot. Bars centre in their slot; lines put index 0 on the left edge. */
    protected float slotWidth() {
        int count = mData == null ? 1 : Math.max(1, mData.getXValCount());
        return isCentered() ? mViewPortHandler.contentWidth() / count : mViewPortHandler.contentWidth() / Math.max(1, count - 1);
    }

    /** Whether x values sit in the centre of their slot (bars) rather than on grid lines (lines). */
    protected abstract boolean isCentered();

    public float xIndexToPixel(float xIndex) {
        return mViewPortHandler.contentLeft() + (isCentered() ? (xIndex + 0.5f) : xIndex) * slotWidth();
    }

    public float valueToPixel(float value, YAxis.AxisDependency dependency) {
        float min = getAxisMin(dependency);
        float max = getAxisMax(dependency);
        float range = max - min == 0 ? 1f : max - min;
        return mViewPortHandler.contentBottom() - (value - min) / range * mViewPortHandler.contentHeight() * mAnimator.getPhaseY();
    }

    /** Where on screen an entry lies, against the given axis. */
    public android.graphics.PointF getPosition(Entry e, YAxis.AxisDependency axis) {
        if (e == null) {
            return null;
        }
        return new android.graphics.PointF(xIndexToPixel(e.getXIndex()), valueToPixel(e.getVal(), axis));
    }

    @Override
    public float[] getMarkerPosition(Entry e, Highlight highlight) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        YAxis.AxisDependency dependency = set == null ? YAxis.AxisDependency.LEFT : set.getAxisDependency();
        return new float[]{xIndexToPixel(e.getXIndex()), valueToPixel(e.getVal(), dependency)};
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getXValCount() == 0) {
            return null;
        }
        float slot = slotWidth();
        int xIndex = Math.round((x - mViewPortHandler.contentLeft()) / slot - (isCentered() ? 0.5f : 0f));
        xIndex = Math.max(0, Math.min(mData.getXValCount() - 1, xIndex));
        // The data set whose value at that index lies closest to the touch wins.
        int best = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            Entry e = set.getEntryForXIndex(xIndex);
            if (e == null || !set.isHighlightEnabled()) {
                continue;
            }
            float distance = Math.abs(valueToPixel(e.getVal(), set.getAxisDependency()) - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best < 0 ? null : new Highlight(xIndex, best);
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        drawYAxis(canvas, mAxisLeft);
        drawYAxis(canvas, mAxisRight);
        drawXAxis(canvas);
        drawValues(canvas);
        drawLimitLines(canvas, mAxisLeft);
        drawLimitLines(canvas, mAxisRight);
        if (mDrawBorders) {
            mGridPaint.setStyle(Paint.Style.STROKE);
            mGridPaint.setColor(Color.GRAY);
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridPaint);
        }
    }

    /** Draws the lines, bars or other values of the data sets. */
    protected abstract void drawValues(Canvas canvas);

    protected void drawYAxis(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) {
            return;
        }
        float min = getAxisMin(axis.getAxisDependency());
        float max = getAxisMax(axis.getAxisDependency());
        int count = axis.isShowOnlyMinMaxEnabled() ? 2 : axis.getLabelCount();
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        mAxisLabelPaint.setTextSize(axis.getTextSize() * getResources().getDisplayMetrics().density);
        mAxisLabelPaint.setColor(axis.getTextColor());
        mAxisLabelPaint.setTextAlign(left ? Paint.Align.LEFT : Paint.Align.RIGHT);
        for (int i = 0; i < count; i++) {
            float value = min + (max - min) * i / (count - 1);
            float y = valueToPixel(value, axis.getAxisDependency());
            if (axis.isDrawGridLinesEnabled()) {
                mGridPaint.setColor(axis.getGridColor());
                mGridPaint.setStrokeWidth(axis.getGridLineWidth());
                canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                float x = left ? mViewPortHandler.contentLeft() + 2f : mViewPortHandler.contentRight() - 2f;
                canvas.drawText(axis.getFormattedLabel(value), x, y - 2f, mAxisLabelPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mGridPaint.setColor(axis.getAxisLineColor());
            mGridPaint.setStrokeWidth(axis.getAxisLineWidth());
            float x = left ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
            canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
        }
    }

    protected void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled() || mData == null) {
            return;
        }
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
        float axisY = top ? mViewPortHandler.contentTop() : mViewPortHandler.contentBottom();
        if (mXAxis.isDrawAxisLineEnabled()) {
            mGridPaint.setColor(mXAxis.getAxisLineColor());
            mGridPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            canvas.drawLine(mViewPortHandler.contentLeft(), axisY, mViewPortHandler.contentRight(), axisY, mGridPaint);
        }
        int count = mData.getXValCount();
        // With no skip set, this stub skips a sixth of the label count. For example, 12 labels
        // give a skip of 2, so indices 0, 3, 6 and 9 are shown. The library instead derives the
        // skip from measured label widths.
        int skip = mXAxis.getLabelsToSkip() < 0 ? Math.max(0, count / 6) : mXAxis.getLabelsToSkip();
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize() * getResources().getDisplayMetrics().density);
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i += skip + 1) {
            float x = xIndexToPixel(i);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mGridPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                String label = mData.getXVals().get(i);
                if (mXAxis.getValueFormatter() != null) {
                    label = mXAxis.getValueFormatter().getXValue(label, i, mViewPortHandler);
                }
                float y = top ? axisY - 4f : axisY + mAxisLabelPaint.getTextSize();
                canvas.drawText(label == null ? "" : label, x, y, mAxisLabelPaint);
            }
        }
    }

    protected void drawLimitLines(Canvas canvas, YAxis axis) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (LimitLine line : axis.getLimitLines()) {
            float y = valueToPixel(line.getLimit(), axis.getAxisDependency());
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth());
            canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, paint);
            if (line.getLabel() != null && line.getLabel().length() > 0) {
                paint.setColor(line.getTextColor());
                paint.setTextSize(line.getTextSize() * getResources().getDisplayMetrics().density);
                canvas.drawText(line.getLabel(), mViewPortHandler.contentLeft() + 4f, y - 4f, paint);
            }
        }
    }
}
