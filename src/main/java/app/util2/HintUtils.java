/*
 * Checks that text has the shape of a mainland phone number and sets an input box's hint at a
 * fixed size; both are static and keep no state.
 */
package app.util2;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

/**
 * 输入框提示文字与手机号校验
 */
public class HintUtils {

    /** Hint text is drawn at this size (sp), smaller than the text typed in. */
    public static final int HINT_SIZE_SP = 14;

    /**
     * 中国大陆手机号：1 开头的 11 位数字
     */
    public static boolean isPhoneNumber(String phone) {
        // Null or empty text gives false before matches runs; matches must fit the whole string,
        // so a 12-digit number fails.
        return !TextUtils.isEmpty(phone) && phone.matches("1\\d{10}");
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    public static void setHint(String hint, EditText editText) {
        if (editText == null || hint == null) {
            return;
        }
        SpannableString text = new SpannableString(hint);
        // The true flag makes 14 a density-independent size, not raw pixels; the span runs from 0
        // to the end, so it covers the whole hint.
        text.setSpan(new AbsoluteSizeSpan(HINT_SIZE_SP, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(text);
    }
}
