package com.jd.jr.autodata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.jd.jr.autodata.api.QidianAnalysis;
import com.jd.jr.autodata.qidian.Contants;
import com.jd.jr.autodata.storage.reportbean.EventReportInfo;
import com.jd.jr.autodata.storage.reportbean.PVReportInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import analytics.view.ClickReporter;
import app.report.AnalysisReporter;
import app.report.lifecycle.TraceManager;
import app.report.request.RequestSender;
import app.report.request.ResponseCallback;
import app.report.request.UrlConfig;
import qidian.core.report.EventQueue;
import qidian.core.report.ReportManager;

/**
 * An event report is built, cached, written to an event file and uploaded to the configured
 * address; a failed upload puts the file back on the resend queue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QidianReportTest {

    private static QidianAnalysis.QiDianDataConverter click(final Context context, final String bid) {
        return new QidianAnalysis.QiDianDataConverter() {
            @Override
            public EventReportInfo converEventData() {
                EventReportInfo info = new EventReportInfo(context, Contants.EVENT_TYPE_ONCLICK);
                info.business_id = bid;
                info.pageName = "StockDetail";
                return info;
            }

            @Override
            public PVReportInfo converPVData() {
                return null;
            }
        };
    }

    @Test
    public void eventIsCachedWrittenAndUploadedOrQueuedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        QidianAnalysis analysis = QidianAnalysis.getInstance(app);
        UrlConfig.npvuvEndpoint = "https://report.test.example/npvuv";
        final List<String> urls = new ArrayList<>();
        final List<String> bodies = new ArrayList<>();
        final boolean[] fail = {false};
        AnalysisReporter.getInstance().setSender(new RequestSender() {
            @Override
            public void send(Context context, String url, String msg, ResponseCallback callback) {
                urls.add(url);
                bodies.add(msg);
                if (fail[0]) {
                    callback.onError(500, null, 0);
                } else {
                    callback.onSuccess(0, new JSONObject());
                }
            }
        });

        // events that earlier screens left waiting go out first
        ReportManager.flushNow(ReportManager.getInstance());
        urls.clear();
        bodies.clear();
        analysis.reportEventDataWithConverter(click(app, "jdgp_detail_buy"));
        assertTrue(ClickReporter.getInstance().getClickCount() >= 1);

        ReportManager.flushNow(ReportManager.getInstance());
        assertEquals("https://report.test.example/npvuv", urls.get(0));
        JSONObject body = new JSONObject(bodies.get(0));
        JSONObject event = body.getJSONArray("data").getJSONObject(0);
        assertEquals("jdgp_detail_buy", event.getString("bid"));
        assertEquals(Contants.EVENT_TYPE_ONCLICK, event.getInt("typ"));
        assertEquals("StockDetail", event.getString("ctp"));
        assertEquals("the cache is emptied by the flush", 0, ClickReporter.getInstance().getClickCount());
        String[] waiting = new File(TraceManager.cacheDir).list();
        assertEquals("an uploaded file leaves the upload folder", 0, waiting == null ? 0 : waiting.length);

        fail[0] = true;
        analysis.reportEventDataWithConverter(click(app, "jdgp_detail_sell"));
        ReportManager.flushNow(ReportManager.getInstance());
        String queued = EventQueue.getInstance().poll();
        assertTrue(queued.startsWith(TraceManager.cacheDir));
        assertTrue("a failed file stays for the next try", new File(queued).exists());
        assertFalse(new JSONObject(bodies.get(1)).getJSONArray("data").getJSONObject(0).getString("bid").isEmpty());
    }
}
