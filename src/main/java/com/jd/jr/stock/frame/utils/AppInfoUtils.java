/*
 * Keeps one shared instance holding a weak reference to a context and that context's default
 * SharedPreferences, and uses the context to start the Bugly and JD crash reporters. getInstance
 * must run before either init method, and only its first context is kept; later arguments are
 * ignored. Each init method returns quietly once the weakly held context has been collected, and
 * swallows any exception from the reporter, printing the stack trace only when
 * AppConfig.enableCache is set.
 */
package com.jd.jr.stock.frame.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selroza.frame.utils.DesUtils;
import com.weltetia.sdk.jdcrashreport.JDCrashReportConfig;
import com.weltetia.sdk.jdcrashreport.JdCrashReport;
import com.tencent.bugly.crashreport.CrashReport;

import app.res.config.AppConfig;

import java.lang.ref.WeakReference;

public class AppInfoUtils {

    public static final String CHANNEL_KEY = "jd-";
    public static AppInfoUtils instance;

    public WeakReference<Context> weakContext;
    public SharedPreferences sp;
    public String versonName = "";

    public AppInfoUtils(Context context) {
        weakContext = new WeakReference<Context>(context);
        sp = PreferenceManager.getDefaultSharedPreferences(weakContext.get());
    }

    public static AppInfoUtils getInstance(Context context) {
        if (instance == null) {
            // An Activity is swapped for its application context so the long-lived instance does
            // not hold the Activity; any other kind of context is stored as given.
            if (context instanceof Activity) {
                context = ((Activity) context).getApplicationContext();
            }
            instance = new AppInfoUtils(context);
        }
        return instance;
    }

    /**
     * 初始化腾讯BUGLY
     */
    public void initBugly(String cnelName, String version) {
        if (weakContext.get() == null) {
            return;
        }
        try {
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(weakContext.get());
            strategy.setAppChannel(cnelName);
            strategy.setAppVersion(version);
            // The third argument is Bugly's debug flag, passed as false here.
            CrashReport.initCrashReport(weakContext.get(), DesUtils.get_BUGLY_APP_ID(), false, strategy);
        } catch (Exception e) {
            if (AppConfig.enableCache) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 初始化JD奔溃上报
     */
    public void initJDCrashReport(String cnelName, String version) {
        if (weakContext.get() == null) {
            return;
        }
        try {
            JdCrashReport.init(new JDCrashReportConfig.Builder().
                    setContext(weakContext.get()).setAppId("YOUR_JD_CRASH_APP_ID").setPartner(cnelName).setVersionName(version).build());
        } catch (Exception e) {
            if (AppConfig.enableCache) {
                e.printStackTrace();
            }
        }
    }
}
