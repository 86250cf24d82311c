/*
 * Appends text to a builder and styles only the appended range, returning the same builder.
 */
package app.common.util;

import android.text.SpannableStringBuilder;

/**
 * 富文本拼接
 */
public class KeyLookup {

    /**
     * 在末尾追加一段文字，并只对这段文字设置样式
     */
    public static SpannableStringBuilder appendSpan(SpannableStringBuilder builder, CharSequence text, Object span, int flags) {
        // The start is read before appending: a 5-char builder plus "abc" gets span 5 to 8.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(span, start, builder.length(), flags);
        return builder;
    }
}
