/*
 * ChartPoint with an added fixed weight, which AxisScale.computeScaleWeighted reads instead of the
 * value.
 */
package chart.axis;

import org.jetbrains.annotations.NotNull;

public class WeightedPoint extends ChartPoint {
    public final float weight;

    public WeightedPoint(@NotNull String xAxis, float value, float weight) {
        super(xAxis, value);
        this.weight = weight;
    }

    public float getWeight() {
        return weight;
    }
}
