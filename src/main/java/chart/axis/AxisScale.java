/*
 * Derives an axis range that always contains zero, a tick step and a tick count from a list of
 * points, and formats axis values as short text with 万 and 亿 units. Each compute method overwrites
 * the four public fields and returns this, so callers read them after the call.
 */
package chart.axis;

import java.text.DecimalFormat;
import java.util.List;

public class AxisScale {
    public float maxValue = Float.MAX_VALUE;
    public float minValue = Float.MIN_VALUE;
    public float step = 1;
    public int count = 5;

    public AxisScale computeScale(List<ChartPoint> points) {
        if (points == null) {
            maxValue = 2;
            minValue = 0;
            step = 1;
            count = 2;
            return this;
        }
        int size = points.size();
        float maxV = -Float.MAX_VALUE;
        float minV = Float.MAX_VALUE;
        for (int i = 0; i < size; i++) {
            ChartPoint point = points.get(i);
            try {
                maxV = Math.max(maxV, Float.valueOf(point.getValue()));
                minV = Math.min(minV, Float.valueOf(point.getValue()));
            } catch (Exception e) {}
        }
        // The clamps keep zero in range; an empty list arrives as 0 and 0, which the next line
        // widens to 0..1, ending with step 1, maxValue 1 and count 2.
        maxV = maxV > 0 ? maxV : 0;
        minV = minV < 0 ? minV : 0;
        if (maxV == minV) maxV = 1;
        // Aims at four intervals: values 3 and 37 give 9.25, rounded to step 10, then maxValue
        // ceil(3.7) * 10 = 40 and count 5.
        float step = (maxV - minV) / 4;
        this.step = roundNiceValue(step);
        maxValue = maxV > 0 ? roundNiceValue(maxV / this.step) * this.step : 0;
        minValue = minV < 0 ? roundNiceValue(minV / this.step) * this.step : 0;
        count = ((int)((maxValue - minValue) / this.step)) + 1;
        return this;
    }

    public AxisScale computeScaleWeighted(List<WeightedPoint> points) {
        if (points == null) {
            maxValue = 2;
            minValue = 0;
            step = 1;
            count = 2;
            return this;
        }
        int size = points.size();
        float maxV = -Float.MAX_VALUE;
        float minV = Float.MAX_VALUE;
        for (int i = 0; i < size; i++) {
            WeightedPoint point = points.get(i);
            try {
                maxV = Math.max(maxV, Float.valueOf(point.getWeight()));
                minV = Math.min(minV, Float.valueOf(point.getWeight()));
            } catch (Exception e) {}
        }
        maxV = maxV > 0 ? maxV : 0;
        minV = minV < 0 ? minV : 0;
        if (maxV == minV) maxV = 1;
        float step = (maxV - minV) / 4;
        // Here the step and upper bound use plain ceil and the lower bound uses floor: weights up
        // to 2.5 give step ceil(0.625) = 1, maxValue 3, count 4.
        this.step = (float) Math.ceil(step);
        maxValue = maxV > 0 ? (float) Math.ceil(maxV / this.step) * this.step : 0;
        minValue = minV < 0 ? (float) Math.floor(minV / this.step) * this.step : 0;
        count = ((int)((maxValue - minValue) / this.step)) + 1;
        return this;
    }

    /**
     * Rounds the magnitude up to two leading digits once the text before the decimal point exceeds
     * two characters, a minus sign included: 1234.5 becomes 1300 and 9.25 becomes 10, while -123.4
     * becomes -200 against 130 for 123.4.
     */
    public final float roundNiceValue(double value) {
        boolean roundUp = value > 0;
        String valueS = String.valueOf(value);
        int decimalPointIndex = valueS.contains(".") ? valueS.indexOf(".") : valueS.length();
        double rawV = Math.abs(value);
        double roundedValue;
        if (decimalPointIndex > 2) {
            double t = Math.pow(10, decimalPointIndex - 2);
            roundedValue = ((float) Math.ceil(rawV / t)) * t;
        } else {
            roundedValue = (float) Math.ceil(rawV);
        }
        return (float) (roundUp ? roundedValue : -roundedValue);
    }

    /**
     * Five or more characters before the point give no decimals, three or four give one, fewer
     * give two: 123.456 prints 123.5 and 1.234 prints 1.23.
     */
    public final String formatDecimal(double value) {
        String valueS = String.valueOf(value);
        String s = valueS;
        if (valueS.contains(".")) {
            int idx = valueS.indexOf(".");
            if (idx > 4) {
                s = new DecimalFormat("###0").format(value);
            } else if (idx > 2){
                s = new DecimalFormat("##0.0").format(value);
            } else {
                s = new DecimalFormat("#0.00").format(value);
            }
        }
        return s;
    }

    public String formatLargeValue(float v) {
        boolean positive = v >= 0;
        double value = Math.abs(v);
        String formattedValue = "";
        // Above 10000 the magnitude is scaled to 万 or 亿 units before formatting, so 123456 becomes
        // 12.35万; the sign is prefixed last.
        if (value <= 10000) {
            formattedValue = formatDecimal(value);
        } else if (value > 10000 && value < 100000000) {
            formattedValue = formatDecimal(value / 10000) + "万";
        } else if (value >= 100000000) {
            formattedValue = formatDecimal(value / 100000000) + "亿";
        }
        formattedValue = positive ? formattedValue : "-" + formattedValue;
        return formattedValue;
    }
}
