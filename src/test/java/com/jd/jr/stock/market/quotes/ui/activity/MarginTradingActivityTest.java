/*
 * Serves the market totals and one stock row on the api host, then opens the margin trading screen
 * twice. One test taps the row and checks that the started intent targets the details activity and
 * carries the stock's code and name. The other test waits for the row and checks that the
 * empty-data tip is not shown. setUp and tearDown start and stop the server for HOST.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;

import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The market's margin trading: once the market totals are in, the stocks' rows load; a row leads
 * to that stock's margin trading details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class MarginTradingActivityTest {
    /**
     * Package-visible so that MarginTradingRowsScrollTest can serve the same host.
     */
    static final String HOST = "api-prod.example";
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Two answers: the totals, with a systime and one SH entry, and the stock list with one
        // Bank M row.
        server = MarketHosts.start(MarketHosts.answering(Map.of(
                "m/margintrendtotal", "{\"code\":\"1\",\"systime\":1765800000000,\"data\":[{\"market\":\"SH\"}]}",
                "m/margintradelist", "{\"code\":\"1\",\"data\":[{\"name\":\"Bank M\",\"code\":\"SH-600036\",\"tradeDate\":\"2026-12-14\"}]}")), HOST);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, HOST);
    }

    @Test
    public void stockRowOpensItsMarginDetails() throws Exception {
        Intent next = QuoteRowTapTest.tap(Robolectric.buildActivity(MarginTradingActivity.class).setup().get(), "Bank M");
        assertEquals(MarginTradingDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The skip param is JSON text, so the checks look for substrings only.
        String param = next.getStringExtra("key_skip_param");
        assertTrue(param, param.contains("SH-600036") && param.contains("Bank M"));
    }

    @Test
    public void withDataTheEmptyTipIsNotShown() throws Exception {
        Activity activity = Robolectric.buildActivity(MarginTradingActivity.class).setup().get();
        // Waiting for the row first means the list has loaded before the tip is checked.
        assertNotNull(MarketHosts.shown(activity, "Bank M"));
        // The 暂无数据 view still exists when data is there; only its visibility is tested.
        assertFalse(MarketHosts.findText(activity.getWindow().getDecorView(), "暂无数据").isShown());
    }
}
