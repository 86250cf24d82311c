package app;

import android.view.Window;
import android.view.WindowManager;

/**
 * Window flags of dialogs: full screen hides the status bar, translucent lets the content draw
 * under a translucent status bar.
 */
public final class WindowFlags {

    public static void apply(Window window, boolean fullScreen, boolean translucent) {
        if (window == null) {
            return;
        }
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (translucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
