/*
 * Makes a view draggable as a floating window by intercepting every touch event before its
 * children see it. A press records where inside the view the finger landed, each move shifts the
 * window by rewriting x and y in the layout params shared through the FloatWindowManager
 * singleton, and a release that travelled past the touch slop is kept as the end of a drag instead
 * of a tap.
 */
package floatwindow;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * 悬浮窗界面包装类
 */
public class FloatLayout extends RelativeLayout {

    public float downRawX;
    public float downRawY;
    /**
     * Grab point inside the view from ACTION_DOWN, subtracted during moves so the view does not
     * jump under the finger.
     */
    public float offsetX;
    public float offsetY;

    public float rawX;
    public float touchY;
    public WindowManager windowManager;
    public View rootView;

    public int touchSlop;

    /**
     * Reads the platform status bar height in pixels, or returns 0 when that resource id is not
     * found.
     */
    private int getTitleHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public final void updatePosition() {
        WindowManager.LayoutParams params = FloatWindowManager.getInstance().getLayoutParams();
        if (params == null) {
            return;
        }

        // Example: rawX 300 and offsetX 40 give x 260; rawY 500 minus a 60 px status bar gives
        // touchY 440, and offsetY 20 gives y 420.
        params.x = (int) (rawX - offsetX);
        params.y = (int) (touchY - offsetY);
        windowManager.updateViewLayout(this, params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int height = getTitleHeight();
        rawX = ev.getRawX();
        // Subtracting the status bar height puts the y value in the same frame as the window's y
        // position.
        touchY = ev.getRawY() - height;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                offsetX = ev.getX();
                offsetY = ev.getY();
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                float upRawX = ev.getRawX();
                float upRawY = ev.getRawY();
                // A release beyond the touch slop ends a drag and is consumed here
                if (Math.abs(upRawX - downRawX) > touchSlop
                        || Math.abs(upRawY - downRawY) > touchSlop) {
                    updatePosition();
                    return true;
                }
                break;
        }
        // Presses, and releases within the slop, still reach the children, so taps work as clicks.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    protected FloatLayout(Context context) {
        super(context);
    }

}
