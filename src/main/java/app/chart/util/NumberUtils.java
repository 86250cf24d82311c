/*
 * String and number helpers for chart labels. They parse floats leniently, scale large numbers
 * into 万 and 亿 units with BigDecimal, pick decimal places from the integer part's length, extract
 * the day from a dashed date, and format with DecimalFormat under HALF_UP rounding.
 */
package app.chart.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberUtils {

    /**
     * Empty input, null, the text "null" and unparsable text all give 0; whitespace is trimmed
     * before parsing.
     */
    public static float parseFloatOrZero(String value) {
        if (!TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value)) {
            try {
                return Float.parseFloat(value.trim());
            } catch (NumberFormatException e) {
                return 0f;
            }
        }
        return 0f;
    }

    public static String formatWithUnit(String str) {
        return formatUnits(str, true);
    }


    /**
     * Scales the same way but drops the unit, so 12345 gives 1.23 alone.
     */
    public static String formatWithoutUnit(String str) {
        return formatUnits(str, false);
    }

    /**
     * Takes the text after the last dash and appends 日, so x-07 gives 07日; input with no dash,
     * null or empty input gives --.
     */
    public static String getDayPart(String date) {
        String str = "";
        if (date != null && !date.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder(date);
            if (stringBuilder.toString().contains("-")) {
                int index = stringBuilder.lastIndexOf("-");
                stringBuilder.append("日");
                str = stringBuilder.substring(index + 1, stringBuilder.length());
            } else {
                str = "--";
            }
        } else {
            str = "--";
        }

        return str;
    }

    /**
     * Lengths 5 to 11 give 1 decimal when length % 4 is 3, 0 when it is 0, and 2 otherwise; any
     * other length gives 0. Example: 12345 (length 5) in 万 keeps 2 decimals as 1.23, and 1234567
     * (length 7) keeps 1 as 123.5.
     */
    public static int getDecimalPlaces(String str) {
        int length = str.length();
        if (length < 12 && str.length() > 4) {
            if (str.length() % 4 == 3) {
                //小数点后一位
                return 1;
            } else if (str.length() % 4 == 0) {
                //小数点后零位
                return 0;
            } else {
                //小数点后两位
                return 2;
            }


        } else {
            return 0;
        }
    }

    /**
     * Scans from the end. An empty string counts as all digits, and a minus sign fails.
     */
    public static boolean isAllDigits(String str) {
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * HALF_UP replaces DecimalFormat's default HALF_EVEN, so 0.125 with pattern 0.00 gives 0.13.
     */
    public static String formatWithPattern(float value, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    public static String formatUnits(String str, boolean isUnits) {
        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        // Text that BigDecimal cannot parse throws NumberFormatException here, before the try
        // block.
        BigDecimal value = new BigDecimal(str);
        String plainString = value.toPlainString();

        String integerPart = plainString;

        //带有小数点
        if (plainString.contains(".")) {
            int index = plainString.indexOf(".");
            //包含小数点的数字
            //整数部分
            integerPart = plainString.substring(0, index);
        }

        String res;
        String unit = "";
        try {
            StringBuilder sb = new StringBuilder();
            // A negative number's integer part holds a minus sign, so negative values return 0
            // here.
            if (!isAllDigits(integerPart)) {
                //如果没有数字，返回默认值0
                return "0";
            } else {
                BigDecimal one = new BigDecimal("1");
                BigDecimal tenThousand = new BigDecimal("10000");
                BigDecimal hundredMillion = new BigDecimal("100000000");
                BigDecimal trillion = new BigDecimal("1000000000000");
                // 小于1w
                if (value.compareTo(tenThousand) == -1) {
                    // Below 10000 the integer part has at most four digits, so getDecimalPlaces
                    // gives 0 and the value is rounded whole; for example, 12.5 gives 13.
                    res = value.divide(one, getDecimalPlaces(integerPart), BigDecimal.ROUND_HALF_UP).toString();
                    // 大于等于1w 小于1亿
                } else if ((value.compareTo(tenThousand) == 0 || value.compareTo(tenThousand) == 1) && value.compareTo(hundredMillion) == -1) {
                    res = value.divide(tenThousand, getDecimalPlaces(integerPart), BigDecimal.ROUND_HALF_UP).toString();
                    if (isUnits) {
                        unit = "万";
                    }
                    //大于等于1亿，小于1万亿
                } else if ((value.compareTo(hundredMillion) == 0 || value.compareTo(hundredMillion) == 1) && value.compareTo(trillion) == -1) {
                    // From 10^8 up to but not including 10^12, the decimals again come from the
                    // length of the original integer part.
                    res = value.divide(hundredMillion, getDecimalPlaces(integerPart), BigDecimal.ROUND_HALF_UP).toString();
                    if (isUnits) {
                        unit = "亿";
                    }
                } else {
                    // 10^12 and above stay in 亿 with no decimals, so 2 × 10^12 gives 20000亿.
                    res = value.divide(hundredMillion, 0, BigDecimal.ROUND_HALF_UP).toString();
                    if (isUnits) {
                        unit = "亿";
                    }

                }
                sb.append(res).append(unit);
            }

            if (sb.length() == 0) {
                return "0";
            }

            return sb.toString();
        } catch (Exception e) {
            // If any step inside the try fails, the plain digits are returned without a unit.
            e.printStackTrace();
            return plainString;
        }
    }


    public static String formatPlain(float value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        return nf.format(value);
    }
}
