/*
 * Wraps a View click listener and reports each accepted click through ClickReporter. While
 * VisualTracker is enabled, a click is handed to capture only, and neither the delegate nor the
 * report runs. Otherwise an optional 500 ms throttle may drop the click. An accepted click runs
 * the delegate, then updates the stored record and view tags, then sends the report.
 */
package analytics.view;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.jd.jr.autodata.qidian.Contants;

import app.resources2.ResourceIds;
import qidian.sdk.analysis.core.event.log.Logger;
import app.report.lifecycle.TraceManager;
import app.visual.VisualTracker;

/**
 * 功能：View的点击事件代理
 */
public class ClickTracker implements View.OnClickListener{

    public final View.OnClickListener delegate;
    /**
     * The loop unwraps nested trackers so only the innermost listener is stored.
     */
    public ClickTracker(View.OnClickListener delegate,boolean throttled){
        super();
        // 解开嵌套的代理，避免重复包装
        while(delegate instanceof ClickTracker){
            delegate= ((ClickTracker) delegate).delegate;
        }
        this.delegate=delegate;
        this.throttled=throttled;
    }
    public ClickTracker(){
        this(null);
    }
    public ClickTracker(View.OnClickListener delegate){
        this(delegate,false);
    }

    public String spKey = "sp_name_jdma_onclick";
    public boolean throttled = false;

    /**
     * Holds the elapsedRealtime of the last accepted click. It is kept per instance, so throttling
     * only applies within one tracker.
     */
    public long lastClickTime;

    @Override
    public void onClick(View v) {
        ClickReporter.getInstance().setCurrentView(v);
        Logger.verbose("-----qidian onclick:" + v.getClass().getName());

        if(VisualTracker.getInstance().isEnabled()) {
            VisualTracker.getInstance().captureAndOpen(v);
            return;
        }
        // 点击去重时间
        long start = SystemClock.elapsedRealtime();
        // Example: the last accepted click was at 700 and this one is at 1000, so the 300 ms gap
        // is under 500 and the click is dropped. lastClickTime stays 700, so a burst is timed from
        // its first accepted click.
        if (isThrottled() && start - lastClickTime < 500L) {
            return;
        }
        lastClickTime = start;

        if (delegate != null) {
            delegate.onClick(v);
        }
        // Any exception here is printed, and the click is still reported below.
        try {
            // The default value is saved only while no value is stored for fscKey and the reporter
            // is enabled. This marks the first such click with the qidian_fsc_view tag.
            if (TextUtils.isEmpty(ClickReporter.getInstance().getRecordValue(ClickReporter.getInstance().fscKey))
                    && ClickReporter.getInstance().isEnabled()) {
                ClickReporter.getInstance().saveRecord(ClickReporter.getInstance().fscKey, ClickReporter.getInstance().fscDefaultValue);
                if (v != null) {
                    setViewTag(v,ResourceIds.qidian_fsc_view,true);
                }
            }
            if (v != null) {
                setViewTag(v,ResourceIds.qidian_rec_view,true);
                ClickReporter.getInstance().resetRecords();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        TraceManager.lastUploadTime = System.currentTimeMillis();
        ClickReporter.getInstance().reportViewEvent("", Contants.EVENT_TYPE_ONCLICK, v);
        Logger.debug("recode use " + (SystemClock.elapsedRealtime() - start));
    }

    public boolean isThrottled() {
        return throttled;
    }
    /**
     * The method is synchronized on the tracker instance.
     */
    public final synchronized void setViewTag(View v,int tagId,Object value) {
        if (v != null)
        v.setTag(tagId,value);
    }

}
