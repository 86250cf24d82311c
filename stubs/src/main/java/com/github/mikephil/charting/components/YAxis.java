// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve:
// only the members this app calls, written from its callers.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/** A y axis on the left or right: its range, label count and label format. */
public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency mAxisDependency;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private boolean mStartAtZero = true;
    private boolean mShowOnlyMinMax;
    private float mSpaceTop = 10f;
    private float mSpaceBottom = 10f;
    private Float mCustomMin;
    private Float mCustomMax;
    private YAxisValueFormatter mValueFormatter;
    private YAxisLabelPosition mLabelPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public YAxis(AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setLabelCount(int count, boolean force) {
        // This only raises the count to at least 2, whereas MPAndroidChart also caps it at 25, so
        // a larger count is kept here.
        mLabelCount = Math.max(2, count);
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public void setStartAtZero(boolean enabled) {
        mStartAtZero = enabled;
    }

    public boolean isStartAtZeroEnabled() {
        return mStartAtZero;
    }

    public void setShowOnlyMinMax(boolean enabled) {
        mShowOnlyMinMax = enabled;
    }

    public boolean isShowOnlyMinMaxEnabled() {
        return mShowOnlyMinMax;
    }

    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public float getSpaceTop() {
        return mSpaceTop;
    }

    public void setSpaceBottom(float percent) {
        mSpaceBottom = percent;
    }

    public float getSpaceBottom() {
        return mSpaceBottom;
    }

    public void setAxisMinValue(float min) {
        mCustomMin = min;
    }

    public void setAxisMaxValue(float max) {
        mCustomMax = max;
    }

    public void resetAxisMinValue() {
        mCustomMin = null;
    }

    public void resetAxisMaxValue() {
        mCustomMax = null;
    }

    public Float getCustomMin() {
        return mCustomMin;
    }

    public Float getCustomMax() {
        return mCustomMax;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /**
     * This stays null until a formatter is set, whereas MPAndroidChart falls back to a default
     * formatter.
     */
    public YAxisValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setPosition(YAxisLabelPosition position) {
        mLabelPosition = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mLabelPosition;
    }

    /** The label for a value: the formatter's text, or the value with two decimals. */
    public String getFormattedLabel(float value) {
        return mValueFormatter != null ? mValueFormatter.getFormattedValue(value, this) : String.format("%.2f", value);
    }
}
