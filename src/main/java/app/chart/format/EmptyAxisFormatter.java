/*
 * Y-axis value formatter that returns an empty string for every value, so the axis draws no label
 * text.
 */
package app.chart.format;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * 空值格式化类
 */
public class EmptyAxisFormatter implements YAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return "";
    }
}
