/*
 * Follows Activities through the platform lifecycle callbacks, on top of ActivityPageTracker, to
 * find the visible page and to detect when the app moves between foreground and background.
 * Created Activities are appended to the static activityStack and removed when destroyed, and
 * paused Activities sit in resumedActivities until they resume or stop. A stop that leaves no
 * current Activity, unless caused by a configuration change, records lastBackgroundTime and
 * notifies each BackgroundListener. The next resume with an empty paused list counts as coming
 * back to the foreground, and a return after 30 seconds or more starts a new access.
 */
package app.report.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.jd.jr.autodata.qidian.QiDianPageReport;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.R;
import app.analysis.lifecycle.ActivityPageTracker;
import app.view.bind.ListenerWrapper;
import analytics.view.ClickReporter;
import qidian.sdk.analysis.core.event.log.Logger;
import analytics.tracking.sdk.core.util.DeviceUtils;

/**
 * @desc: 页面生命周期追踪
 */

public class PageLifecycleTracker extends ActivityPageTracker {

    /**
     * Listeners are called in the order they were added; the constructor adds the
     * BackgroundReporter instance first.
     */
    public List<BackgroundListener> backgroundListeners = new ArrayList<>();

    public PageLifecycleTracker(Handler autoTrackHandler, ListenerWrapper wrapper) {
        super(autoTrackHandler, wrapper);
        // activityStack is static but assigned here, so creating another tracker drops the
        // Activities recorded so far.
        activityStack = new LinkedList<>();
        addBackgroundListener(BackgroundReporter.getInstance());
    }

    /**
     * * 回退栈 绑定activity
     */
    public static LinkedList<Activity> activityStack;


    /**
     * 已暂停、尚未恢复或停止的activity
     */
    public LinkedList<Activity> resumedActivities = new LinkedList<>();

    /**
     * Null and already registered listeners are ignored, so each listener is called once per move
     * to the background.
     */
    public final void addBackgroundListener(BackgroundListener listener) {
        if (listener == null || backgroundListeners.contains(listener)) {
            return;
        }
        backgroundListeners.add(listener);
    }


    /**
     * 当前页面
     */
    public static String getCurrentPageName() {
        String name = "";
        try {
            // The most recently created Activity that has not been destroyed counts as the current
            // page, whether or not it is in front.
            if (activityStack != null && activityStack.size() > 0) {
                name = ClickReporter.getActivityPath(activityStack.getLast());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 返回当前页面的activity
     */
    public static Activity getVisibleActivity() {
        Activity activity = null;
        try {
            if (activityStack != null && activityStack.size() > 0) {

                // Scans from the oldest Activity, so the first one with a visible decor view wins
                // even if a newer one is also visible; returns null when none is visible or on
                // error.
                for (int i = 0; i < activityStack.size(); i++) {
                    if (activityStack.get(i) != null) {
                        View decorView = activityStack.get(i).getWindow().getDecorView();
                        if (decorView != null && decorView.getVisibility() == View.VISIBLE) {
                            return activityStack.get(i);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        if (activityStack != null) {
            activityStack.add(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
    }

    public Activity currentActivity;

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        // An empty list means no Activity is paused, so the app is starting or coming back from
        // the background; otherwise this Activity is removed, and it is only in the list if it
        // paused without stopping.
        if (resumedActivities.size() == 0) {
            Logger.debug("----APP进入前台");
            // lastBackgroundTime > 0 excludes first launch; for example, sent to the background at
            // t and resumed at t + 30000 ms starts a new access, while t + 29999 ms does not.
            if (System.currentTimeMillis() - lastBackgroundTime >= 30000 && lastBackgroundTime > 0) {
                QiDianPageReport.getInstance().accessCountPlus(activity);
                QiDianPageReport.sCurrentAccessSequence = 0;
                QiDianPageReport.initPvAccessSequence();
                ClickReporter.getInstance().clearFscState();
                Logger.debug("----APP进入前台 切后台超过30s");
            }
            // Cleared so that a later resume cannot reuse an old background time.
            lastBackgroundTime = 0;
        } else {
            resumedActivities.remove(activity);
        }
        currentActivity = activity;
    }

    public long lastBackgroundTime;

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
        resumedActivities.add(activity);
        if (activity == null) {
            return;
        }
        try {
            String pageName = ClickReporter.getPageTitle(activity, true);
            // Same web and native page-time split as BackgroundReporter, but with code 1 when the
            // page pauses.
            if (!TextUtils.isEmpty(pageName) && pageName.lastIndexOf("WebFragment") != -1) {
                H5Bridge.getInstance().postMessageToH5("1",false);
            }
            if (!TextUtils.isEmpty(pageName) && pageName.lastIndexOf("WebFragment") != -1) {
                QiDianPageReport.getInstance().reportPageTimeData(activity, 1, "WEB",
                    DeviceUtils.getCurrentTime());
            } else {
                QiDianPageReport.getInstance().exitPage(activity, 1);
                QiDianPageReport.getInstance().reportPageTimeData(activity, 1, pageName);
            }
            View view = activity.getWindow().getDecorView();
            if (view != null) {
                view.setTag(R.id.qidian_page_time, "");
            }
        } catch (Exception e) {
            QiDianPageReport.getInstance().clearPageEnterTime(activity);
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
        resumedActivities.remove(activity);
        // currentActivity is null only when the last resumed Activity has since paused or stopped,
        // so switching between Activities never triggers this; a stop caused by a configuration
        // change such as rotation is not treated as going to the background either.
        if (currentActivity == null && (activity == null || !activity.isChangingConfigurations())) {
            lastBackgroundTime = System.currentTimeMillis();
            Logger.debug("----APP进入后台");
            if (backgroundListeners != null && backgroundListeners.size() > 0) {
                for (BackgroundListener listener : backgroundListeners) {
                    listener.onBackground(activity);
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        super.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        // Destroyed Activities leave the stack, so getCurrentPageName and getVisibleActivity stop
        // seeing them.
        activityStack.remove(activity);
    }


    /**
     * 当前展示的 Activity，设置View属性
     *
     * @param activity 为null时取第一个可见的activity
     * @param key      tag的key
     * @param value    tag的值
     */
    public static synchronized void setDecorViewTag(Activity activity, int key, Object value) {
        // With a null Activity the tag goes on the first visible Activity in stack order; with a
        // given Activity it is set only if that decor view is visible, and otherwise nothing
        // happens.
        try {
            if (activity == null && activityStack != null && activityStack.size() > 0) {
                for (int i = 0; i < activityStack.size(); i++) {
                    if (activityStack.get(i) != null) {
                        View decorView = activityStack.get(i).getWindow().getDecorView();
                        if (decorView != null && decorView.getVisibility() == View.VISIBLE) {
                            decorView.setTag(key, value);
                            return;
                        }
                    }
                }
            } else if (activity != null) {
                View decorView = activity.getWindow().getDecorView();
                if (decorView != null && decorView.getVisibility() == View.VISIBLE) {
                    decorView.setTag(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called once for each move to the background, with the stopped Activity, which can be null.
     */
    public interface BackgroundListener {
        void onBackground(Activity activity);
    }


}
