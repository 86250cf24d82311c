/*
 * Serves one block trade row named Bank P and opens the block trading list. The test taps the row
 * by its name through QuoteRowTapTest.tap and takes the intent that the tap started. It then
 * checks that the intent targets the trade detail activity and carries the row's unique code and
 * name in its skip param.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** The day's block trades of the market: rows from the server; a row leads to that trade's detail page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class BlockTradingActivityTest {
    static final String HOST = "api-prod.example";
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // systime and the row's date, price and rate fields are served along with uniqueCode and
        // name, although only the code and name are checked.
        server = MarketHosts.start(MarketHosts.answering(Map.of("m/blockTrade", "{\"code\":\"1\",\"systime\":1765800000000,\"data\":["
                + "{\"uniqueCode\":\"SH-600000\",\"name\":\"Bank P\",\"tDate\":\"2026-12-15\",\"price\":\"9.1\",\"sTrade\":\"9.3\",\"ratestr\":\"-2.15%\"}]}")), HOST);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, HOST);
    }

    @Test
    public void rowOpensTheTradeDetailOfItsStock() throws Exception {
        // tap returns the intent that tapping the row named "Bank P" started.
        Intent next = QuoteRowTapTest.tap(Robolectric.buildActivity(BlockTradingActivity.class).setup().get(), "Bank P");
        assertEquals(BlockTradingDetailActivity.class.getName(), next.getComponent().getClassName());
        String param = next.getStringExtra("key_skip_param");
        // The param is used as the assertion message, so a failure prints what was handed on.
        assertTrue(param, param.contains("SH-600000") && param.contains("Bank P"));
    }
}
