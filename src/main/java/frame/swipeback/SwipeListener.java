/*
 * Reacts to swipe-back gestures for an activity held only weakly, so the callbacks do nothing once
 * the activity is collected. A starting swipe turns the activity translucent and a finished swipe
 * closes it without an animation; cancel and progress are ignored.
 */
package frame.swipeback;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.jd.jr.stock.core.base.swipebacklayout.SwipeBackLayout;

import java.lang.ref.WeakReference;

public class SwipeListener implements SwipeBackLayout.SwipeCallback {

    public final WeakReference<Activity> activityRef;

    public SwipeListener(@NonNull Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onSwipeStart(int state) {
        Activity activity = activityRef.get();
        if (activity != null) {
            TranslucentHelper.makeTranslucent(activity);
        }
    }

    @Override
    public void onSwipeCancel() {

    }

    @Override
    public void onSwipeComplete() {
        Activity activity = activityRef.get();
        // The isFinishing check keeps an activity that is already closing from being finished
        // twice.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            // Passing 0 for both animations turns off the exit transition.
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onSwipeProgress(int edgeFlag, float fractionAnchor) {

    }

}
