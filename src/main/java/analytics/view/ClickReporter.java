/*
 * Builds and buffers analytics events for views. A view becomes a page-and-path identifier. An
 * EventReportInfo is then filled with page, sequence, text and image data plus the fsc and rec
 * record values, turned into JSON and appended to a shared preference store. A report starts once
 * the stored count reaches TraceManager.countThreshold. Every instance shares the static state:
 * weak references to the current and last view, and the three record values that getRecValue and
 * setRecValue pick by key. updateAndFill must run updateRecIfNeeded before fillRecInfo, and cache
 * writes and reads synchronize on lock.
 */
package analytics.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jd.jr.autodata.api.QidianAnalysis;
import com.jd.jr.autodata.qidian.QiDianPageReport;
import com.jd.jr.autodata.storage.reportbean.EventReportInfo;
import com.jd.jr.autodata.storage.reportbean.PVReportInfo;
import com.jd.jr.autodata.storage.reportbean.ReportInfo;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentController;

import app.resources2.ResourceIds;
import analytics.tracking.sdk.core.util.DeviceUtils;
import app.analysis.lifecycle.ActivityPageTracker;
import qidian.sdk.analysis.core.event.log.Logger;
import app.report.lifecycle.ImageTracer;
import app.report.lifecycle.PageLifecycleTracker;
import app.report.lifecycle.TraceManager;
import app.report.lifecycle.UrlListener;
import app.report.lifecycle.WhiteListManager;
import qidian.core.report.ReportManager;
import app.storage.PreferenceHelper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 数据采集
 */
public class ClickReporter {
    /**
     * Guards the preference-backed log cache so appends and count updates in cacheUeLog and
     * cacheClickLog do not interleave with the read-and-clear in readUeCache.
     */
    public static final Object lock = new Object();
    /**
     * Tag key read in buildViewPath; a non-empty String stored under it on a view is appended to
     * that view's path after an underscore.
     */
    public static final int viewTagKey = ActivityPageTracker.generateTagKey();
    /**
     * Created by the first constructor call and shared by all instances; the cache methods skip
     * writing while it is null, but readUeCache and getClickCount use it directly, so the
     * singleton must exist before they run.
     */
    public static PreferenceHelper sp;
    /**
     * Set to the event time in milliseconds by reportUeEvent and reportEvent, only while the count
     * threshold is positive.
     */
    public static String lastReportTime;
    public static String logTag = "QD_FR";
    /**
     * Read through isEnabled; while false, updateRecIfNeeded, resetRecords and fillRecInfo return
     * without effect, and clearFscState sets it back to false.
     */
    public static boolean enabled = false;
    //当前View
    public static WeakReference<View> currentView;

    //上一次View
    public static WeakReference<View> lastView;
    /**
     * These record slots are chosen by the literal keys qd_fsc, qd_rec and qd_pre_rec in
     * getRecValue and setRecValue; the key fields below must keep those exact strings or reads
     * fall through to an empty string and writes are ignored.
     */
    public static String fscValue = "";
    public static String recValue = "";
    public static String preRecValue = "";
    /**
     * Copied from the most recent PVReportInfo with eventType 7 that fillReportInfo receives.
     */
    public static String createTime = "";
    public String fscKey = "qd_fsc";
    /**
     * Stored fsc value that fillReportInfo turns into an empty fsc field instead of copying it to
     * the report.
     */
    public String fscDefaultValue = "qd_fsc_default_value";
    public String recKey = "qd_rec";
    public String preRecKey = "qd_pre_rec";

    /**
     * Sentinel that resetRecords writes into the rec slot; fillRecInfo reports it as an empty
     * string, and updateRecIfNeeded refuses it as a business id.
     */
    public String preRecDefaultValue = "qd_pre_rec_default_value";

    /**
     * Only the first construction creates the store named qidian_sp; because InstanceHolder builds
     * INSTANCE when it loads, the first getInstance call is what runs this.
     */
    public ClickReporter() {
        if (null == sp) {
            sp = PreferenceHelper.createWithOptions(QidianAnalysis.getContext(), "qidian_sp", true);
        }
    }

    /**
     * create view info
     */
    public static String buildViewPath(View view) {
        // The result has the form page:path, or page:path_tag when a tag is set, with each part
        // escaped so a colon inside a part cannot be read as the separator; for example page
        // MainActivity and path btn_ok#0 give MainActivity:btn_ok#0.
        StringBuilder sb = new StringBuilder();
        sb.append(escapeValue(getPageName(view)));
        sb.append(":");
        sb.append(escapeValue(getViewPath(view, 0)));
        Object tag = view.getTag(viewTagKey);
        if (tag != null && tag instanceof String) {
            String tagVal = (String) tag;
            if (!TextUtils.isEmpty(tagVal)) {
                sb.append("_");
                sb.append(escapeValue(tagVal));
            }
        }
        return sb.toString();
    }

    public static String getPageName(View view) {
        Context context = view.getContext();
        return getPagePath(context, view);
    }

    /**
     * Removes the index marker so the id stays the same across positions, for example
     * MainActivity:btn_ok#0 becomes MainActivity:btn_ok; the cut is at the last '#', so a tag
     * suffix after the index is dropped too.
     */
    public static String getViewPathId(View view) {
        String viewPath = buildViewPath(view);
        //默认去掉最后入下标标识，用于程序生成id
        if (viewPath.contains("#") && viewPath.length() > viewPath.lastIndexOf("#")) {
            viewPath = viewPath.substring(0, viewPath.lastIndexOf("#"));
        }
        return viewPath;
    }


    public static ClickReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Drops the event when the view's package is on the content whitelist; a null view is not
     * filtered and goes on to reportUeEvent.
     */
    public void reportViewEvent(String reportType, int eventType, View view) {
        if (view != null && WhiteListManager.getInstance().isContentWhiteListed(view.getContext().getPackageName())) {
            return;
        }
        reportUeEvent(System.currentTimeMillis(), reportType, eventType, view);
    }


    /**
     * 填充数据
     */
    public void fillReportInfo(Activity act, ReportInfo reportInfo) {
        if (null == reportInfo)
            return;
        try {
            //如果是page启动，则保存ctp并缓存createTime
            if (reportInfo instanceof PVReportInfo) {
                PVReportInfo pvReportInfo = (PVReportInfo) reportInfo;
                // For a page view with eventType 7, the class name is saved against its page name
                // (falling back to the tracker's current page name when pageName is empty) and its
                // createTime is kept in the static field.
                if (null != pvReportInfo && 7 == pvReportInfo.eventType) {
                    String displayPageName = PageLifecycleTracker.getCurrentPageName();
                    QiDianPageReport.getInstance().saveCtp(pvReportInfo.className,
                            !TextUtils.isEmpty(pvReportInfo.pageName) ? pvReportInfo.pageName : displayPageName);
                    createTime = pvReportInfo.createTime;
                }
            }

            if (reportInfo instanceof EventReportInfo) {
                EventReportInfo eventReportInfo = (EventReportInfo) reportInfo;
                // An event report with eventType 5 takes its refPar from the page report state.
                if (null != eventReportInfo && 5 == eventReportInfo.eventType) {
                    eventReportInfo.refPar = QiDianPageReport.getInstance().getRefPar();
                }
            }
            if (reportInfo instanceof PVReportInfo) {
                PVReportInfo pvReportInfo = (PVReportInfo) reportInfo;
                if (null != pvReportInfo && 7 == pvReportInfo.eventType) {
                    // When ucs is "1" and the page name neither contains WebFragment nor ends in
                    // WEB, the page name and a true flag are tagged onto the activity's decor
                    // view.
                    if ("1".equals(pvReportInfo.ucs)
                            && null != pvReportInfo.pageName
                            && -1 == pvReportInfo.pageName.lastIndexOf("WebFragment")
                            && !pvReportInfo.pageName.endsWith("WEB")) {
                        PageLifecycleTracker.setDecorViewTag(act, ResourceIds.qidian_pv_pagename_ucs, pvReportInfo.pageName);
                        PageLifecycleTracker.setDecorViewTag(act, ResourceIds.qidian_pv_ucs_false, true);
                    }
                }
            }
            //判断当前view是否为首次业务点击，如果为首次业务点击，设定为fsc。fsc一次有效
            View currentView = ClickReporter.getInstance().getCurrentView();
            // A current view tagged qidian_fsc_view true makes this report's business_id the fsc
            // record, and the tag is then set to false so later clicks on that view do not replace
            // it; the Boolean cast throws for any other tag type, which the catch below absorbs.
            if (null != currentView && null != currentView.getTag(ResourceIds.qidian_fsc_view) && (boolean) currentView.getTag(ResourceIds.qidian_fsc_view) && !TextUtils.isEmpty(reportInfo.business_id)) {
                saveRecord(fscKey, reportInfo.business_id);
                currentView.setTag(ResourceIds.qidian_fsc_view, false);
            }
            // This local shadows the static fscValue; a non-empty record is copied into event and
            // page-view reports with the default value mapped to empty, and an empty record leaves
            // the report's fsc unchanged.
            String fscValue = getRecordValue(fscKey);
            if (!TextUtils.isEmpty(fscValue)) {
                if (reportInfo instanceof EventReportInfo) {
                    ((EventReportInfo) reportInfo).fsc = fscDefaultValue.equals(fscValue) ? "" : fscValue;
                } else if (reportInfo instanceof PVReportInfo)
                    ((PVReportInfo) reportInfo).fsc = fscDefaultValue.equals(fscValue) ? "" : fscValue;
            }

        } catch (Exception e) {
            // A failure here is printed and the report keeps whatever fields were already set.
            e.printStackTrace();
        }
    }


    //更新之前记录以及新的点击记录
    public void updateAndFill(String business_id, ReportInfo info) {
        //点击前先更新标识
        updateRecIfNeeded(business_id);
        //到了填充数据的时候了
        fillRecInfo(info);
    }

    /**
     * Stores business_id as the new rec only when enabled and the current view is tagged
     * qidian_rec_view true; an id equal to the sentinel is ignored, while a null id is stored as
     * given.
     */
    public void updateRecIfNeeded(String business_id) {
        try {

            //开关关闭时，不用往后执行
            if (!isEnabled()) {
                return;
            }

            View currentView = ClickReporter.getInstance().getCurrentView();
            if (null != currentView && null != currentView.getTag(ResourceIds.qidian_rec_view) && (boolean) currentView.getTag(ResourceIds.qidian_rec_view)
                    && !preRecDefaultValue.equals(business_id)) {
                setRecValue(recKey, business_id);//设置新的值
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getPreRecValue() {
        return getRecValue(preRecKey);
    }

    /**
     * Rotates the records: with rec B and pre-rec A the result is pre-rec B and rec the sentinel;
     * an empty rec leaves pre-rec unchanged but rec still becomes the sentinel.
     */
    public void resetRecords() {
        try {
            if (!isEnabled()) {
                return;
            }
            //老值存到新值里面
            String val = getRecValue(recKey);
            if (!TextUtils.isEmpty(val)) {
                setRecValue(preRecKey, val);
            }
            //老值处理完了，所以新值置空，因为点击事件前，已经重置了老值
            setRecValue(recKey, preRecDefaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //当前记录转存为老值，再写入新值
    public void updateRecords(String value) {
        // Runs whether or not enabled is set; with rec B and value C the result is pre-rec B and
        // rec C, and an empty rec leaves pre-rec as it was.
        String val = getRecValue(recKey);
        if (!TextUtils.isEmpty(val)) {
            setRecValue(preRecKey, val);
        }
        setRecValue(recKey, value);
    }


    /**
     * Leaves the report unchanged when disabled or when the pre-rec record is empty.
     */
    public void fillRecInfo(ReportInfo reportInfo) {
        try {
            //判断增强开关是否已经关闭
            if (!isEnabled()) {
                return;
            }

            String preRecVal = getPreRecValue();
            if (TextUtils.isEmpty(preRecVal)) {
                return;
            }
            // Event reports take the pre-rec value, while page-view reports take the current rec
            // from the static recValue; both map the sentinel to empty, and other ReportInfo types
            // are not touched.
            if (reportInfo instanceof EventReportInfo) {
                ((EventReportInfo) reportInfo).rec = preRecDefaultValue.equals(preRecVal) ? "" : preRecVal;
            } else if (reportInfo instanceof PVReportInfo) {
                String recPage = recValue;
                ((PVReportInfo) reportInfo).rec = preRecDefaultValue.equals(recPage) ? "" : recPage;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void saveRecord(String key, String val) {
        //缓存数据，新老数值都存
        setRecValue(key, val);
    }

    public String getRecordValue(String key) {
        return getRecValue(key);
    }


    public Boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        ClickReporter.enabled = enabled;
    }

    /**
     * Yields the activity class name, followed by a dot and the fragment ctp stored for that class
     * when it is a FragmentActivity; a null or non-activity context gives an empty string, as does
     * the static getActivityPath below.
     */
    public String getActivityName(Context context) {
        String result = "";
        if (null == context)
            return "";
        Activity act = null;
        try {
            if (context instanceof Activity) {
                act = (Activity) context;
            }
            if (act != null) {
                result = act.getClass().getName();
                //Fragment相关处理
                if (act instanceof FragmentActivity) {
                    String fragmentName = QiDianPageReport.getInstance().getFragmentCtp(result);
                    result += "." + fragmentName;
                }
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getActivityPath(Context context) {
        String result = "";
        if (null == context)
            return "";
        Activity act = null;
        try {
            if (context instanceof Activity) {
                act = (Activity) context;
            }
            if (act != null) {
                result = act.getClass().getName();
                //Fragment相关处理
                if (act instanceof FragmentActivity) {
                    String fragmentName = QiDianPageReport.getInstance().getFragmentCtp(result);
                    result += "." + fragmentName;
                }
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Views are held weakly so tracking does not keep them or their activity alive; the getters
     * return null once the view is collected or if none was set.
     */
    public View getCurrentView() {
        return null != currentView ? currentView.get() : null;
    }

    public void setCurrentView(View currentView) {
        ClickReporter.currentView = new WeakReference<>(currentView);
    }

    public View getLastView() {
        return null != lastView ? lastView.get() : null;
    }

    public void setLastView(View lastView) {
        ClickReporter.lastView = new WeakReference<>(lastView);
    }

    public static String getPageTitleOf(Context context) {
        return getPageTitle(context, false);
    }

    /**
     * Any key other than the three literals reads as an empty string.
     */
    public static String getRecValue(String key) {
        return "qd_rec".equals(key) ? recValue : "qd_pre_rec".equals(key) ? preRecValue : "qd_fsc".equals(key) ? fscValue : "";
    }

    public static void setRecValue(String key, String value) {
        if ("qd_rec".equals(key)) {
            //新值
            recValue = value;
        } else if ("qd_pre_rec".equals(key)) {
            //老值
            preRecValue = value;
        } else if ("qd_fsc".equals(key)) {
            fscValue = value;
        }
    }


    /**
     * Replaces the separator characters |, *, : and & with their full-width forms and newlines
     * with a fixed marker, then trims; for example a:b|c becomes a：b｜c, and null or empty input
     * comes back unchanged.
     */
    public static String escapeValue(String val) {
        if (!TextUtils.isEmpty(val)) {
            val = val.replace("|", "｜").replace("*", "＊").replace(":", "：")
                    .replace("&", "＆").replace("\n", "、Ｎ").trim();
        }
        return val;
    }

    /**
     * 获取view的路径标识
     */
    public static String getViewPath(View view, int index) {
        // A view with an id resource yields its entry name, plus #index unless index is -1; a view
        // without one throws NotFoundException and is handled below.
        String viewId = "";
        try {
            viewId = view.getContext().getResources().getResourceEntryName(view.getId());
            if (index != -1) {
                viewId = viewId + "#" + index;
            }
        } catch (Resources.NotFoundException e) {
            // Falls back to the class simple name; a ViewGroup instead finds its own position
            // among its parent's children, skipped when it is an only child or sits directly under
            // the activity's decor view.
            viewId = view.getClass().getSimpleName();
            if (view instanceof ViewGroup) {
                ViewGroup container = (ViewGroup) view;
                int count = container.getChildCount();
                int position = -1;
                if (view.getParent() != null && (view.getParent() instanceof ViewGroup)
                        && ((ViewGroup) view.getParent()).getChildCount() > 1
                        && !(view.getContext() instanceof Activity && view.getParent().equals(((Activity) view.getContext()).getWindow().getDecorView()))) {
                    int siblingCount = ((ViewGroup) view.getParent()).getChildCount();
                    for (int i = 0; i < siblingCount; i++) {
                        if (view.equals(((ViewGroup) view.getParent()).getChildAt(i))) {
                            position = i;
                        }
                    }
                }
                // The group's name is replaced by the first child path that is non-empty, and that
                // child carries the group's position when the group has several children; for
                // example an id-less FrameLayout at position 2 whose first child has id title
                // yields title#2.
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        viewId = getViewPath(container.getChildAt(i), count > 1 ? position : -1);
                        if (!TextUtils.isEmpty(viewId)) {
                            return viewId;
                        }
                    }
                }
            }
        }

        return viewId;
    }

    /**
     * 获取pagePath名称
     */
    public static String getPagePath(Context context, View view) {
        // Starts from the context class simple name with _ctp appended when the activity has ctp
        // data, then adds .FragmentName when the view lies inside an active fragment, giving for
        // example MainActivity_home.HomeFragment.
        String result = context.getClass().getSimpleName();
        if (!TextUtils.isEmpty(result)) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                Object ctpVal = QidianAnalysis.getActivityData(activity);
                if (null != ctpVal) {
                    String ctp = (String) ctpVal;
                    if (!TextUtils.isEmpty(ctp)) {
                        result += "_" + ctp;
                    }
                }
            }
        }
        //Fragment相关处理
        String fragmentName = null;

        if (context instanceof FragmentActivity) {
            ArrayList fragments = null;
            try {
                // Reflection calls getActiveFragments on the FragmentController held in the
                // activity's mFragments field with a null list, and treats the result as the
                // fragment list. Any lookup or call failure leaves the list null, and the page name
                // then has no fragment part.
                Method m = FragmentController.class.getDeclaredMethod("getActiveFragments",List.class);
                Field f = FragmentActivity.class.getDeclaredField("mFragments");
                f.setAccessible(true);
                fragments = (ArrayList)m.invoke(f.get(context),new Object[]{null});
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            Fragment theFragment = null;
            // Climbs from the view through its parents until one is a fragment's root view or a
            // parent is not a View, such as the view root.
            if (null != fragments && fragments.size() > 0) {
                while (view != null) {
                    theFragment = findFragment(fragments, view);
                    if (theFragment != null) {
                        break;
                    }
                    final ViewParent parent = view.getParent();
                    view = parent instanceof View ? (View) parent : null;
                }
            }
            if (theFragment != null) {
                fragmentName = theFragment.getClass().getSimpleName();
            }
        }
        // 解析page
        result += (fragmentName != null ? ("." + fragmentName) : "");
        return result;
    }

    /**
     * Matches only each fragment's root view, by identity, so getPagePath must climb the hierarchy
     * to reach that root.
     */
    public static Fragment findFragment(ArrayList<Fragment> fragments, View view) {
        for (int i = 0; i < fragments.size(); i++) {
            final Fragment fragment = fragments.get(i);
            if (null != fragment && view == fragment.getView()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * get page title
     */
    public static String getPageTitle(Context context, boolean checkChildFragment) {
        // Gives the context class simple name with an optional _ctp suffix, and with
        // checkChildFragment and an Activity context appends the first visible fragment name after
        // a dot.
        String className = context.getClass().getSimpleName();
        String pageTitle = null;
        if (!TextUtils.isEmpty(className)) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                Object ctpVal = QidianAnalysis.getActivityData(activity);
                if (null != ctpVal) {
                    String ctp = (String) ctpVal;
                    if (!TextUtils.isEmpty(ctp)) {
                        className += "_" + ctp;
                    }
                }
            }
        }


        //名称带包名时取类的简单名称
        if (TextUtils.isEmpty(pageTitle) && className.indexOf(".") > 0) {
            try {
                Class<?> activityClass = Class.forName(className);
                className = activityClass.getSimpleName();
            } catch (Throwable e) {
                Logger.error(e, "found class crash");
            }
        }

        if (!TextUtils.isEmpty(pageTitle)) {
            pageTitle += ".";
        }
        className = (pageTitle != null ? pageTitle : "") + className;



        //追加当前可见Fragment名称
        if (checkChildFragment && context instanceof Activity) {
            String fragmentName = getFragmentName((Activity) context);
            if (!TextUtils.isEmpty(fragmentName)) {
                className += "." + fragmentName;
            }
        }

        Logger.debug("page name:" + className);

        return className;
    }

    /**
     * Returns the first visible fragment's simple name, with "_ctp" appended when it has ctp data;
     * returns "" when there is no fragment manager or no visible fragment.
     */
    public static String getFragmentName(Activity activity) {
        if (activity instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            if (fragmentManager == null) {
                return "";
            }
            // Fragments are checked in the manager's list order, so when several are visible the
            // first one listed is used.
            java.util.List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null) {
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    if (fragment != null) {
                        if (fragment.isVisible()) {
                            String className = fragment.getClass().getSimpleName();
                            Object ctpVal = QidianAnalysis.getFragmentData(fragment);
                            if (null != ctpVal) {
                                String ctp = (String) ctpVal;
                                if (!TextUtils.isEmpty(ctp)) {
                                    className += "_" + ctp;
                                }
                            }

                            Logger.debug("getFragment:" + className);
                            return className;
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Does nothing unless the count threshold is positive. Builds a fresh event with ucs "0" and
     * fills path, time, page (the report page before the view's own page), sequence and parameter
     * fields, then view text or images by view type, then fsc and rec. The JSON goes to the report
     * callback if one is set and then to the cache; any exception is logged and the event dropped.
     */
    public void reportUeEvent(long curTime, String reportType, int eventType, View view) {
        if (TraceManager.countThreshold > 0) {
            lastReportTime = String.valueOf(curTime);
            EventReportInfo eventReportInfo = null;
            try {
                eventReportInfo = new EventReportInfo(QidianAnalysis.getContext(), eventType);
                eventReportInfo.ucs = "0";
                fillViewDetails(view, eventReportInfo, false);
                eventReportInfo.clickTime = DeviceUtils.getCurrentTime();
                String reportPageName = QiDianPageReport.getInstance().getReportPage();
                if (!TextUtils.isEmpty(reportPageName)) {
                    eventReportInfo.pageName = reportPageName;
                } else {
                    eventReportInfo.pageName = getPageName(view);
                }
                eventReportInfo.seq_num = QiDianPageReport.sCurrentAccessSequence;
                eventReportInfo.visitTimes = QiDianPageReport.mAccessCount;
                eventReportInfo.cse = QiDianPageReport.getsCurrentCse();
                eventReportInfo.interf_param = ActivityPageTracker.getPvParam();
                // TextView text is trimmed and escaped, an ImageView gives its image URL, and a
                // ViewGroup gives its visible texts joined by getViewGroupText plus the images
                // traced in its layout.
                if (view instanceof TextView) {
                    CharSequence text = ((TextView) view).getText();
                    if (text != null) {
                        String trimmedText = text.toString().trim();
                        if (trimmedText.length() > 0) {
                            eventReportInfo.viewText = escapeValue(trimmedText);
                        }
                    }
                } else if (view instanceof ImageView) {
                    eventReportInfo.imageUrl = ImageTracer.getInstance().getImageResourceUrl((ImageView) view);
                } else if (view instanceof ViewGroup) {
                    eventReportInfo.viewText = getViewGroupText((ViewGroup) view);
                    eventReportInfo.imageUrl = ImageTracer.getInstance().traceImagesInLayout((ViewGroup) view);
                }
                eventReportInfo.refPage = QiDianPageReport.getInstance().getRefPage();
                // A null activity is enough here, since fillReportInfo uses it only for page-view
                // reports with eventType 7.
                getInstance().fillReportInfo(null, eventReportInfo);
                // Unlike reportEvent, updateRecIfNeeded is not called first, so these events copy
                // the rec records without advancing them.
                fillRecInfo(eventReportInfo);
                String logLine = eventReportInfo.toJson();
                UrlListener report = QidianAnalysis.getInstance(null).getReportCallback();
                if (report != null) {
                    report.onUrl(logLine);
                }
                cacheUeLog(logLine);
            } catch (Exception e) {
                Logger.error(e, "NewUELog");
            }
        }
    }

    //补全已有事件信息中缺少的字段，并更新rec记录
    public void reportEvent(long curTime, View view, EventReportInfo eventReportInfo) {
        // Fills only the fields still null on the given event, except seq_num, visitTimes, cse and
        // refPage, which are overwritten; it does not serialize or cache the event, and it ends by
        // tagging the view with the business id.
        if (TraceManager.countThreshold > 0) {
            lastReportTime = String.valueOf(curTime);
            try {
                if (eventReportInfo.clickTime == null) {
                    eventReportInfo.clickTime = DeviceUtils.getCurrentTime();
                }
                if (eventReportInfo.pageName == null) {
                    String reportPageName = QiDianPageReport.getInstance().getReportPage();
                    if (!TextUtils.isEmpty(reportPageName)) {
                        eventReportInfo.pageName = reportPageName;
                    } else {
                        eventReportInfo.pageName = getPageName(view);
                    }
                }
                eventReportInfo.seq_num = QiDianPageReport.sCurrentAccessSequence;
                eventReportInfo.visitTimes = QiDianPageReport.mAccessCount;
                eventReportInfo.cse = QiDianPageReport.getsCurrentCse();
                if (eventReportInfo.interf_param == null) {
                    eventReportInfo.interf_param = ActivityPageTracker.getPvParam();
                }
                if (view instanceof TextView) {
                    CharSequence text = ((TextView) view).getText();
                    if (text != null) {
                        String trimmedText = text.toString().trim();
                        if (trimmedText.length() > 0 && eventReportInfo.viewText == null) {
                            eventReportInfo.viewText = escapeValue(trimmedText);
                        }
                    }
                } else if (view instanceof ImageView) {
                    if (eventReportInfo.imageUrl == null) {
                        eventReportInfo.imageUrl = ImageTracer.getInstance().getImageResourceUrl((ImageView) view);
                    }
                } else if (view instanceof ViewGroup) {
                    if (eventReportInfo.viewText == null) {
                        eventReportInfo.viewText = getViewGroupText((ViewGroup) view);
                    }
                    if (eventReportInfo.imageUrl == null) {
                        eventReportInfo.imageUrl = ImageTracer.getInstance().traceImagesInLayout((ViewGroup) view);
                    }
                }
                eventReportInfo.refPage = QiDianPageReport.getInstance().getRefPage();
                fillReportInfo(null, eventReportInfo);
                // Stores this business id as rec when the current view is rec-tagged, then copies
                // the pre-rec value into the event.
                updateAndFill(eventReportInfo.business_id, eventReportInfo);
                if (view != null) {
                    setViewBid(view, eventReportInfo.business_id);
                }
            } catch (Exception e) {
                Logger.error(e, "NewUELog");
            }
        }
    }

    /**
     * Null views and empty ids are skipped so an existing business id tag is not replaced by
     * nothing.
     */
    public final void setViewBid(View view, String businessId) {
        if (view != null && !TextUtils.isEmpty(businessId)) {
            view.setTag(ResourceIds.qidian_view_bid, businessId);
        }
    }

    public void fillViewDetails(View view, EventReportInfo info, Boolean isActivated) {
        fillViewInfo(view, info, isActivated);
    }

    /**
     * Only the path id is derived from the view; position is set to "0".
     */
    public void fillViewInfo(View view, EventReportInfo info, Boolean isActivated) {
        // view path id
        info.viewPathId = getViewPathId(view);
        //position
        info.position = "0";
    }

    /**
     * Clears the fsc record and switches enabled off, after which the rec methods guarded by
     * isEnabled stop updating.
     */
    public void clearFscState() {
        //清除fsc
        setRecValue(fscKey, "");
        getInstance().setEnabled(false);
    }

    /**
     * Returns the stored log lines, each preceded by $:$, and clears the whole store under the
     * same lock, which also resets the count under cc, so a line is returned by at most one call.
     */
    public String readUeCache() {
        Logger.debug("----读取 SP：" + Thread.currentThread().getName());
        synchronized (lock) {
            String result = sp.getString("ue", "");
            sp.clearAll();
            return result;
        }
    }

    /**
     * Joins the visible non-empty TextView texts, largest text size first, with ^qd^ between them;
     * a 20px title and a 14px subtitle give Title^qd^Subtitle, and a group with no such text gives
     * an empty string. The texts are not escaped.
     */
    public static String getViewGroupText(ViewGroup viewGroup) {
        LinkedList<TextView> textViews = new LinkedList<>();
        collectTextViews(viewGroup, textViews);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < textViews.size(); i++) {
            sb.append(textViews.get(i).getText());
            if (i != textViews.size() - 1) {
                //中间子弹分隔符
                sb.append("^qd^");
            }


        }

        return sb.toString();
    }

    /**
     * Depth-first over the children; only each TextView's own visibility is checked, not that of
     * the groups containing it.
     */
    public static void collectTextViews(final ViewGroup group, LinkedList<TextView> textViews) {
        final int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = group.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                CharSequence chars = textView.getText();
                if (!TextUtils.isEmpty(chars) && child.getVisibility() == View.VISIBLE) {
                    insertBySize(textView, textViews);
                }
            } else if (child instanceof ViewGroup) {
                collectTextViews((ViewGroup) child, textViews);
            }
        }

    }

    /**
     * Keeps the list ordered by text size, largest first: the view goes before the first strictly
     * smaller entry, so equal sizes keep arrival order, and an unchanged size compared with lSize
     * means nothing was smaller and it is appended.
     */
    public static void insertBySize(TextView textView, LinkedList<TextView> textViews) {
        float tSize = textView.getTextSize();
        int lSize = textViews.size();
        if (textViews.size() == 0) {
            textViews.add(textView);
        } else {
            for (int i = 0; i < textViews.size(); i++) {
                if (tSize > textViews.get(i).getTextSize()) {
                    textViews.add(i, textView);
                    break;
                }
            }
            if (lSize == textViews.size()) {
                textViews.add(textView);
            }
        }



    }

    //缓存一条日志，累计条数达到阈值时上报
    public void cacheUeLog(CharSequence logLine) {
        // Under the lock, logs the line, refreshes the report timer, adds one to the count under
        // cc and appends the line after a $:$ separator; with a threshold of 3, the third cached
        // line starts a report, and nothing is stored while the threshold is not positive or the
        // store is null.
        synchronized (lock) {
            cacheLogLine(logLine);

                ReportManager.getInstance().updateTimerInterval();
                if (TraceManager.countThreshold > 0 && sp != null) {
                    int count = sp.getInt("cc", 0);
                    count += 1;
                    sp.setInt("cc", count);
                    sp.appendString("ue", "$:$" + logLine.toString());
                    if (count >= TraceManager.countThreshold)
                    {
                        Logger.debug("-----点击条件满足上报：" + count);
                        ReportManager.getInstance().report(false);
                    }
                }

        }
    }

    //缓存一条日志，累计条数按给定值增加，达到阈值时上报
    public void cacheClickLog(CharSequence logLine, int index) {
        // Works like cacheUeLog but adds index to the count, so with a threshold of 5, a count of
        // 3 and an index of 2 this line starts a report.
        synchronized (lock) {
            cacheLogLine(logLine);
            ReportManager.getInstance().updateTimerInterval();
            if (TraceManager.countThreshold > 0 && sp != null) {
                int count = sp.getInt("cc", 0);
                count += index;
                sp.setInt("cc", count);
                sp.appendString("ue", "$:$" + logLine.toString());
                if (count >= TraceManager.countThreshold)
                {
                    Logger.debug("-----点击条件满足上报：" + count);
                    ReportManager.getInstance().report(false);
                }
            }
        }
    }

    /**
     * Only writes a debug log entry, labelled by whether the JSON contains "ucs":"1"; nothing is
     * stored here.
     */
    public final void cacheLogLine(CharSequence logLine) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("thread: ");
            sb.append(Thread.currentThread().getName());
            sb.append("\n");
            sb.append(logLine.toString());
            String line = sb.toString();
            if (logLine.toString().contains("\"ucs\":\"1\"")) {
                Logger.debug("----缓存一条：主动" + line);
            } else {
                Logger.debug("----缓存一条：自动" + line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the running count kept by cacheUeLog and cacheClickLog, which returns to 0 after
     * readUeCache clears the store.
     */
    public int getClickCount() {
        return sp.getInt("cc", 0);
    }

    /**
     * INSTANCE is created when this holder class first loads, which the JVM does once and
     * thread-safely.
     */
    public static class InstanceHolder {
        public static final ClickReporter INSTANCE = new ClickReporter();

        public static ClickReporter getInstance() {
            return INSTANCE;
        }
    }
}
