/*
 * Holds the swipe-back layout for one activity. initSwipeBackLayout must run before
 * attachToActivity, since attaching uses the layout it inflates; until then findViewById returns
 * null.
 */
package frame.swipeback;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import app.res.ids.LayoutRes;

import com.jd.jr.stock.core.base.swipebacklayout.SwipeBackLayout;

public class SwipeBackHelper {
    public SwipeBackLayout swipeBackLayout;
    public Activity activity;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        if (swipeBackLayout != null) {
            return (T) swipeBackLayout.findViewById(id);
        } else {
            return null;
        }
    }

    public void initSwipeBackLayout() {
        // The window's own background is made transparent, so it paints nothing behind the swipe
        // layout.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflated with no parent, so the layout is attached to nothing until attachToActivity.
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(activity).inflate(LayoutRes.shhxj_core_swipeback_layout, null);
    }

    public void attachToActivity() {
        swipeBackLayout.attachToActivity(activity);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
