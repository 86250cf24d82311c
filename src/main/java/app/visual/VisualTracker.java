package app.visual;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.lang.ref.WeakReference;

import analytics.view.ClickReporter;

/**
 * The visual tagging mode: while it is on, a click on a view takes a picture of the shown screen
 * and opens the screen that names the tracked view (VisualBurryActivity) with the path of the view.
 */
public class VisualTracker {

    public static final String BURRY_ACTIVITY = "com.jd.jr.autodata.qidian.visual.VisualBurryActivity";

    private static final VisualTracker INSTANCE = new VisualTracker();
    private static Bitmap screenshot;

    private volatile boolean enabled;
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static VisualTracker getInstance() {
        return INSTANCE;
    }

    /** The picture taken at the last captured click, or null. */
    public static Bitmap getScreenshot() {
        return screenshot;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The activity that is shown. */
    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activity.get();
    }

    /** Takes the picture of the shown screen and opens the naming screen for the view. */
    public void captureAndOpen(View view) {
        Activity act = activity.get();
        if (view == null || act == null) {
            return;
        }
        screenshot = capture(act.getWindow().getDecorView());
        Intent intent = new Intent();
        intent.setClassName(act, BURRY_ACTIVITY);
        intent.putExtra("VIEW_PATH_ID", ClickReporter.getViewPathId(view));
        intent.putExtra("IS_PV", false);
        setEnabled(false);
        act.startActivity(intent);
    }

    /** The view drawn into a bitmap of its size, or null when it has no size. */
    public static Bitmap capture(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
