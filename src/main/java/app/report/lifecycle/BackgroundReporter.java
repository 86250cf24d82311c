/*
 * Forces an upload of pending report data when the app goes to the background.
 * PageLifecycleTracker registers the one shared instance as a BackgroundListener and calls
 * onBackground with the Activity that was just stopped. For that Activity it first closes out
 * page-time reporting, treating a page whose title contains WebFragment as a web page, and then
 * asks ReportManager to report immediately.
 */
package app.report.lifecycle;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.jd.jr.autodata.qidian.QiDianPageReport;

import app.R;
import analytics.view.ClickReporter;
import qidian.sdk.analysis.core.event.log.Logger;
import analytics.tracking.sdk.core.util.DeviceUtils;
import qidian.core.report.ReportManager;

/**
 *  强制上报
 *
 */

public class BackgroundReporter implements PageLifecycleTracker.BackgroundListener {

    /**
     * INSTANCE is created when this holder class is first loaded, so getInstance on either class
     * returns the same object.
     */
    public static class BackgroundReporterHolder {
        public static final BackgroundReporter INSTANCE = new BackgroundReporter();

        public static BackgroundReporter getInstance() {
            return BackgroundReporterHolder.INSTANCE;
        }
    }

    public static BackgroundReporter getInstance() {
        return BackgroundReporterHolder.getInstance();
    }

    public BackgroundReporter() {
    }

    @Override
    public void onBackground(Activity activity) {
        // A null Activity skips the page-time work, but the forced upload at the end still runs.
        if(activity!=null){
            try {
                String pageName = ClickReporter.getPageTitle(activity,true);
                if (!TextUtils.isEmpty(pageName) && pageName.lastIndexOf("WebFragment") != -1) {
                    H5Bridge.getInstance().postMessageToH5("3",false);
                }
                // Web pages report under the fixed name WEB with the current time; other pages are
                // exited first and then report under their own title, with the same code 3 that
                // was sent to the page above.
                if (!TextUtils.isEmpty(pageName) && pageName.lastIndexOf("WebFragment") != -1) {
                    QiDianPageReport.getInstance().reportPageTimeData(activity, 3,
                            "WEB", DeviceUtils.getCurrentTime());
                }else{
                    QiDianPageReport.getInstance().exitPage(activity, 3);
                    QiDianPageReport.getInstance().reportPageTimeData(activity, 3, pageName);
                }
                View view = activity.getWindow().getDecorView();
                if(view!=null){
                    view.setTag(R.id.qidian_page_time, "");
                }
            } catch (Exception e) {
                // On any failure the stored page enter time is cleared instead, and the forced
                // upload below still follows.
                QiDianPageReport.getInstance().clearPageEnterTime(activity);
                e.printStackTrace();
            }
        }

        Logger.debug("----APP进入后台 强制上报");
        ReportManager.getInstance().report(true);
    }
}
