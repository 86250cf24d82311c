/*
 * Runs the US ETF list screen against a MockWebServer whose only answer is a one-row fund list,
 * taps that row by its shown name, and checks the intent the tap starts. setUp passes the
 * answering dispatcher and the three host names to MarketHosts.start. tearDown hands the same
 * server and names to MarketHosts.stop.
 */
package h.g.a.b.e.market.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;

import com.jd.jr.stock.market.quotes.ui.activity.QuoteRowTapTest;
import com.jd.jr.stock.market.quotes.ui.activity.USMarketEtfListActivity;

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
 * The US ETF board (UsTopListAdapter of the fund type): its rows come from the list request, and
 * a tap on a row opens the ETF's quote page (the stock board's rows are in QuoteRowTapTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class UsTopListAdapterTest {
    /**
     * The same array goes to both start and stop, so both calls see the same host list.
     */
    static final String[] HOSTS = {"api-prod.example", "market-prod.example", "data-prod.example"};
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The single result row ties the test together: its name "Nasdaq ETF" is the text that
        // gets tapped, and its uniqueCode "US-QQQ" must come back in the started intent's
        // key_skip_param.
        server = MarketHosts.start(MarketHosts.answering(Map.of("usm/etfFundList", "{\"code\":\"1\",\"data\":{\"result\":["
                + "{\"uniqueCode\":\"US-QQQ\",\"exchCode\":\"QQQ\",\"name\":\"Nasdaq ETF\",\"currentStr\":\"400.5\",\"changeRange\":\"0.01\"}]}}")), HOSTS);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, HOSTS);
    }

    @Test
    public void etfRowShowsAndOpensItsQuotes() throws Exception {
        Intent next = QuoteRowTapTest.tap(Robolectric.buildActivity(USMarketEtfListActivity.class).setup().get(), "Nasdaq ETF");
        assertEquals("com.jd.jr.stock.market.detail.custom.StockDetailContainerActivity", next.getComponent().getClassName());
        String param = next.getStringExtra("key_skip_param");
        // The parameter string is also the assertion message, so a failure prints the whole
        // parameter.
        assertTrue(param, param.contains("US-QQQ"));
    }
}
