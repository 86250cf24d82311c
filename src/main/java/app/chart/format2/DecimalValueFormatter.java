/*
 * Renders chart values as fixed-point text with String.format, using two decimals by default or as
 * many as the caller requests.
 */
package app.chart.format2;

import com.jd.jr.stock.kchart.inter.format.IValueFormatter;

/**
 * 值格式化
 */
public class DecimalValueFormatter implements IValueFormatter {
    @Override
    public String format(float value) {
        return String.format("%.2f", value);
    }

    @Override
    public String format(float value, int decimalDigitCount) {
        return String.format("%." + decimalDigitCount + "f", value);
    }
}
