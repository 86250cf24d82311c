package app.view.bind;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Told when an activity is shown and when it is gone. */
public interface ActivityListener {

    void onActivityResumed(WeakReference<Activity> activity);

    void onActivityDestroyed(WeakReference<Activity> activity);
}
