package app.report;

import android.text.TextUtils;

import com.jd.jr.autodata.api.QidianAnalysis;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

import app.report.lifecycle.TraceManager;
import app.report.request.ResponseCallback;
import app.report.request.UrlConfig;
import qidian.core.report.EventQueue;
import qidian.sdk.analysis.core.event.log.Logger;
import qidian.sdk.analysis.core.util.FileWriter2;

/**
 * Uploads the event files that ReportManager writes: each file holds the JSON lines of the events,
 * each line after the marker "$:$". An uploaded file is moved to the success folder; a file whose
 * upload fails goes back on EventQueue for a later try.
 */
public class ReportStore {

    public static final String SEPARATOR = "$:$";

    private static final ReportStore INSTANCE = new ReportStore();

    public static ReportStore getInstance() {
        return INSTANCE;
    }

    /** The request body for the content of an event file, or null when it holds no event. */
    public static String buildBody(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        JSONArray events = new JSONArray();
        for (String line : content.split("\\$:\\$")) {
            if (TextUtils.isEmpty(line.trim())) {
                continue;
            }
            try {
                events.put(new JSONObject(line));
            } catch (Exception e) {
                Logger.w("ReportStore", "skipped a line that is no JSON");
            }
        }
        if (events.length() == 0) {
            return null;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("clientType", "Android");
            body.put("appName", UrlConfig.appPrefix);
            body.put("data", events);
            return body.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public void processFile(final String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        final File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        String body = buildBody(FileWriter2.readFile(filePath));
        if (body == null) {
            file.delete();
            return;
        }
        AnalysisReporter.getInstance().send(QidianAnalysis.getContext(), UrlConfig.npvuvEndpoint, body, new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                if (TraceManager.crashDir != null) {
                    File done = new File(TraceManager.crashDir, file.getName());
                    if (!file.renameTo(done)) {
                        file.delete();
                    }
                } else {
                    file.delete();
                }
                TraceManager.lastUploadTime = System.currentTimeMillis();
            }

            @Override
            public void onError(int code, Throwable throwable, int type) {
                Logger.w("ReportStore", "upload failed, queued again: " + filePath);
                EventQueue.getInstance().add(filePath);
            }
        });
    }
}
