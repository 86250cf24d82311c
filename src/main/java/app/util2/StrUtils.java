/*
 * Holds static string helpers: null-or-empty checks and a test for whether a string has any
 * character in a fixed set of code-point ranges. isSymbolCodePoint checks one code point against
 * inclusive decimal ranges. containsSymbol applies that check at each index of a string.
 */
package app.util2;

/**
 * 字符串工具类
 */
public final class StrUtils {
    /**
     * content must not be null. It is read with codePointAt at each char index, so a surrogate
     * pair is seen once as a full code point and once as its low half.
     */
    public static boolean containsSymbol(String content) {
        for (int i = 0; i < content.length(); i++) {
            if (isSymbolCodePoint(content.codePointAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断码点是否落在特殊符号、表情等区间内
     *
     * @param codePoint 码点值
     * @return 是否属于特殊字符
     */
    public static boolean isSymbolCodePoint(int codePoint) {
        // All bounds are inclusive and in decimal. 100 is in no range and gives false, 200 falls
        // in the first range and gives true, and 20013 lies between the ranges and gives false.
        return (128 <= codePoint && codePoint <= 687)
                || (768 <= codePoint && codePoint <= 1023)
                || (1536 <= codePoint && codePoint <= 1791)
                || (3072 <= codePoint && codePoint <= 3199)
                || (7616 <= codePoint && codePoint <= 7679)
                || (7680 <= codePoint && codePoint <= 7935)
                || (8192 <= codePoint && codePoint <= 8351)
                || (8400 <= codePoint && codePoint <= 8527)
                || (8592 <= codePoint && codePoint <= 9215)
                || (9312 <= codePoint && codePoint <= 9727)

                || (9728 <= codePoint && codePoint <= 10223)
                || (10496 <= codePoint && codePoint <= 10751)
                || (11008 <= codePoint && codePoint <= 11263)
                || (11360 <= codePoint && codePoint <= 11391)
                || (11776 <= codePoint && codePoint <= 11903)
                || (42128 <= codePoint && codePoint <= 42191)
                || (57344 <= codePoint && codePoint <= 63743)
                || (65024 <= codePoint && codePoint <= 65039)
                || (65072 <= codePoint && codePoint <= 65103)

                || (126976 <= codePoint && codePoint <= 127023)
                || (127136 <= codePoint && codePoint <= 127231)
                || (127232 <= codePoint && codePoint <= 128591)
                || (128640 <= codePoint && codePoint <= 128767)
                || (129296 <= codePoint && codePoint <= 129387)
                || (129408 <= codePoint && codePoint <= 129504);
    }

    /**
     * 判断是否为空，true表示为空
     *
     * @param str 字符串
     * @return true表示为空
     */
    public static boolean isEmpty(String str) {
        // Only null and "" count as empty; "  " is not empty here, unlike the trimmed check in
        // InputWatcher.
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
