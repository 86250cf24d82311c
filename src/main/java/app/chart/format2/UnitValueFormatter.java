/*
 * Renders chart values as short text with 万 or 亿 units. The one-argument form prints the float
 * without grouping and hands that text to NumberUtils.formatWithUnit. The two-argument form builds
 * a DecimalFormat pattern and divides by 10^4 or 10^8 itself.
 */
package app.chart.format2;

import app.chart.util.NumberUtils;

import com.jd.jr.stock.kchart.inter.format.IValueFormatter;

/**
 * 值格式化
 */
public class UnitValueFormatter implements IValueFormatter {
    @Override
    public String format(float value) {

        // Grouping is off, so the text has no separators for formatUnits' BigDecimal parse to
        // meet; NumberFormat keeps at most three fraction digits by default.
        String plain = NumberUtils.formatPlain(value);

        String result = NumberUtils.formatWithUnit(plain);

        return result;
    }

    @Override
    public String format(float value, int decimalDigitCount) {
        // The pattern always starts with 0.0, so at least one decimal is shown.
        if (decimalDigitCount < 1) {
            decimalDigitCount = 1;
        }

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.delete(0, stringBuilder.length());
        stringBuilder.append("0.0");
        if (decimalDigitCount > 1) {
            for (int index = 1; index < decimalDigitCount; index++) {
                stringBuilder.append("0");
            }
        }

        // Example with two digits: 123456789 gives pattern 0.00 and 1.23亿, and 12345 gives 1.23万.
        // Negative values never reach a unit branch.
        if (value >= 100000000) {
            return NumberUtils.formatWithPattern(value / 100000000, stringBuilder.toString()) + "亿";
        } else if (value >= 10000) {
            return NumberUtils.formatWithPattern(value / 10000, stringBuilder.toString()) + "万";
        } else {
            return NumberUtils.formatWithPattern(value, stringBuilder.toString());
        }
    }
}
