/*
 * Holds process-wide state for the app: a static application context set in onCreate, a static
 * list used as an activity back stack, and one-time SDK setup. Activities are pushed with
 * addActivity and dropped with removeActivity. The list keeps the oldest page at index 0 and the
 * top page at the end, and every lookup and finish helper walks it in that order. SDK setup runs
 * from onCreate only after markFirstStart has written the first-start flag, so on a fresh install
 * nothing is initialised until markFirstStart is called. Every helper that uses appContext needs
 * onCreate to have run first.
 */
package com.jd.jt2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.jd.jt2.app.activities.ObleRaActivity;
import com.jd.jt2.app.activities.LoginByJdActivity;
import com.jd.jt2.app.activities.LoginByPhoneActivity;
import com.selroza.stock.utils.StockUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import com.facebook.drawee.backends.pipeline.Fresco;
import app.config.AppConfig;
import app.player.MusicPlayerHolder;
import app.login3.JdUserUtils;
import app.util2.AnalyticsReporter;
import app.util2.SecurityHelper;
import app.util2.WebViewUtils;
import app.common.util.AppStatus;
import app.security.CryptoManager;

import java.util.ArrayList;
import java.util.List;

public class AppApplication extends Application {

    /**
     * Set to the Application itself in onCreate and null before that, so static helpers that use
     * it must not run earlier.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    /**
     * Ordered back stack: index 0 is the oldest (root) page and the last index is the top. Only
     * addActivity appends to it, while the finish helpers remove entries as they close pages.
     */
    public static final List<Activity> activityStack = new ArrayList<>();

    /**
     * 标记 firstStartApp 字段 isFirst = true，并初始化各种 sdk
     */
    public static void markFirstStart() {

        // Writes the same preference file and key that isFirstStart reads, so from the next launch
        // onCreate runs initSdks by itself.
        SharedPreferences preferences = appContext.getSharedPreferences("firstStartApp", MODE_PRIVATE);

        @SuppressLint("CommitPrefEdits")
        SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean("isFirst", true);
        editor.apply();

        // Also initialises now, so this launch does not have to wait for the next onCreate to set
        // up the SDKs.
        initSdks(); // 初始化各种 sdk
    }

    public static boolean hasReadPhoneStatePermission(Activity activity) {
        int perm = activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasWriteStoragePermission(Activity activity) {
        int perm = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Returns true only when READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are both granted.
     * Otherwise it requests just the missing ones under request code 10000 and returns false, and
     * the answer arrives later in the activity's permission callback. Example: phone state granted
     * and storage not gives a one-element request array.
     */
    public static boolean checkAndRequestPermissions(Activity activity) {

        List<String> permissions = new ArrayList<>();

        if (!hasReadPhoneStatePermission(activity)) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!hasWriteStoragePermission(activity)) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        int count = permissions.size();

        if (count > 0) {
            String[] requestPermissions = new String[count];
            permissions.toArray(requestPermissions);
            activity.requestPermissions(requestPermissions, 10000);
            return false;
        }

        return true;
    }

    /**
     * Searches from the top of the stack down, so it returns the most recently added
     * ObleRaActivity, or null when there is none.
     */
    public static Activity getObleRaActivity() {
        if (activityStack.size() > 0) {
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                if (activityStack.get(i) instanceof ObleRaActivity) {
                    return activityStack.get(i);
                }
            }
        }
        return null;
    }

    public static boolean isNightMode() {
        // Reads the flag stored by updateNightMode and gives false when it was never written.
        boolean modeNight = WebViewUtils.storage.decodeBool("ui_mode_night", false);
        String msg = "getUiMode, modeNight = " + modeNight;
        return modeNight;
    }

    public static void initSdks() {

        AppConfig.switchToTestEnv(false);

        LiveEventBus.config().lifecycleObserverAlwaysActive(true).autoClear(false);

        // Runs before updateNightMode and the storage reads later in this method.
        MMKV.initialize(appContext);

        updateNightMode();

        MusicPlayerHolder.getInstance().init(appContext);

        CryptoManager.getInstance().init(appContext);

        // StockUtils setup runs only in the main process. The other calls here run in whichever
        // process created the Application.
        if (AppStatus.isMainProcess(appContext)) {
            StockUtils.onAppInit(appContext, "meizu");
        }

        AnalyticsReporter.startTrace(appContext);

        Fresco.initialize(appContext);

        // 初始化极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(appContext);

        // Stores the device's ANDROID_ID string in AppConfig.
        AppConfig.DRIVE_ID = Settings.System.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Falls back to the fixed default id when no "__user_id__" value has been stored.
        AppConfig.DEFAULT_USER_ID = WebViewUtils.storage.decodeString("__user_id__", "android-default-user-id");

        SecurityHelper.initSecurityCha(appContext);

        JdUserUtils.refreshSession();
    }

    /**
     * 关闭根页面之上的所有页面
     */
    public static void finishActivitiesAboveRoot() {
        // Closes pages from the top down until one entry remains. Entries that are null, finishing
        // or destroyed are only dropped from the list. With fewer than two entries nothing
        // happens. Example: [A, B, C] finishes C, then B, and leaves [A].
        if (activityStack.size() > 1) {
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity activity = activityStack.get(i);
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    activityStack.remove(activity);
                    activity.finish();
                } else {
                    activityStack.remove(activity);
                }
                if (activityStack.size() <= 1) {
                    break;
                }
            }
        }
    }

    /**
     * 关闭登录页面及其之上的所有页面
     */
    public static void finishActivitiesUntilLogin() {

        // There is nothing to close with zero or one page.
        if (activityStack.size() <= 1) {
            return;
        }

        // 倒序遍历，遇到 LoginByPhoneActivity 或 LoginByJdActivity 时终止遍历
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            // The first pass finishes and removes every page above the nearest login page. If no
            // login page is in the stack, every page is finished.
            Activity activity = activityStack.get(i);
            if ((activity instanceof LoginByPhoneActivity) || (activity instanceof LoginByJdActivity)) {
                break;
            } else {
                activity.finish();
                activityStack.remove(i);
            }
        }

        // 继续移除登录页面，直到移除 LoginByJdActivity
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            // The second pass removes LoginByPhoneActivity entries and stops after the first
            // LoginByJdActivity, leaving other page types in place. Example: [Home, LoginByJd,
            // LoginByPhone, Settings] ends as [Home].
            Activity activity = activityStack.get(i);
            if (activity instanceof LoginByPhoneActivity) {
                activity.finish();
                activityStack.remove(i);
            } else if (activity instanceof LoginByJdActivity) {
                activity.finish();
                activityStack.remove(i);
                return; // 已移除 LoginByJdActivity，直接退出
            }
        }
    }

    /**
     * 更新界面模式
     */
    public static void updateNightMode() {

        Resources resources = appContext.getResources();
        Configuration config = resources.getConfiguration();

        // Keeps only the night bits of uiMode. Only UI_MODE_NIGHT_YES stores true;
        // UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED store false.
        int mode = config.uiMode & Configuration.UI_MODE_NIGHT_MASK;

        String msg = "updateNightMode, mode = " + mode;

        WebViewUtils.storage.encode("ui_mode_night", mode == Configuration.UI_MODE_NIGHT_YES);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before anything else so that initSdks and the static helpers can use it.
        appContext = this;

        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            // If the package info cannot be read, the failure is only logged and VERSION_NAME
            // stays unchanged.
            AppConfig.VERSION_NAME = info.versionName;
        } catch (Exception e) {
            Log.e("AppApplication", "\u7248\u672c\u53f7\u83b7\u53d6\u5931\u8d25", e);
        }

        // On a fresh install the flag is false, so setup waits for markFirstStart.
        if (isFirstStart(appContext)) {
            initSdks();
        }
    }

    /**
     * @param index 1 = top
     * @return activity
     */
    public static Activity getActivityFromTop(int index) {
        // index counts from the top: 1 is the top page and 2 the page below it. It must lie
        // between 1 and the stack size, or the list get throws IndexOutOfBoundsException.
        if (activityStack.size() > 0) {
            return activityStack.get(activityStack.size() - index);
        }
        return null;
    }

    public static Activity getRootActivity() {
        // With one page the root and the top are the same page, and with none the fallback returns
        // null.
        if (activityStack.size() > 1) {
            return activityStack.get(0);
        } else {
            return getTopActivity();
        }
    }

    /**
     * 判断activity是否已经销毁
     */
    public static boolean isActivityFinished(Activity activity) {
        // Null counts as finished, so callers may pass a reference that was never set.
        return (activity == null || activity.isFinishing() || activity.isDestroyed());
    }

    public static int getActivityCount() {
        return activityStack.size();
    }

    public static boolean isFirstStart(Context context) {

        SharedPreferences preferences = context.getSharedPreferences("firstStartApp", MODE_PRIVATE);

        // Defaults to false when markFirstStart has never written the key.
        boolean isFirst = preferences.getBoolean("isFirst", false);

        String msg = "firstStartApp, isFirst = " + isFirst;
        return isFirst;
    }

    public static void requestPermission(Activity activity, String permission) {
        List<String> permissions = new ArrayList<>();
        permissions.add(permission);
        int count = permissions.size();
        String[] requestPermissions = new String[count];
        permissions.toArray(requestPermissions);
        // Uses the same request code, 10000, as checkAndRequestPermissions.
        activity.requestPermissions(requestPermissions, 10000);
    }

    /**
     * Activity 栈顶 Activity
     */
    public static Activity getTopActivity() {
        if (activityStack.size() > 0) {
            return activityStack.get(activityStack.size() - 1);
        }
        return null;
    }

    /**
     * 添加到 Activity 栈中
     */
    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从 Activity 栈中移除
     */
    public static void removeActivity(Activity activity, boolean shouldFinish) {
        // Does nothing for an activity that is not in the stack, even when shouldFinish is true.
        // Otherwise it removes the activity and, if asked, finishes it unless it is already
        // finishing or destroyed.
        if (activityStack.contains(activity)) {
            activityStack.remove(activity);
            // 如果结束，则调用结束方法
            if (shouldFinish && activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * @param index 1 = top
     * @return activity
     */
    public static Activity getSecondActivityFromTop(int index) {
        // Indexes the same way as getActivityFromTop but returns null unless at least two pages
        // exist; index 2 gives the page just below the top.
        if (activityStack.size() > 1) {
            return activityStack.get(activityStack.size() - index);
        }
        return null;
    }

}
