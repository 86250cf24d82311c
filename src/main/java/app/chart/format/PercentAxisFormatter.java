package app.chart.format;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import app.common.util.TextFormat;

public class PercentAxisFormatter implements YAxisValueFormatter {


    /**
     * Called when a value from an axis is to be formatted
     * before being drawn. For performance reasons, avoid excessive calculations
     * and memory allocations inside this method.
     *
     * @param value the value to be formatted
     * @param yAxis the YAxis being formatted.
     */
    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        // -0.0f compares equal to 0, so this stores +0 and avoids printing "-0.00%".
        if (value == 0) {
            value = 0;
        }
        // Two decimals plus a percent sign, e.g. 5 gives "5.00%".
        return TextFormat.formatFloat(value, "0.00") + "%";
    }
}
