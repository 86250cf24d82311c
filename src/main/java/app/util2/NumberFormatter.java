/*
 * Rounds a double half-up to two decimals and renders it with exactly two digits after the point.
 */
package app.util2;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberFormatter {
    /**
     * 保留两位小数 且四舍五入
     * @param num 如 "0.1234456"
     * @return String类型的数值 如 "0.12"
     */
    public static String formatTwoDecimals(double num) {
        // valueOf uses the double's shortest string form, so 2.675 becomes "2.68" rather than the
        // 2.67 its binary value would give.
        BigDecimal bg = BigDecimal.valueOf(num);
        double res = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(res);
    }
}
