/*
 * Receives the server-error-report broadcast and forwards its reportUrl and reportMessage extras
 * to sendErrorReport.
 */
package com.jd.jr.stock.core.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class ReportReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context stops handling at once; a null intent, another action or an empty
        // reportUrl is also dropped, while a null message is still passed on.
        if (context == null) {
            return;
        }
        if (intent != null && "com.selroza.stock.action.NOTIFICATION_SERVER_ERROR_REPORT".equals(intent.getAction())) {
            String reportUrl = intent.getStringExtra("reportUrl");
            String message = intent.getStringExtra("reportMessage");
            if (!TextUtils.isEmpty(reportUrl)) {
                sendErrorReport(context, reportUrl, message);
            }
        }
    }

    /**
     * 上报服务器接口错误（上报已屏蔽，不做任何处理）
     */
    public final void sendErrorReport(Context context, String reportUrl, String message){
    }
}
