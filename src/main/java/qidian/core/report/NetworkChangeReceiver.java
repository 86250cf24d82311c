/*
 * Reacts to connectivity broadcasts by re-reading the network type into ReportManager's timer
 * interval and TraceManager's count threshold, then asking for an upload.
 */
package qidian.core.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import qidian.sdk.analysis.core.event.log.Logger;
import app.report.lifecycle.TraceManager;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        Logger.i("----网络变化----" + action);

        if (TextUtils.isEmpty(action)) {
            return;
        }

        // Only the connectivity action does work. Because it calls report(false), only a
        // count-based flush can happen here, along with the retry of up to three queued files.
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ReportManager.getInstance().updateTimerInterval();
            ReportManager.getInstance().updateCountLimit();
            Logger.i("----网络变化后time----" + ReportManager.getInstance().
                    getTimer().intervalMillis);
            Logger.i("----网络变化后num----" + TraceManager.countThreshold);
            // 网络变化 进行一次上传
            ReportManager.getInstance().report(false);
        }

    }
}
