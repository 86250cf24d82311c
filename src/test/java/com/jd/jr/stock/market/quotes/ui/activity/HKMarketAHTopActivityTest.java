/*
 * Points the third entry of ServerHosts.hostGroups at a mock server whose answers come from the
 * bodies map, and each test fills that map before it starts the activity. The looper runs in
 * paused mode, so nothing posted runs until MarketHosts.settle is called. After that the list is
 * measured and laid out by hand so that it creates row views. The first row's texts are then
 * gathered by collectTexts and compared with the formatted prices, changes and premium.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.market.MarketHosts;
import org.robolectric.annotation.Config;
import app.market.ShadowDesUtils;
import app.net.config.ServerHosts;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import app.resources.ViewIds;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A market list screen (HK A+H premium list): its rows come from the quote server, prices and
 * changes and premium formatted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HKMarketAHTopActivityTest {
    /**
     * The map is handed to the server in setUp, and the test's answer is only put into it
     * afterwards, before the activity is built.
     */
    final Map<String, String> bodies = new LinkedHashMap<>();
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // tearDown stops the same host group that is started here.
        server = MarketHosts.start(MarketHosts.answering(bodies), ServerHosts.hostGroups.get(2));
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, ServerHosts.hostGroups.get(2));
    }

    @Test
    public void rowsComeFromTheQuoteServer() throws Exception {
        bodies.put("ahList", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"result\":["
                + "{\"cnName\":\"Bank A\",\"hkCode\":\"00939\",\"hkUniqueCode\":\"HK-00939\",\"cnCurrent\":\"6.5\",\"cnChangeRange\":\"0.01\",\"hkCurrent\":\"5.2\",\"hkChangeRange\":\"-0.02\",\"premiumRate\":\"34.567\"},"
                + "{\"cnName\":\"Oil B\",\"hkCode\":\"00857\",\"hkUniqueCode\":\"HK-00857\",\"cnCurrent\":\"8\",\"cnChangeRange\":\"0\",\"hkCurrent\":\"4.1\",\"hkChangeRange\":\"0\",\"premiumRate\":\"90\"}]}}}");
        HKMarketAHTopActivity activity = Robolectric.buildActivity(HKMarketAHTopActivity.class).setup().get();
        // Under the paused looper the load and its callback stay queued until this call.
        MarketHosts.settle();

        RecordedRequest request = MarketHosts.take(server, "ahList");
        // The list must ask for the first page with a page size of 100.
        assertTrue(request.getPath(), request.getPath().startsWith("/appstock/app/q/marketExch/ahList?p=1&ps=100"));
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(ViewIds.recVi_market_top_industry_detail);
        // An exact 1080 by 1920 measure and layout makes the RecyclerView create child views;
        // without it getChildAt(0) below would find no row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Both entries of the answer's result array become rows.
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> texts = new ArrayList<>();
        collectTexts(list.getChildAt(0), texts);
        assertTrue(texts.toString(), texts.contains("Bank A"));
        // Worked values: cnCurrent 6.5 shows as 6.50 and hkCurrent 5.2 as 5.200, cnChangeRange
        // 0.01 shows as +1.00%, and premiumRate 34.567 shows as +34.57%, which is rounded but not
        // multiplied by 100.
        assertTrue(texts.toString(), texts.contains("6.50"));
        assertTrue(texts.toString(), texts.contains("5.200"));
        assertTrue(texts.toString(), texts.contains("+1.00%"));
        assertTrue(texts.toString(), texts.contains("+34.57%"));
    }

    /**
     * Depth-first walk: a TextView adds its text, a ViewGroup recurses into each child in order,
     * and any other view adds nothing, so texts come out in layout order.
     */
    static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
