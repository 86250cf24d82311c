/*
 * Handles alarm intents on the IntentService worker thread. Only actions starting with
 * "a_a_gather" go further, and their extras supply node, append, key and repeat. Items are saved
 * only if the action exactly matches the one rebuilt from those extras. The alarm is scheduled
 * again while repeat exceeds the count returned for this action, and a report is sent whenever
 * incrementAlarmEvent returns true.
 */
package com.jd.sec.logo;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import core.AlarmScheduler;
import app.core.FileLog;
import app.core.ReportManager;
import app.core.ReportPrefs;

public class AlarmIntentService extends IntentService {

    public static String TAG = "AlarmHandleIntent";

    public AlarmIntentService() {
        super("AlarmIntentService");
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // Every Throwable is swallowed, so one bad intent cannot stop the service.
        try {
            handleIntent(intent);
        } catch (Throwable e) {
        }
    }

    private void handleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Bundle bundle = intent.getExtras();
        FileLog.logInfo(TAG, "received action = " + action);

        if (action.startsWith("a_a_gather")) {
            handleGatherAction(action, bundle);
        }
    }

    private void handleGatherAction(String action, @Nullable Bundle bundle) {
        if (bundle == null) {
            return;
        }

        String node = bundle.getString("node");
        String append = bundle.getString("append");
        int key = bundle.getInt("key", 0);

        // For example, node "n1", append "x" and key 3 give "a_a_gather_n1_x_3"; a missing string
        // extra formats as "null".
        String actionCheck = String.format("a_a_gather_%s_%s_%s", node, append, key);
        if (actionCheck.equals(action)) {
            ReportManager.getInstance(this).saveItems(bundle);
        }

        // A missing repeat extra reads as 0, so no rescheduling happens unless the returned count
        // is negative.
        int repeatCount = bundle.getInt("repeat");
        int iRepeat = ReportPrefs.incrementGatherCount(this, action);
        if (repeatCount > iRepeat) {
            AlarmScheduler.schedule(this, action, bundle, false);
        }

        FileLog.logDebug(TAG, "repeat = " + repeatCount + " amount = " + iRepeat);
        boolean iEvent = ReportPrefs.incrementAlarmEvent(this, node, append);
        if (iEvent) {
            ReportManager.getInstance(this).report(bundle);
        }
    }
}
