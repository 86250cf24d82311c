/*
 * Keeps one shared manager whose layout params FloatLayout reads and rewrites on each drag, and
 * whose layout field setVisible shows or hides.
 */
package floatwindow;

import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 *  悬浮窗管理类
 */
public class FloatWindowManager {

    public WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    public FloatLayout layout;

    public static FloatWindowManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public FloatWindowManager() {

    }

    public void setVisible(boolean isVisible) {
        // Does nothing until a layout is assigned; GONE frees the space, unlike INVISIBLE.
        RelativeLayout layout = this.layout;
        if (layout != null) {
            if(isVisible)
                layout.setVisibility(View.VISIBLE);
            else
                layout.setVisibility(View.GONE);
        }
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    /**
     * The JVM creates INSTANCE once, when this holder class is first used, which is the first
     * getInstance call.
     */
    public static class SingletonHolder {
        public static final FloatWindowManager INSTANCE = new FloatWindowManager();

        public static FloatWindowManager getInstance() {
            return INSTANCE;
        }
    }
}
