/*
 * Labeled chart point pairing an x-axis label with a float value; AxisScale.computeScale sizes the
 * axis from these values.
 */
package chart.axis;

import org.jetbrains.annotations.NotNull;

public class ChartPoint {
    @NotNull
    public String label;
    public float value;

    public ChartPoint(@NotNull String xAxis, float value) {
        this.label = xAxis;
        this.value = value;
    }

    @NotNull
    public String getLabel() {
        return label;
    }

    public float getValue() {
        return value;
    }
}
