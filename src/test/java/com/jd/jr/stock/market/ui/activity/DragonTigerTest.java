/*
 * Runs the dragon-tiger list and detail screens under Robolectric against a mock server whose
 * answers come from a map of path fragments to JSON bodies. The list screen asks for trade days
 * and then for that day's stock groups. A tap on a row starts the detail screen with a jump
 * parameter that carries the stock code and the day, and the detail screen asks for its seat list.
 * Tests that change an answer put it into the map before the screen is built.
 */
package com.jd.jr.stock.market.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;

import com.jd.jr.stock.market.quotes.ui.activity.QuoteRowTapTest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The dragon-tiger list of the latest trade day: a stock opens its detail, which shows the seats of that day. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class DragonTigerTest {
    MockWebServer server;
    /**
     * Maps a path fragment to its answer body. setUp fills it, and some tests overwrite an entry
     * after setUp and before the screen opens.
     */
    Map<String, String> bodies = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        // A single trade day; its string is the day the detail jump must carry.
        bodies.put("stockjy/tradeday/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"tradeDay\":[\"2026-12-14\"]}}}");
        // One group whose only row lists SZ-000002 with two more values, and a secStatuses entry
        // that gives that code the name the test looks for.
        bodies.put("stockjy/trade/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"trade\":[{\"title\":\"Daily gain\","
                + "\"data\":[[\"SZ-000002\",\"9.9\",\"10.01%\"]],\"secStatuses\":[{\"code\":\"SZ-000002\",\"name\":\"Tiger A\"}]}]}}}");
        bodies.put("stockzj/lhbdetail/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"lhb\":{\"date\":\"2026-12-14\",\"dates\":[\"2026-12-14\"],"
                + "\"data\":[{\"title\":{\"value\":\"Buyers\"},\"dataList\":[{\"data\":[{\"value\":\"Seat One\"},{\"value\":\"1.2\"},{\"value\":\"0.3\"}]}]}]}}}}");
        // Starts the mock server with a dispatcher over bodies for the hosts in
        // QuoteRowTapTest.HOSTS; tearDown stops it for the same hosts.
        server = MarketHosts.start(MarketHosts.answering(bodies), QuoteRowTapTest.HOSTS);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, QuoteRowTapTest.HOSTS);
    }

    @Test
    public void stockOfTheDayOpensItsDetail() throws Exception {
        Activity activity = Robolectric.buildActivity(DragonTigerMarketActivity.class).setup().get();
        View found = MarketHosts.shown(activity, "Tiger A");
        assertNotNull(found);
        View row = found;
        while (!(row.getParent() instanceof ExpandableListView)) row = (View) row.getParent();
        ExpandableListView list = (ExpandableListView) row.getParent();
        int position = list.getPositionForView(row);
        // Clicks with the flat position and the id at that position, as a tap on the row would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DragonTigerDetailActivity.class.getName(), next.getComponent().getClassName());
        // The jump parameter is JSON text; both the row's stock code and the day from the
        // trade-day answer must appear in it.
        String param = next.getStringExtra("key_skip_param");
        assertTrue(param, param.contains("SZ-000002") && param.contains("2026-12-14"));
    }

    @Test
    public void aGroupWithoutStockInfoLeavesLaterStocksInStep() throws Exception {
        // The first group has a row for SZ-000001 but no secStatuses. The tap on Tiger A in the
        // second group must still carry SZ-000002, so each name has to stay matched to a row of
        // its own group.
        bodies.put("stockjy/trade/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"trade\":[{\"title\":\"Daily drop\","
                + "\"data\":[[\"SZ-000001\",\"5.5\",\"-10.00%\"]]},{\"title\":\"Daily gain\","
                + "\"data\":[[\"SZ-000002\",\"9.9\",\"10.01%\"]],\"secStatuses\":[{\"code\":\"SZ-000002\",\"name\":\"Tiger A\"}]}]}}}");
        // Runs the whole first test against this answer.
        stockOfTheDayOpensItsDetail();
    }

    @Test
    public void detailShowsTheSeats() throws Exception {
        // Starts the detail screen directly with the jump parameter the list would send. The
        // lhbdetail answer has one Buyers group whose only row begins with the seat name.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DragonTigerDetailActivity.class)
                .putExtra("key_skip_param", "{\"p\":{\"uCode\":\"SZ-000002\",\"uName\":\"Tiger A\",\"date\":\"2026-12-14\"}}");
        Activity activity = Robolectric.buildActivity(DragonTigerDetailActivity.class, start).setup().get();
        assertNotNull(MarketHosts.shown(activity, "Seat One"));
    }

    @Test
    public void noTradeDaysShowsTheEmptyView() throws Exception {
        // An empty tradeDay array leaves no day to ask about, so the screen must show its empty
        // view text.
        bodies.put("stockjy/tradeday/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"tradeDay\":[]}}}");
        Activity activity = Robolectric.buildActivity(DragonTigerMarketActivity.class).setup().get();
        assertNotNull(MarketHosts.shown(activity, "暂无数据"));
    }
}
