/*
 * Detects the soft keyboard showing and hiding by reading the visible window frame of an
 * activity's decor view on every global layout pass, and reports height jumps of more than 200
 * pixels to a single listener.
 */
package app.util2;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class KeyboardHeightWatcher {
    public KeyboardListener listener;
    public View decorView;
    public int previousHeight;


    public KeyboardHeightWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            int currentHeight = rect.height();

            // The first pass with a non-zero frame only records a baseline, so no event fires for
            // it.
            if (previousHeight == 0) {
                previousHeight = currentHeight;
                return;
            }

            if (previousHeight == currentHeight) {
                return;
            }

            // 判断键盘状态
            if (previousHeight - currentHeight > 200) {//origin height > visible height
                // The baseline moves even when no listener is set, so a listener added later is
                // measured against the current frame.
                if (listener != null) {
                    listener.onKeyboardShown(previousHeight - currentHeight);
                }
                previousHeight = currentHeight;
            } else if (currentHeight - previousHeight > 200) {//visible height > origin height
                if (listener != null) {
                    listener.onKeyboardHidden(currentHeight - previousHeight);
                }
                previousHeight = currentHeight;
            }

        });
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }
}
