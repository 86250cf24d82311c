/*
 * Routes touches on a TextView to the ClickableSpan under the finger, either as a movement method
 * through onTouchEvent or as a plain touch listener through onTouch. Both paths turn the touch
 * point into a text offset the same way: remove total padding, add scroll, then ask the Layout for
 * the line and the offset on it. A press on a span is consumed, and only the release calls
 * onClick. The movement-method path also selects the span's text on press and clears the selection
 * when a touch misses every span; getInstance lazily creates one shared instance.
 */
package app.quote.display;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ClickableSpanMovement extends BaseMovementMethod implements View.OnTouchListener {
    /**
     * Shared instance, created on the first getInstance call.
     */
    public static ClickableSpanMovement instance;

    public static ClickableSpanMovement getInstance() {
        if (instance == null) {
            synchronized (ClickableSpanMovement.class) {
                // Checked again inside the lock so that a thread which waited for the lock does
                // not build a second instance.
                if (instance == null) {
                    instance = new ClickableSpanMovement();
                }
            }
        }

        return instance;
    }

    /**
     * Clears any leftover selection when this movement method is attached to a TextView's text.
     */
    public void initialize(TextView widget, Spannable text) {
        Selection.removeSelection(text);
    }

    @Override
    public boolean onTouch(View widget, MotionEvent event) {
        // The cast is unconditional, so this listener may only be set on a TextView; text that is
        // not Spanned passes the touch on.
        TextView tv = (TextView) widget;
        final CharSequence buf = tv.getText();
        if (buf instanceof Spanned) {
            Spanned spanned = (Spanned) buf;
            int action = event.getAction();
            // Move and cancel events are not consumed, so dragging across a span never triggers
            // it.
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
                return false;
            }

            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts view coordinates into layout coordinates; for example, a touch at x=50 with
            // 16 px of total left padding and scrollX 0 lands at layout x=34.
            x -= tv.getTotalPaddingLeft();
            y -= tv.getTotalPaddingTop();
            x += tv.getScrollX();
            y += tv.getScrollY();
            Layout layout = tv.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // Querying the empty range at off returns the spans covering that offset, and only the
            // first of them is used.
            ClickableSpan[] link = spanned.getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(tv);
                }

                // DOWN is consumed as well so that the matching UP reaches this listener.
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 手指按下或抬起时：
     * 1、不在 ClickableSpan 上时取消选择；
     * 2、按下在 ClickableSpan 上时选中该 ClickableSpan(前景色和背景色)；
     * 3、抬起在 ClickableSpan 上时执行 onClick 方法。
     */
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length > 0) {
                // 链接的处理
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // 始化点击位置前景色和背景色边缘
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0]));
                }
                return true;
            } else {
                // A touch outside every span clears any selection left by an earlier DOWN.
                Selection.removeSelection(buffer);
            }
        }

        // Returning false hands moves and misses back to the TextView's own handling.
        return false;
    }
}
