// Stand-in for the JD live player plugin's full-screen helper (outside SDK, not served): sets or
// clears the full-screen window flag of the activity holding the view.
package tv.jdlive.media.plugin.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.WindowManager;

public class VideoPlayerUtils {

    private static Activity activityOf(View view) {
        Context c = view == null ? null : view.getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public static void setActivityFullScreen(View view) {
        Activity activity = activityOf(view);
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setActivityNotFullScreen(View view) {
        Activity activity = activityOf(view);
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
