/*
 * Runs the bonus share screens against a mock server: the market list first asks for the trade
 * days, then for the bonus plans of the latest one, and a row opens the detail, which asks for
 * that stock's history. The second test swaps in an empty trade day list and checks that no plan
 * request follows and that the empty view shows.
 */
package com.jd.jr.stock.market.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import app.resources.ViewIds;

import com.jd.jr.stock.market.quotes.ui.activity.QuoteRowTapTest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Bonus shares (分红送配): the market list of the latest trade day, a stock opens its bonus history,
 * which shows the plans; without a trade day there is no list to ask for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class BonusShareTest {
    MockWebServer server;
    /**
     * Kept as a field so that a test can replace a body after setUp, as the empty trade day test
     * does before building its activity.
     */
    Map<String, String> bodies = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        bodies.put("stockjy/tradeday/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"tradeDay\":[\"2026-12-14\"]}}}");
        // Each data row is an array whose first cell, the stock code, matches the secStatuses
        // entry whose name is the tapped text.
        bodies.put("stockjy/fhsp/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"fhsp\":{"
                + "\"data\":[[\"SH-600036\",\"10派17.38元\",\"2026-07-10\"]],\"secStatuses\":[{\"code\":\"SH-600036\",\"name\":\"Bank M\"}]}}}}");
        // labelList gives the column titles and each dataList row its cells, so the detail shows
        // Year, Plan and Day over one 2025 row.
        bodies.put("stockjk/fhspinfo/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"fhsp\":{"
                + "\"labelList\":{\"data\":[{\"value\":\"Year\"},{\"value\":\"Plan\"},{\"value\":\"Day\"}]},"
                + "\"dataList\":[{\"data\":[{\"value\":\"2025\"},{\"value\":\"10派17.38元\"},{\"value\":\"2026-07-10\"}]}]}}}}");
        server = MarketHosts.start(MarketHosts.answering(bodies), QuoteRowTapTest.HOSTS);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, QuoteRowTapTest.HOSTS);
    }

    @Test
    public void marketListShowsThePlanAndAStockOpensItsBonusHistory() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BonusShareMarketActivity.class)
                .putExtra("key_skip_param", "{\"t\":\"bonus_market\",\"p\":{\"marketType\":\"SH\"}}");
        Activity activity = Robolectric.buildActivity(BonusShareMarketActivity.class, start).setup().get();
        assertNotNull(MarketHosts.shown(activity, "10派17.38元"));
        RecordedRequest bonus = MarketHosts.take(server, "stockjy/fhsp/query");
        // The plan request must carry the served trade day as date, showing that the list waits
        // for that reply before asking.
        assertTrue(bonus.getPath(), bonus.getPath().contains("date=2026-12-14"));

        Intent next = QuoteRowTapTest.tap(activity, "Bank M");
        assertEquals(BonusShareDetailActivity.class.getName(), next.getComponent().getClassName());
        String param = next.getStringExtra("key_skip_param");
        assertTrue(param, param.contains("SH-600036") && param.contains("Bank M"));

        Activity detail = Robolectric.buildActivity(BonusShareDetailActivity.class, next).setup().get();
        assertNotNull(MarketHosts.shown(detail, "2025"));
        assertNotNull(MarketHosts.findText(detail.getWindow().getDecorView(), "Plan"));
        // The title joins 分红送配 and the stock name from the intent's param with a hyphen.
        assertNotNull(MarketHosts.findText(detail.getWindow().getDecorView(), "分红送配-Bank M"));
        assertTrue(MarketHosts.take(server, "stockjk/fhspinfo/query").getPath().contains("uCode=SH-600036"));
    }

    @Test
    public void withoutATradeDayTheListShowsItsEmptyViewAndAsksForNoBonuses() throws Exception {
        bodies.put("stockjy/tradeday/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"tradeDay\":[]}}}");
        Activity activity = Robolectric.buildActivity(BonusShareMarketActivity.class).setup().get();
        // Waits for the trade day request first, then settles, so the empty reply has been handled
        // before the empty view and the missing plan request are checked.
        assertNotNull(MarketHosts.take(server, "stockjy/tradeday/query"));
        MarketHosts.settle();
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.empty_view).getVisibility());
        // take returns null here because no plan request was recorded.
        assertNull(MarketHosts.take(server, "stockjy/fhsp/query"));
    }
}
