/*
 * Entry point for outside links and push messages: it shows nothing of its own, picks a route
 * through NotificationRouter and then finishes. A message is taken from the intent's data URI or,
 * failing that, the "JMessageExtra" extra. If that message parses as JSON, its "n_extras" value is
 * routed and the activity ends. Otherwise the URI is opened or used to restart the app, and
 * without a URI the push extras decide.
 */
package com.jd.jt2.app.activities;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.jd.jt2.AppApplication;
import com.jd.jt2.R;

import app.config.UrlRules;
import app.util2.StrUtils;
import app.util2.NotificationRouter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方跳转 scheme activity
 */
public class SchemeActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        Uri uri = getIntent().getData();
        String msg = null;
        if (uri != null) msg = uri.toString();
        // The extra is consulted only when there is no URI or its text is empty.
        if (StrUtils.isEmpty(msg) && getIntent().getExtras() != null) {
            msg = getIntent().getExtras().getString("JMessageExtra");
        }
        if (StrUtils.isNotEmpty(msg)) {
            try {
                JSONObject json = new JSONObject(msg);
                json.optInt("rom_type");
                // optString yields an empty string when "n_extras" is missing, so routing gets ""
                // rather than null.
                final String result = json.optString("n_extras");
                NotificationRouter.onNotificationReceived(this, result);
                finish();
                return;
            } catch (JSONException e) {
                // A plain link is not JSON, so it lands here and then falls through to the URI
                // handling below.
                Log.e("SchemeActivity_jt2", "parse notification error, message = " + e.getMessage());
            }
        }
        if (uri != null) {
            String message = "onCreate, uri = " + uri.toString() + "," + uri.getScheme();
            // A scheme listed in UrlRules.SCHEMES, while no activity is counted as alive, restarts
            // the app with this intent; any other case opens the URL directly.
            if (UrlRules.SCHEMES.contains(uri.getScheme()) && AppApplication.getActivityCount() <= 0) {
                NotificationRouter.restartApp(this, getIntent(), false);
            } else {
                final String url = uri.toString();
                NotificationRouter.openUrl(this, url);
            }
            finish();
            return;
        } else if (getIntent().getBundleExtra("notification_push") != null && NotificationRouter.restartPending) {
            // The flag is cleared before restarting, so only one push click triggers a restart.
            NotificationRouter.restartPending = false;
            NotificationRouter.restartApp(this, getIntent(), true);
        } else if (getIntent().getBundleExtra("notification_push") != null) {
            NotificationRouter.handleNotificationClick(this, getIntent());
        } else if (getIntent().getStringExtra("not_notification_push") != null) {
            String url = getIntent().getStringExtra("not_notification_push");
            NotificationRouter.openUrl(this, url);
        }
        // Reached by every path without an earlier return, including an intent that matches none
        // of the branches.
        finish();
    }
}
