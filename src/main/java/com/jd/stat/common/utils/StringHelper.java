package com.jd.stat.common.utils;

/** Small text helpers of the device-fact readers. */
public final class StringHelper {

    private StringHelper() {
    }

    /** The text without its last character when that is a comma, e.g. "460,460," gives "460,460". */
    public static String removeTrailingComma(String text) {
        if (text != null && text.endsWith(",")) {
            return text.substring(0, text.length() - 1);
        }
        return text;
    }
}
