package com.jd.jr.autodata.qidian.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import lib.finance.app.tracking.base.log.TrackLog;
import lib.finance.app.tracking.report.ReportCounter;
import lib.finance.app.tracking.report.store.ReportStore;

public class NetworkChangeReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        TrackLog.log("----网络变化----" + action);
        // A null or empty action is only logged.
        if (!TextUtils.isEmpty(action)) {
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // The store is reset and saved before upload(false), so the logged time and count
                // show the state after the reset.
                ReportStore.getInstance().reset();
                ReportStore.getInstance().save();
                TrackLog.log("----网络变化后time----" + ReportStore.getInstance().getTimeRecord().time);
                TrackLog.log("----网络变化后num----" + ReportCounter.count);
                ReportStore.getInstance().upload(false);
            }
        }
    }


}
