package common.stock.shared.lib.core.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/** Styled pieces of text for the cards. */
public final class KeyLookup {

    private KeyLookup() {
    }

    /** The text in the given size (sp) and colour; "--" for empty text. */
    public static CharSequence styledSpan(String text, int sizeSp, int color) {
        String t = TextUtils.isEmpty(text) ? "--" : text;
        SpannableString s = new SpannableString(t);
        s.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, t.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(color), 0, t.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
