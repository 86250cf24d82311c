/*
 * Checks the non-tradable market screen against a mock server for host group 2. It answers the
 * xsjj query from a map of path prefixes to bodies, which each test fills before it opens the
 * screen. The looper is paused, so open() settles after setup to let the request, its answer and
 * the posted list updates run before any assertion.
 */
package com.jd.jr.stock.market.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

import app.resources.ViewIds;

/**
 * A market screen of the quotes (restricted shares coming off lock-up): the day's stocks from the
 * quote server under the chart header; without data the empty view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NonTradableMarketActivityTest {
    /**
     * Filled by each test before open(); setUp builds the answering dispatcher over this map.
     */
    final Map<String, String> bodies = new LinkedHashMap<>();
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = MarketHosts.start(MarketHosts.answering(bodies), ServerHosts.hostGroups.get(2));
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, ServerHosts.hostGroups.get(2));
    }

    NonTradableMarketActivity open() throws Exception {
        NonTradableMarketActivity activity = Robolectric.buildActivity(NonTradableMarketActivity.class).setup().get();
        MarketHosts.settle();
        return activity;
    }

    @Test
    public void stocksFromTheServerFillTheList() throws Exception {
        // Two rows, each a date and a value, paired by index with the two secStatuses entries that
        // give code and name.
        bodies.put("/stockjy/xsjj/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"xsjj\":{"
                + "\"data\":[[\"2026-12-15\",\"1.2\"],[\"2026-12-15\",\"0.8\"]],"
                + "\"secStatuses\":[{\"code\":\"SH-600000\",\"name\":\"Bank A\"},{\"code\":\"SZ-000001\",\"name\":\"Bank B\"}]}}}}");
        NonTradableMarketActivity activity = open();
        // The screen's request must have been made with a date query parameter.
        assertNotNull(MarketHosts.take(server, "/stockjy/xsjj/query?date="));
        // When rows arrive, the empty view is gone.
        assertEquals(View.GONE, activity.findViewById(ViewIds.empty_view).getVisibility());
        RecyclerView list = activity.findViewById(ViewIds.recy_non_trade);
        assertNotNull(list.getAdapter());
        // the chart header, one row a stock, and the end-of-list row (2 of a page of 10: no more)
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void noDataShowsTheEmptyView() throws Exception {
        // An answer whose data object is empty has no xsjj block, and that must bring up the empty
        // view.
        bodies.put("/stockjy/xsjj/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{}}}");
        NonTradableMarketActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.empty_view).getVisibility());
    }
}
