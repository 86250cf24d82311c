/*
 * Lifecycle callbacks that give each activity's decor view a page id and track the current page's
 * id, title, class name and a pv-parameter string. onActivityCreated takes the id from saved
 * state, or else from the creation time, and posts the tagging to the main thread.
 * onActivitySaveInstanceState writes that tag back under "_page_id_", so a recreated activity
 * keeps its id. onActivityResumed binds views through pageBinder, then on the main thread reads
 * the tags, records page time and enterPage, and updates the page fields. pvParam is static and
 * shared by every activity; parseIntentParam rebuilds it from intent extras.
 */
package app.analysis.lifecycle;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.jd.jr.autodata.api.QidianAnalysis;
import com.jd.jr.autodata.qidian.QiDianPageReport;

import app.resources2.ResourceIds;
import app.view.bind.ActivityListener;
import app.view.bind.ListenerWrapper;
import app.view.bind.ViewBinder;
import qidian.sdk.analysis.core.event.log.Logger;
import analytics.view.ClickReporter;
import analytics.tracking.sdk.core.util.DeviceUtils;
import app.visual.VisualTracker;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ActivityPageTracker implements Application.ActivityLifecycleCallbacks {
    public static String getTag2() {
        return TAG;
    }

    public static final String TAG = ActivityPageTracker.class.getSimpleName();


    /**
     * These three fields are assigned only inside the posted resume runnable, so they lag behind
     * onActivityResumed until the main looper runs it.
     */
    public String pageId;
    public String pageName;
    public String pageClassName;

    /**
     * Shared counter behind nextId; it starts at 1.
     */
    public static final AtomicInteger sequence = new AtomicInteger(1);


    /**
     * Holds the last parsed parameter string for all activities; an empty value means none is
     * known, and that makes onActivityResumed parse again.
     */
    public static String pvParam = "";
    public static final int tagKey;

    static {
        // Computed once at class load: the first nextId() returns 1, so tagKey is 0x10000001. The
        // 0x10 high byte keeps it out of the key range that View.setTag(int, Object) rejects.
        tagKey = generateTagKey();
    }

    public static int generateTagKey() {
        return 0x10000000 | nextId();
    }

    // Returns the current sequence value and advances it, wrapping back to 1 past 0xFFFFFF
    public static int nextId() {
        // The loop retries when another thread changed sequence between get and compareAndSet.
        // Example: at 0xFFFFFF it returns 0xFFFFFF and stores 1, so results stay within the low 24
        // bits.
        for (; ; ) {
            final int result = sequence.get();
            int newValue = result + 1;
            if (newValue > 0xFFFFFF) {
                newValue = 1;
            }
            if (sequence.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    public static String getPvParam() {
        return pvParam;
    }

    public ActivityPageTracker(Handler mainHandler,ListenerWrapper listenerWrapper) {
        this.pageBinder = new ViewBinder(mainHandler,listenerWrapper);
    }

    public ActivityListener pageBinder;

    @Override
    public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
        Logger.info(TAG, "onActivityCreated," + activity.getClass().getSimpleName());

        Long tsLong = System.currentTimeMillis();
        final String pageIdTag;
        // A restored id keeps the page identity across recreation; otherwise the id is the current
        // time in milliseconds as a string.
        if (savedInstanceState != null && savedInstanceState.containsKey("_page_id_")) {
            pageIdTag = savedInstanceState.getString("_page_id_");
        } else {
            pageIdTag = String.valueOf(tsLong);
        }
        // The constructor does not assign this field, so the first callback creates the
        // main-looper handler lazily.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        // The return value is unused here; the call matters because it updates pvParam and sets
        // the activity tag.
        parseIntentParam(activity);

        // Posted because the decor view may not exist yet during onCreate. If peekDecorView still
        // returns null when the runnable runs, the page id is never tagged.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                View rootView = activity.getWindow().peekDecorView();
                Logger.info(getTag2(), activity.getClass().getName() + ", handler post run,rootView = " + rootView);

                if (rootView != null) {
                    rootView.setTag(tagKey, pageIdTag);
                }

            }
        });
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
            // Kept inside try so that a failure while clearing report state still lets the binder
            // unbind.
            try{
                QiDianPageReport.getInstance().clearPageId(activity);
                QiDianPageReport.getInstance().clearPageEnterTime(activity);
            }catch (Exception e){
                e.printStackTrace();
            }
        long start = System.currentTimeMillis();
        WeakReference<Activity> act = new WeakReference<Activity>(activity);
        pageBinder.onActivityDestroyed(act);

        Logger.info("activity(%s) onDestroy waste %d ms ", activity.getClass().getSimpleName(), System.currentTimeMillis() - start);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.info(TAG, "onActivityPaused," + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            // Parses only when no parameter is held, so a value left by an earlier activity stays
            // in use.
            if (TextUtils.isEmpty(pvParam)) {
                pvParam = parseIntentParam(activity);
            }
        } catch (Exception e) {
            Logger.error("接收参数异常！" + e);
        }
        long start = System.currentTimeMillis();
        WeakReference<Activity> act = new WeakReference<Activity>(activity);

        pageBinder.onActivityResumed(act);

        Logger.info("activity(%s) onBind waste %d ms ", activity.getClass().getSimpleName(), System.currentTimeMillis() - start);
        final String className = activity.getClass().getSimpleName();
        final String pageTitle = ClickReporter.getPageTitleOf(activity);

        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        try {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        View rootView = activity.getWindow().peekDecorView();
                        if (rootView != null) {
                            String pageIdTag = (String) rootView.getTag(tagKey);
                            // A value that was tagged on the root view under qidian_pv_par
                            // overrides pvParam.
                            final Object object = rootView.getTag(ResourceIds.qidian_pv_par);
                            if (object != null) {
                                ActivityPageTracker.pvParam = object.toString();
                            }
                            // The page time is stamped on the root view before enterPage reports
                            // the page.
                            QidianAnalysis.getInstance(activity).setViewTag(rootView, ResourceIds.qidian_page_time, DeviceUtils.getTime());
                            QiDianPageReport.getInstance().enterPage(activity);
                            ActivityPageTracker.this.pageClassName = className;
                            ActivityPageTracker.this.pageName = pageTitle;
                            VisualTracker.getInstance().setActivity(activity);
                            // This stays null if the creation runnable found no decor view to tag.
                            ActivityPageTracker.this.pageId = pageIdTag;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger.info(TAG, "onActivitySaveInstanceState," + activity.getClass().getSimpleName());
        // When there is no decor view nothing is saved, and the recreated activity gets a new
        // timestamp id.
        if (outState != null && activity.getWindow().peekDecorView() != null) {
            String pageId = (String) activity.getWindow().peekDecorView().getTag(tagKey);
            outState.putString("_page_id_", pageId);
        }

    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.info(TAG, "onActivityStarted," + activity.getClass().getSimpleName());

    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.info(TAG, "onActivityStopped," + activity.getClass().getSimpleName());
        // Marks the page as backgrounded in the report; clearing happens only on destroy.
        QiDianPageReport.getInstance().backgroundPage(activity);

    }

    public static void setPvParam(String param) {
        ActivityPageTracker.pvParam = param;
    }

    public Handler mainHandler;

    /**
     * Returns "" for a null activity or intent, and the unchanged pvParam when there are no
     * extras. Otherwise it recomputes pvParam, stores it and tags the activity with it.
     */
    public final String parseIntentParam(Activity activity) {

        String qidian_param = "";
        String qidian_product_id = "";
        String qidian_jumpurl = "";
        String qidian_jumpurl_rn = "";
        int qidian_jumptype = -1;

        if (null == activity) {
            return "";
        }
        if (null == activity.getIntent()) {
            return "";
        }
        Bundle bundle = activity.getIntent().getExtras();
        if (null == bundle) {
            return pvParam;
        }
        // Setting the class loader lets the bundle unparcel extras whose classes belong to the
        // app.
        bundle.setClassLoader(activity.getClassLoader());

        try {
            qidian_product_id = bundle.getString("qidian_product_id", "");
            qidian_param = bundle.getString("qidian_param", "");
            qidian_jumpurl_rn = bundle.getString("qidian_jumpurl_rn", "");
            qidian_jumpurl = bundle.getString("qidian_jumpurl", "");
            qidian_jumptype = bundle.getInt("qidian_jumptype", -1);
        } catch (Throwable e) {
            Logger.error("接收参数异常！" + e);
        }

        try {
            // A non-empty RN jump URL wins outright and is stored verbatim, without JSON wrapping.
            if (!TextUtils.isEmpty(qidian_jumpurl_rn)) {
                setPvParam(qidian_jumpurl_rn);
            } else {
                JSONObject tempJsonObj = new JSONObject();
                if (!TextUtils.isEmpty(qidian_product_id)) {
                    tempJsonObj.put("productId", qidian_product_id);
                }
                if (!TextUtils.isEmpty(qidian_param)) {
                    tempJsonObj.put("param", qidian_param);
                }
                if (!TextUtils.isEmpty(qidian_jumpurl)) {
                    tempJsonObj.put("jumpurl", qidian_jumpurl);
                }
                if (-1 != qidian_jumptype) {
                    tempJsonObj.put("jumptype", qidian_jumptype);
                }


                // When no field is present, pvParam becomes "" instead of "{}".
                if (TextUtils.isEmpty(qidian_product_id) && TextUtils.isEmpty(qidian_param) && TextUtils.isEmpty(qidian_jumpurl) && -1 == qidian_jumptype) {
                    setPvParam("");
                } else {
                    // Escaped quotes are unescaped. For example, a param value x"y serializes as
                    // {"param":"x\"y"} and is stored as {"param":"x"y"}.
                    setPvParam(tempJsonObj.toString().replace("\\\"", "\""));

                }
            }
            // This runs for both branches, so the activity tag always mirrors the new pvParam.
            QidianAnalysis.getInstance(activity).setActivityTag(activity, ResourceIds.qidian_pv_par, pvParam);

        } catch (JSONException e) {
            Logger.error("接收参数异常！" + e);
        }
        return pvParam;
    }
}
