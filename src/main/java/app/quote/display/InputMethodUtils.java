/*
 * Uses reflection on the input method service to null out up to three private view fields whose
 * view was created with the given context.
 */
package app.quote.display;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class InputMethodUtils {
    /**
     * 清除 InputMethodManager 中持有的当前上下文的 View 引用，避免内存泄漏
     *
     * @param context 调用的上下文
     */
    public static void clearFocusLeak(Context context) {
        if (context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;

        // The fields are visited in this order, and the loop stops at the first non-null view from
        // another context, leaving the later fields untouched. A field that is missing throws, the
        // error is printed, and the loop moves on to the next name.
        String[] arr = new String[] { "mCurRootView", "mServedView", "mNextServedView" };
        Field field;
        Object obj_get;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                field = imm.getClass().getDeclaredField(param);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                obj_get = field.get(imm);
                // instanceof is false for null, so null and non-View values are skipped and the
                // loop continues.
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == context) {
                        field.set(imm, null);
                    } else {
                        // 遇到不属于当前上下文的 View 时直接结束
                        break;
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
