package com.jd.jr.autodata.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.jd.jr.autodata.qidian.QiDianPageReport;
import com.jd.jr.autodata.storage.reportbean.DAUInfo;
import com.jd.jr.autodata.storage.reportbean.EventReportInfo;
import com.jd.jr.autodata.storage.reportbean.PVReportInfo;

import org.json.JSONObject;

import java.util.Map;
import java.util.WeakHashMap;

import analytics.view.ClickReporter;
import app.report.lifecycle.H5Bridge;
import app.report.lifecycle.TraceManager;
import app.report.lifecycle.UrlListener;
import qidian.core.report.ReportManager;
import qidian.sdk.analysis.core.event.log.Logger;

/**
 * Entry of the page and event tracking: startTrace installs the page tracking with the facts of
 * the running app (the proxy), and the report methods build reports, add their JSON lines to the
 * cache of ClickReporter and let ReportManager decide when to upload.
 */
public class QidianAnalysis {

    /** The facts of the running app that the reports carry. */
    public interface IRunningEnvironmentProxy {
        String getToken();

        String getPin();

        String getChannel();

        String getAndroidId();

        String getOaId();

        String getDeviceId();

        String getReleaseVersion();
    }

    /** Builds the report to send: an event, a page view, or null for none. */
    public interface QiDianDataConverter {
        EventReportInfo converEventData();

        PVReportInfo converPVData();
    }

    /** The name under which the page scripts reach H5Bridge. */
    public static final String JS_BRIDGE_NAME = "QiDianJsBridge";

    private static volatile QidianAnalysis instance;
    private static Context sContext;
    private static final Map<Activity, String> activityData = new WeakHashMap<>();
    private static final Map<Fragment, String> fragmentData = new WeakHashMap<>();

    private IRunningEnvironmentProxy proxy;
    private String systemId = "";
    private boolean openTrace;
    private boolean started;
    private UrlListener reportCallback;

    private QidianAnalysis() {
    }

    /** The instance; the first context given is kept (as its application context). */
    public static QidianAnalysis getInstance(Context context) {
        if (sContext == null && context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        if (instance == null) {
            synchronized (QidianAnalysis.class) {
                if (instance == null) {
                    instance = new QidianAnalysis();
                }
            }
        }
        return instance;
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setActivityData(Activity activity, String value) {
        synchronized (activityData) {
            activityData.put(activity, value);
        }
    }

    public static String getActivityData(Activity activity) {
        synchronized (activityData) {
            return activityData.get(activity);
        }
    }

    public static void setFragmentData(Fragment fragment, String value) {
        synchronized (fragmentData) {
            fragmentData.put(fragment, value);
        }
    }

    public static String getFragmentData(Fragment fragment) {
        synchronized (fragmentData) {
            return fragmentData.get(fragment);
        }
    }

    public void setOpenTrace(boolean open) {
        this.openTrace = open;
    }

    public boolean isOpenTrace() {
        return openTrace;
    }

    /**
     * Keeps the system id and the proxy; with the trace open, installs the page tracking once and
     * arms the upload timer.
     */
    public void startTrace(String systemId, IRunningEnvironmentProxy proxy) {
        this.systemId = systemId == null ? "" : systemId;
        this.proxy = proxy;
        if (!openTrace || started || sContext == null) {
            return;
        }
        started = true;
        TraceManager.getInstance().start2(null);
        ReportManager manager = ReportManager.getInstance();
        manager.updateTimerInterval();
        manager.startTimer();
        manager.enqueueCachedFiles();
    }

    public String getStystemId() {
        return systemId;
    }

    public String getToken() {
        return proxy == null ? "" : nonNull(proxy.getToken());
    }

    public String getPin() {
        return proxy == null ? "" : nonNull(proxy.getPin());
    }

    public String getChannel() {
        return proxy == null ? "" : nonNull(proxy.getChannel());
    }

    public String getAndroidId() {
        return proxy == null ? "" : nonNull(proxy.getAndroidId());
    }

    public String getOaId() {
        return proxy == null ? "" : nonNull(proxy.getOaId());
    }

    public String getReleaseVersion() {
        return proxy == null ? "" : nonNull(proxy.getReleaseVersion());
    }

    public UrlListener getReportCallback() {
        return reportCallback;
    }

    /** Receives each event line as it is cached. */
    public void setReportCallback(UrlListener callback) {
        this.reportCallback = callback;
    }

    public void reportPVDataWithConverter(QiDianDataConverter converter) {
        if (converter == null) {
            return;
        }
        PVReportInfo info = converter.converPVData();
        if (info != null) {
            ClickReporter.getInstance().fillReportInfo(null, info);
            cache(info.toJson());
        }
    }

    /** A page view of the activity, counted as a new page in the access sequence. */
    public void reportAutoPVDataWithConverter(Activity activity, QiDianDataConverter converter) {
        if (converter == null) {
            return;
        }
        PVReportInfo info = converter.converPVData();
        if (info != null) {
            QiDianPageReport.sCurrentAccessSequence++;
            info.accessSequence = QiDianPageReport.sCurrentAccessSequence;
            info.accessCount = QiDianPageReport.mAccessCount;
            if (info.refPage == null || "null".equals(info.refPage)) {
                info.refPage = QiDianPageReport.getInstance().getRefPage();
            }
            ClickReporter.getInstance().fillReportInfo(activity, info);
            cache(info.toJson());
        }
    }

    /** An event, completed by ClickReporter (time, page, sequence, rec) before it is cached. */
    public void reportEventDataWithConverter(QiDianDataConverter converter) {
        if (converter == null) {
            return;
        }
        EventReportInfo info = converter.converEventData();
        if (info != null) {
            ClickReporter.getInstance().reportEvent(System.currentTimeMillis(), null, info);
            String line = info.toJson();
            if (reportCallback != null) {
                reportCallback.onUrl(line);
            }
            cache(line);
        }
    }

    public void reportDAUData(DAUInfo info) {
        if (info != null) {
            cache(info.toJson());
        }
    }

    public void reportPageTimeData(Activity activity, int type, String pageName) {
        QiDianPageReport.getInstance().reportPageTimeData(activity, type, pageName);
    }

    /** Adds the JSON line to the cache and asks for an upload when enough are waiting. */
    public void cache(String line) {
        if (line == null || line.isEmpty()) {
            return;
        }
        ClickReporter.getInstance().cacheUeLog(line);
    }

    public void setViewTag(View view, int key, String value) {
        if (view != null) {
            view.setTag(key, value);
        }
    }

    public void setActivityTag(Activity activity, int key, String value) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().getDecorView().setTag(key, value);
        }
    }

    /** The id of a view in the reports: the path of the view in its window. */
    public String getQDVid(String pageName, String position, View view) {
        if (view == null) {
            return "";
        }
        return ClickReporter.getViewPathId(view);
    }

    /** The bundle as a JSON object, values as text; "{}" for null. */
    public String bundleToJson(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                try {
                    Object value = bundle.get(key);
                    json.put(key, value == null ? JSONObject.NULL : String.valueOf(value));
                } catch (Exception e) {
                    Logger.e("bundleToJson", e);
                }
            }
        }
        return json.toString();
    }

    /** Lets the pages of the web view call H5Bridge. */
    public void initTraceWebview(WebView webView) {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(H5Bridge.getInstance(), JS_BRIDGE_NAME);
            H5Bridge.getInstance().bindWebView(webView);
        }
    }

    /** Injects the page report scripts into the loaded page. */
    public void traceWebiew(View webView, Activity activity) {
        H5Bridge.getInstance().injectH5Script(webView, activity);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
