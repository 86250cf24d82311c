package app.report.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.market.MarketHosts;
import app.report.AnalysisReporter;
import app.report.request.RequestSender;
import app.report.request.ResponseCallback;
import okhttp3.mockwebserver.MockWebServer;
import qidian.core.report.ReportManager;

/**
 * Page reports of the started app: a screen shown is reported as a page view, and when the user
 * leaves it, the time spent on it goes out as a page-time report.
 */
@RunWith(RobolectricTestRunner.class)
public class PageReportTest {

    final List<JSONObject> sent = new ArrayList<>();

    /** The reports uploaded since the last call, of the given type. */
    private List<JSONObject> flush(int type) throws Exception {
        ReportManager.flushNow(ReportManager.getInstance());
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject body : sent) {
            JSONArray data = body.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                if (data.getJSONObject(i).getInt("typ") == type) found.add(data.getJSONObject(i));
            }
        }
        sent.clear();
        return found;
    }

    @Test
    public void shownScreenIsReportedAndItsTimeWhenLeft() throws Exception {
        MockWebServer server = MarketHosts.start(MarketHosts.answering(Map.of(), 404));
        AnalysisReporter.getInstance().setSender(new RequestSender() {
            @Override
            public void send(Context context, String url, String msg, ResponseCallback callback) {
                try {
                    sent.add(new JSONObject(msg));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                callback.onSuccess(0, new JSONObject());
            }
        });
        flush(0);

        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        List<JSONObject> views = flush(7);
        assertEquals(1, views.size());
        // the page view names the screen by class, then its shown fragment's name (none here)
        assertEquals(FragmentActivity.class.getName() + ".", views.get(0).getString("ctp"));

        Thread.sleep(20);
        screen.pause();
        List<JSONObject> times = flush(701);
        assertEquals(1, times.size());
        assertEquals("FragmentActivity", times.get(0).getString("ctp"));
        assertTrue(times.get(0).getString("sty"), Long.parseLong(times.get(0).getString("sty")) >= 20);
        MarketHosts.stop(server);
    }
}
