/*
 * Turns server strings and numbers into display text for quote screens. Parsing goes through
 * clean, which strips spaces, thousands commas and percent signs. It then goes through
 * parseDoubleSafe, whose 0 on blank or bad input is the fallback of the int, long and float
 * parsers. Most fixed-decimal, percent and 万/亿 text is built by fixed, which rounds half up on the
 * decimal text of a double; the pattern methods use DecimalFormat and its half-even rounding
 * instead. Date text uses a new SimpleDateFormat in the China locale on each call, and the
 * relative-time methods compare calendar days and years in the default time zone.
 */
package app.common.util;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Number, percent, date and size formatting shared by the quote screens: safe parsing of the
 * strings the servers send (blank or bad input gives 0), fixed-decimal and percent text with an
 * optional "+" sign, dp to px, and relative times.
 */
public final class TextFormat {

    /**
     * Lengths in milliseconds; the L suffix makes the products long, so DAY is 86,400,000.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to index 0.
     */
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Every member is static; no instance is made.
     */
    private TextFormat() {
    }

    // ---- dp / px ----

    public static int dpToPxInt(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 2.625 is 7.875, which
        // gives 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPxInt(Context context, int dp) {
        return dpToPxInt(context, (float) dp);
    }

    public static int dpToPxFloat(Context context, float dp) {
        // Casts without the 0.5, so the fraction is dropped: 3 dp at density 2.625 gives 7 here,
        // where dpToPxInt gives 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPxFloat(Context context, int dp) {
        return dpToPxFloat(context, (float) dp);
    }

    // ---- parsing ----

    private static String clean(String value) {
        if (value == null) {
            return "";
        }
        // Removes surrounding spaces, every comma and every percent sign, so "1,234.5%" becomes
        // "1234.5"; null becomes "", which both Integer.parseInt and Double.parseDouble reject.
        return value.trim().replace(",", "").replace("%", "");
    }

    public static int parseIntSafe(String value) {
        try {
            return Integer.parseInt(clean(value));
        } catch (Exception e) {
            // Text with a decimal part fails the int parse and is parsed as a double and cast:
            // "12.9" gives 12, and a value past the int range is clamped by the cast to
            // Integer.MAX_VALUE or MIN_VALUE.
            return (int) parseDoubleSafe(value);
        }
    }

    public static long parseLongSafe(String value) {
        try {
            return Long.parseLong(clean(value));
        } catch (Exception e) {
            // Same fallback as parseIntSafe, with the cast clamping to the long range.
            return (long) parseDoubleSafe(value);
        }
    }

    public static float parseFloatSafe(String value) {
        return (float) parseDoubleSafe(value);
    }

    public static double parseDoubleSafe(String value) {
        try {
            double d = Double.parseDouble(clean(value));
            // Double.parseDouble accepts "NaN", which is mapped to 0 here; "Infinity" is passed
            // through as it is.
            return Double.isNaN(d) ? 0 : d;
        } catch (Exception e) {
            return 0;
        }
    }

    public static float parseFloat(String value) {
        return parseFloatSafe(value);
    }

    public static boolean isNumber(String value) {
        try {
            // Accepts whatever Double.parseDouble takes after clean, such as "1e3" or "1,000", and
            // also "NaN".
            Double.parseDouble(clean(value));
            return !TextUtils.isEmpty(clean(value));
        } catch (Exception e) {
            return false;
        }
    }

    // ---- numbers ----

    private static String pattern(int digits) {
        StringBuilder sb = new StringBuilder("0");
        if (digits > 0) {
            sb.append('.');
            for (int i = 0; i < digits; i++) {
                sb.append('0');
            }
        }
        return sb.toString();
    }

    private static String fixed(double value, int digits, boolean sign) {
        // The double is rounded from its shortest decimal text rather than its exact binary value,
        // so 2.675 with 2 digits gives "2.68". A negative digits count is taken as 0, and
        // toPlainString keeps a value such as 1.0E10 out of exponent form.
        String text = new BigDecimal(Double.toString(value)).setScale(Math.max(digits, 0), RoundingMode.HALF_UP).toPlainString();
        // Drops a leading minus when the rounded text equals zero, so zero never reads "-0.00".
        if (text.startsWith("-") && new BigDecimal(text).signum() == 0) {
            text = text.substring(1);
        }
        // The "+" also depends on the rounded text: 0.004 with 2 digits gives "0.00", not "+0.00".
        if (sign && value > 0 && new BigDecimal(text).signum() > 0) {
            text = "+" + text;
        }
        return text;
    }

    public static float round(float value, int digits) {
        // Float.toString keeps the decimal the float prints as, so 1.005f with 2 digits rounds
        // half up to 1.01 before floatValue picks the nearest float.
        return new BigDecimal(Float.toString(value)).setScale(digits, RoundingMode.HALF_UP).floatValue();
    }

    public static float roundToFloat(double value, int digits) {
        // Same rounding as round, on the shortest decimal text of a double.
        return new BigDecimal(Double.toString(value)).setScale(digits, RoundingMode.HALF_UP).floatValue();
    }

    public static float roundToFloat(String value, int digits) {
        return roundToFloat(parseDoubleSafe(value), digits);
    }

    public static String format(double value, String pattern) {
        // DecimalFormat rounds half even and uses the default locale's symbols, so 0.125 with
        // "0.00" gives "0.12" here while fixed gives "0.13".
        return new DecimalFormat(pattern).format(value);
    }

    public static String formatFloat(double value, String pattern) {
        return format(value, pattern);
    }

    public static String formatRange(double value, String pattern) {
        return format(value, pattern);
    }

    /** Formats value with pattern; a blank or non-numeric string gives pattern back as it is. */
    public static String formatDouble(String value, String defaultText) {
        if (!isNumber(value)) {
            return defaultText;
        }
        // A numeric string is shown through formatWithUnit with two decimals, and defaultText is
        // not used: "123456" gives "12.35万".
        return formatWithUnit(parseDoubleSafe(value), "0.00");
    }

    public static String formatDouble(double value, String pattern) {
        return format(value, pattern);
    }

    public static String formatPrice(double price, int digits, String pattern) {
        // A negative digits count selects the DecimalFormat pattern instead of fixed rounding.
        if (digits < 0) {
            return format(price, pattern);
        }
        return fixed(price, digits, false);
    }

    public static String formatFixed(double value, int digits) {
        return fixed(value, digits, false);
    }

    public static String formatFixed(String value, int digits) {
        return fixed(parseDoubleSafe(value), digits, false);
    }

    public static String formatStringFixed(String value, int digits) {
        return formatFixed(value, digits);
    }

    public static String formatRoundedWith(double value, int digits, String defaultText) {
        // NaN and infinite values would make the BigDecimal in fixed throw, so they give
        // defaultText instead.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return defaultText;
        }
        return fixed(value, digits, false);
    }

    /** value with digits decimals, "+" before a positive value when sign is set; bad input gives defaultText. */
    public static String formatDecimalRounded(double value, int digits, boolean sign, String defaultText) {
        // Same guard as formatRoundedWith, before the optional sign is applied.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return defaultText;
        }
        return fixed(value, digits, sign);
    }

    public static String formatDecimalRounded(String value, int digits, boolean sign, String defaultText) {
        // The string must pass isNumber before it is parsed, so blank text shows defaultText
        // rather than "0.00".
        if (!isNumber(value)) {
            return defaultText;
        }
        return fixed(parseDoubleSafe(value), digits, sign);
    }

    public static String formatDecimalDefault(double value, int digits, boolean sign) {
        return fixed(value, digits, sign);
    }

    public static String formatStringDecimal(String value, int digits, boolean sign, String defaultText) {
        return formatDecimalRounded(value, digits, sign, defaultText);
    }

    public static String formatDecimalOr(String value, int digits, String defaultText) {
        return formatDecimalRounded(value, digits, false, defaultText);
    }

    public static String formatDecimalOr(double value, int digits, String defaultText) {
        return formatDecimalRounded(value, digits, false, defaultText);
    }

    // ---- percents ----

    /** A value already in percent units: 1.234 with 2 digits gives "1.23%". */
    public static String formatPercent(double value, int digits) {
        return fixed(value, digits, false) + "%";
    }

    public static String formatPercent(String value, int digits) {
        // Blank or bad text is parsed as 0, so with 2 digits it shows as "0.00%" rather than a
        // default.
        return formatPercent(parseDoubleSafe(value), digits);
    }

    public static String formatPercentSigned(double value, int digits, boolean sign) {
        // With sign set, 1.5 with 2 digits gives "+1.50%"; a negative value keeps its own minus.
        return fixed(value, digits, sign) + "%";
    }

    public static String formatPercentRounded(double value, int digits, boolean sign, String defaultText) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return defaultText;
        }
        return formatPercentSigned(value, digits, sign);
    }

    /** A string in percent units ("1.5" or "1.5%"); blank or bad input gives defaultText. */
    public static String formatStringPercent(String value, int digits, boolean sign, String defaultText) {
        if (!isNumber(value)) {
            return defaultText;
        }
        // clean strips the % before parsing, so "1.5%" and "1.5" give the same result and no "%%"
        // appears.
        return formatPercentSigned(parseDoubleSafe(value), digits, sign);
    }

    /** A fraction as a percent string without the sign: "0.0123" gives "1.23". */
    public static String toPercentString(String value) {
        if (!isNumber(value)) {
            // Non-numeric text, null included, is returned unchanged.
            return value;
        }
        // stripTrailingZeros can leave an exponent ("1" times 100 becomes 1E+2), which
        // toPlainString writes back out as "100".
        return new BigDecimal(clean(value)).multiply(BigDecimal.valueOf(100)).stripTrailingZeros().toPlainString();
    }

    // ---- sizes ----

    /** Whole counts: below 10,000 as they are, then in 万 and 亿 with two decimals. */
    public static String formatWhole(String value) {
        double d = parseDoubleSafe(value);
        // The thresholds test the absolute value, so negative counts get units too: "-23456" gives
        // "-2.35万".
        double abs = Math.abs(d);
        // 123456789 divided by 1e8 is 1.23456789, shown as "1.23亿".
        if (abs >= 1e8) {
            return fixed(d / 1e8, 2, false) + "亿";
        }
        if (abs >= 1e4) {
            return fixed(d / 1e4, 2, false) + "万";
        }
        // Below 10,000 the cast drops any fraction: "12.7" gives "12".
        return String.valueOf((long) d);
    }

    public static String formatWithUnit(double value, String pattern) {
        // Same thresholds as formatWhole, but the scaled value goes through DecimalFormat with the
        // caller's pattern, and small values are formatted rather than truncated.
        double abs = Math.abs(value);
        if (abs >= 1e8) {
            return format(value / 1e8, pattern) + "亿";
        }
        if (abs >= 1e4) {
            return format(value / 1e4, pattern) + "万";
        }
        return format(value, pattern);
    }

    public static String formatWithUnit(String value, String pattern) {
        return formatWithUnit(parseDoubleSafe(value), pattern);
    }

    /** prefix + text, the text cut with "…" so that the whole fits width. */
    public static String ellipsizeWithSuffix(Context context, Paint paint, float width, String suffix, String text) {
        String s = suffix == null ? "" : suffix;
        String t = text == null ? "" : text;
        // A null paint can't measure, so the full text is returned without checks.
        if (paint == null || paint.measureText(t + s) <= width) {
            return t + s;
        }
        // Drops one char at a time from the end of text until text, "…" and suffix fit. If even
        // "…" plus the suffix is too wide, the loop ends with empty text and that wider result is
        // returned.
        while (t.length() > 0 && paint.measureText(t + "…" + s) > width) {
            t = t.substring(0, t.length() - 1);
        }
        return t + "…" + s;
    }

    // ---- dates ----

    public static String formatDateWith(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new SimpleDateFormat is made per call, so no instance, which is not thread-safe, is
        // shared between threads; formatting uses the default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatTimestamp(long millis, String pattern) {
        return formatDateWith(new Date(millis), pattern);
    }

    public static String formatTimeMillis(long millis, String pattern) {
        return formatTimestamp(millis, pattern);
    }

    public static String getFormatDate(long millis, String pattern) {
        return formatTimestamp(millis, pattern);
    }

    /** Parses text with pattern; bad text gives the current date. */
    public static Date parseDateWith(String text, String pattern) {
        try {
            // Null text or text that doesn't match throws and is caught. Parsing is lenient, so a
            // thirtieth of February rolls over into March.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (Exception e) {
            return new Date();
        }
    }

    /** "yyyy-MM-dd" to its milliseconds, 0 for bad text. */
    public static long parseDateMillis(String text) {
        try {
            // Gives midnight at the start of that day in the default time zone; null or unmatched
            // text reaches the catch and gives 0.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** "yyyyMMdd" (or a millisecond string) to "yyyy-MM-dd". */
    public static String formatDateString(String text) {
        if (text == null) {
            return "";
        }
        String t = text.trim();
        // Exactly 13 digits is taken as epoch milliseconds; an eight-digit date never matches and
        // goes on to the yyyyMMdd parse.
        if (t.matches("\\d{13}")) {
            return formatTimestamp(Long.parseLong(t), "yyyy-MM-dd");
        }
        try {
            // Dashes are removed first, so dashed input is accepted too; text that fails to parse
            // comes back trimmed but otherwise unchanged.
            Date d = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(t.replace("-", ""));
            return formatDateWith(d, "yyyy-MM-dd");
        } catch (ParseException e) {
            return t;
        }
    }

    /** "yyyyMMdd" (or "yyyy-MM-dd") to its weekday, "周一" … "周日"; bad text gives "". */
    public static String getWeekdayName(String text) {
        if (text == null) {
            return "";
        }
        try {
            Date d = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(text.replace("-", ""));
            // Calendar uses the default time zone, the same one the parser used, so the weekday is
            // that of the parsed day.
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            return WEEKDAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            return "";
        }
    }

    private static boolean sameDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        // Day of year is compared together with the year, since the same day number in two
        // different years would otherwise match.
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    private static boolean sameYear(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR);
    }

    /** "刚刚", "n分钟前", "n小时前" within a day, then "MM-dd" this year, else "yyyy-MM-dd". */
    public static String formatRelativeTime(long now, long time) {
        long diff = now - time;
        // A time in the future gives a negative diff and also shows "刚刚".
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // Integer division truncates: a diff of 150,000 ms gives "2分钟前".
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        // From 24 hours on, the date is shown, with the year only when it differs from the year of
        // now.
        return sameYear(now, time) ? formatTimestamp(time, "MM-dd") : formatTimestamp(time, "yyyy-MM-dd");
    }

    /** "HH:mm" today, "昨天 HH:mm" yesterday, else "MM-dd" this year or "yyyy-MM-dd". */
    public static String formatRelativeDay(long now, long time) {
        if (sameDay(now, time)) {
            return formatTimestamp(time, "HH:mm");
        }
        // Yesterday is found by moving now back 24 hours and testing for the same calendar day.
        if (sameDay(now - DAY, time)) {
            return "昨天 " + formatTimestamp(time, "HH:mm");
        }
        return sameYear(now, time) ? formatTimestamp(time, "MM-dd") : formatTimestamp(time, "yyyy-MM-dd");
    }

    /** "HH:mm" today, else "MM-dd" this year or "yyyy-MM-dd". */
    public static String formatShortTime(long now, long time) {
        if (sameDay(now, time)) {
            return formatTimestamp(time, "HH:mm");
        }
        return sameYear(now, time) ? formatTimestamp(time, "MM-dd") : formatTimestamp(time, "yyyy-MM-dd");
    }

    /** "HH:mm" today, else "MM-dd HH:mm" this year or "yyyy-MM-dd HH:mm". */
    public static String formatSmartTime(long now, long time) {
        if (sameDay(now, time)) {
            return formatTimestamp(time, "HH:mm");
        }
        return sameYear(now, time) ? formatTimestamp(time, "MM-dd HH:mm") : formatTimestamp(time, "yyyy-MM-dd HH:mm");
    }

    /** Group label of a day: "今天", "昨天", else "MM月dd日 周X". */
    public static String formatDayLabel(long now, long time) {
        if (sameDay(now, time)) {
            return "今天";
        }
        if (sameDay(now - DAY, time)) {
            return "昨天";
        }
        // The weekday comes from formatting time as yyyyMMdd and parsing it back through
        // getWeekdayName, both in the default time zone, so the label reads month and day followed
        // by a name such as "周二".
        return formatTimestamp(time, "MM月dd日") + " " + getWeekdayName(formatTimestamp(time, "yyyyMMdd"));
    }
}
