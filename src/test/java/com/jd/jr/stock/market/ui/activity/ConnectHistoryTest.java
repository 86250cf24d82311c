/*
 * Builds two follow-on screens from intents carrying the extras the connect page would pass, and
 * checks what each shows and requests. The trade data screen puts uniqueCode and marketType into
 * its history request and opens the stock detail from its header. The history screen sends
 * marketType and shows the daily flows with units and headings added.
 */
package com.jd.jr.stock.market.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;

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
 * The HS-HK connect's follow-on screens, as its page opens them: one stock's recent trade data
 * (its header opens the stock) and the connect's history of fund flows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class ConnectHistoryTest {
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        Map<String, String> bodies = new HashMap<>();
        bodies.put("marketExch/historyStock", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"result\":["
                + "{\"date\":\"2026-12-14\",\"buyTrades\":\"12.5亿\",\"sellTrades\":\"8.1亿\",\"turnOver\":\"20.6亿\"}]}}}");
        bodies.put("mutual/history_mutual", "{\"code\":\"1\",\"data\":{\"result\":[{\"date\":\"2026-12-14\",\"fund\":\"-3.46\",\"rest\":\"420\"}]}}");
        server = MarketHosts.start(MarketHosts.answering(bodies), QuoteRowTapTest.HOSTS);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, QuoteRowTapTest.HOSTS);
    }

    @Test
    public void tradeDataShowsTheDaysAndItsHeaderOpensTheStock() throws Exception {
        // Of the five extras, uniqueCode and marketType go into the request, and stockName is the
        // header text tapped later.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), StockTradeDataActivity.class)
                .putExtra("uniqueCode", "HK-00700").putExtra("code", "hk00700").putExtra("stockName", "Tencent")
                .putExtra("title", "港股通(沪)").putExtra("marketType", "sse_south");
        Activity activity = Robolectric.buildActivity(StockTradeDataActivity.class, start).setup().get();
        assertNotNull(MarketHosts.shown(activity, "20.6亿"));
        assertNotNull(MarketHosts.findText(activity.getWindow().getDecorView(), "12.5亿"));
        RecordedRequest request = MarketHosts.take(server, "marketExch/historyStock");
        // Both parameters are checked in the same path, so a request missing either fails.
        assertTrue(request.getPath(), request.getPath().contains("uniqueCode=HK-00700") && request.getPath().contains("marketType=sse_south"));

        // The header shows the stock name, and the tap walks up from that text to its clickable
        // parent.
        Intent next = QuoteRowTapTest.tap(activity, "Tencent");
        assertEquals("com.jd.jr.stock.market.detail.custom.StockDetailContainerActivity", next.getComponent().getClassName());
        assertTrue(next.getStringExtra("key_skip_param").contains("HK-00700"));
    }

    @Test
    public void historyShowsTheConnectsDailyFlows() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HistoryFundsActivity.class).putExtra("marketType", "sse_south");
        Activity activity = Robolectric.buildActivity(HistoryFundsActivity.class, start).setup().get();
        // The served fund value -3.46 is shown with 亿 appended, and rest 420 likewise, so the
        // screen adds the unit itself.
        assertNotNull(MarketHosts.shown(activity, "-3.46亿"));
        assertNotNull(MarketHosts.findText(activity.getWindow().getDecorView(), "420亿"));
        assertNotNull(MarketHosts.findText(activity.getWindow().getDecorView(), "资金流入/流出(港元)"));
        // The heading names 港股通(沪) for marketType sse_south, the only market value sent.
        assertNotNull(MarketHosts.findText(activity.getWindow().getDecorView(), "港股通(沪)历史资金流入/流出"));
        assertTrue(MarketHosts.take(server, "mutual/history_mutual").getPath().contains("marketType=sse_south"));
    }
}
