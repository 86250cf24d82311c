/*
 * Reacts to connectivity-change broadcasts by making ReportManager recompute its timer interval
 * and count limit, logging the new values, and then starting a report.
 */
package com.jd.jr.autodata.qidian.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import qidian.sdk.analysis.core.event.log.Logger;
import app.report.lifecycle.TraceManager;
import qidian.core.report.ReportManager;

public class NetworkChangeReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        Logger.i("----网络变化----" + action);
        // A null or empty action is ignored, and any action other than CONNECTIVITY_ACTION does
        // nothing beyond the log line.
        if (!TextUtils.isEmpty(action)) {
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Both values are refreshed before report(false), so the logged numbers and the
                // report call both see the updated settings.
                ReportManager.getInstance().updateTimerInterval();
                ReportManager.getInstance().updateCountLimit();
                Logger.i("----网络变化后time----" + ReportManager.getInstance().getTimer().intervalMillis);
                Logger.i("----网络变化后num----" + TraceManager.countThreshold);
                ReportManager.getInstance().report(false);
            }
        }
    }


}
