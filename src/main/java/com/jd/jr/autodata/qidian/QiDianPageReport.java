package com.jd.jr.autodata.qidian;

import android.app.Activity;
import android.text.TextUtils;

import com.jd.jr.autodata.api.QidianAnalysis;
import com.jd.jr.autodata.storage.reportbean.PVReportInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import analytics.view.ClickReporter;

/**
 * The pages of a visit: which page is shown (the report page) and which came before (the ref
 * page), their place in the visit (the access sequence), how many visits there were (the access
 * count), when each page was entered, and the page view and page time reports built from them.
 */
public class QiDianPageReport {

    /** The place of the current page in the visit; 0 at the start of a visit. */
    public static int sCurrentAccessSequence;
    /** The visits so far (a return after 30 s in the background starts a new one). */
    public static long mAccessCount = 1;
    /** A number that tells the visits of this process apart. */
    private static int sCurrentCse = newCse();

    private static final QiDianPageReport INSTANCE = new QiDianPageReport();

    private final Map<Activity, Long> enterTimes = new WeakHashMap<>();
    private final Map<Activity, String> pageIds = new WeakHashMap<>();
    private final Map<String, String> ctps = new HashMap<>();
    private String reportPage = "";
    private String refPage = "";
    private String refPar = "";
    private long backgroundTime;

    public static QiDianPageReport getInstance() {
        return INSTANCE;
    }

    public static int getsCurrentCse() {
        return sCurrentCse;
    }

    /** Starts a new visit: the sequence restarts and the visit gets a new number. */
    public static void initPvAccessSequence() {
        sCurrentAccessSequence = 0;
        sCurrentCse = newCse();
    }

    private static int newCse() {
        return UUID.randomUUID().hashCode() & 0x7fffffff;
    }

    public synchronized void accessCountPlus(Activity activity) {
        mAccessCount++;
    }

    /** The page is shown: it becomes the report page, the one before the ref page; a page view is sent. */
    public synchronized void enterPage(Activity activity) {
        if (activity == null) {
            return;
        }
        String page = pageName(activity);
        if (!page.equals(reportPage)) {
            refPage = reportPage;
            refPar = String.valueOf(sCurrentAccessSequence);
            reportPage = page;
        }
        sCurrentAccessSequence++;
        setPageEnterTime(activity);
        pageIds.put(activity, String.valueOf(sCurrentAccessSequence));
        PVReportInfo pv = new PVReportInfo(activity, Contants.EVENT_TYPE_PV);
        pv.pageName = page;
        pv.refPage = refPage;
        pv.accessSequence = sCurrentAccessSequence;
        pv.accessCount = mAccessCount;
        QidianAnalysis.getInstance(activity).reportPVDataWithConverter(converter(pv));
    }

    /** The page is left (type 1: paused, 3: the app went to the background). */
    public synchronized void exitPage(Activity activity, int type) {
        if (activity != null && type == 3) {
            backgroundTime = System.currentTimeMillis();
        }
    }

    public synchronized void backgroundPage(Activity activity) {
        backgroundTime = System.currentTimeMillis();
    }

    public synchronized long getBackgroundTime() {
        return backgroundTime;
    }

    public synchronized void setPageEnterTime(Activity activity) {
        if (activity != null) {
            enterTimes.put(activity, System.currentTimeMillis());
        }
    }

    public synchronized void clearPageEnterTime(Activity activity) {
        if (activity != null) {
            enterTimes.remove(activity);
        }
    }

    public synchronized void clearPageId(Activity activity) {
        if (activity != null) {
            pageIds.remove(activity);
        }
    }

    public synchronized String getRefPage() {
        return refPage;
    }

    public synchronized String getRefPar() {
        return refPar;
    }

    public synchronized String getReportPage() {
        return reportPage;
    }

    /** The page saved for the activity class (its shown fragment), or "". */
    public synchronized String getFragmentCtp(String activityClassName) {
        String ctp = ctps.get(activityClassName);
        return ctp == null ? "" : ctp;
    }

    public synchronized void saveCtp(String className, String pageName) {
        if (className != null) {
            ctps.put(className, pageName);
        }
    }

    /** A page view of a web page. */
    public void reportH5PV(Activity activity, String title, String url) {
        reportH5PV(activity, title, url, null);
    }

    public synchronized void reportH5PV(Activity activity, String title, String url, String fromPage) {
        if (activity == null) {
            return;
        }
        refPage = TextUtils.isEmpty(fromPage) ? reportPage : fromPage;
        reportPage = url == null ? "" : url;
        sCurrentAccessSequence++;
        PVReportInfo pv = new PVReportInfo(activity, Contants.EVENT_TYPE_PV);
        pv.webViewTitle = title;
        pv.webViewURL = url;
        pv.pageName = reportPage;
        pv.refPage = refPage;
        pv.accessSequence = sCurrentAccessSequence;
        pv.accessCount = mAccessCount;
        QidianAnalysis.getInstance(activity).reportPVDataWithConverter(converter(pv));
    }

    /** The time on the page from its enter time until now. */
    public void reportPageTimeData(Activity activity, int type, String pageName) {
        reportPageTimeData(activity, type, pageName, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * The time on the page from its enter time until endTime (milliseconds as text); nothing
     * without an enter time.
     */
    public synchronized void reportPageTimeData(Activity activity, int type, String pageName, String endTime) {
        if (activity == null) {
            return;
        }
        Long enter = enterTimes.get(activity);
        if (enter == null) {
            return;
        }
        long end;
        try {
            end = Long.parseLong(endTime);
        } catch (NumberFormatException e) {
            end = System.currentTimeMillis();
        }
        PVReportInfo pv = new PVReportInfo(activity, Contants.EVENT_TYPE_PAGE_TIME);
        pv.pageName = TextUtils.isEmpty(pageName) ? reportPage : pageName;
        pv.refPage = refPage;
        pv.clt = type;
        pv.sty = String.valueOf(Math.max(0, end - enter));
        pv.accessSequence = sCurrentAccessSequence;
        pv.accessCount = mAccessCount;
        QidianAnalysis.getInstance(activity).reportPVDataWithConverter(converter(pv));
    }

    private static String pageName(Activity activity) {
        String name = ClickReporter.getInstance().getActivityName(activity);
        return TextUtils.isEmpty(name) ? activity.getClass().getName() : name;
    }

    private static QidianAnalysis.QiDianDataConverter converter(final PVReportInfo pv) {
        return new QidianAnalysis.QiDianDataConverter() {
            @Override
            public com.jd.jr.autodata.storage.reportbean.EventReportInfo converEventData() {
                return null;
            }

            @Override
            public PVReportInfo converPVData() {
                return pv;
            }
        };
    }
}
