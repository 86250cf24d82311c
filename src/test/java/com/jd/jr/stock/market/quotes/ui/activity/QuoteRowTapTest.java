/*
 * Drives the quote list screens through Robolectric against a mock server and checks where a row
 * tap leads, by the class and skip param of the started intent. setUp registers one body per list
 * endpoint before each activity is built. Each test builds one activity, waits for a row's text
 * and taps it through tap, which other test classes reuse along with HOSTS and sent. sent drains
 * the recorded requests of one path, so successive checks consume them in order.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;

import com.jd.jr.stock.market.ui.activity.BonusShareDetailActivity;
import com.jd.jr.stock.market.ui.activity.NonTradableDetailActivity;
import com.jd.jr.stock.market.ui.activity.NonTradableMarketActivity;
import com.jd.jr.stock.market.ui.activity.Stock24HotListActivity;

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
 * A tap on a row of a quote list (on its text, as a finger would land) opens the screen the row
 * leads to: the stock's (or plate's) detail page with the row's code, the restricted sales of the row's stock, or
 * the bonus details of an ETF of the ETF list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class QuoteRowTapTest {
    /**
     * Shared with the other screen tests so that start and stop are always given the same hosts;
     * any change here reaches every class that uses it.
     */
    public static final String[] HOSTS = {"api-prod.example", "market-prod.example", "data-prod.example"};
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Each key is a path piece paired with its JSON reply; Map.of rejects duplicate keys and
        // has overloads for at most ten pairs, so more endpoints need a HashMap as the other
        // classes use.
        server = MarketHosts.start(MarketHosts.answering(Map.of(
                "ahList", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"result\":["
                        + "{\"cnName\":\"Bank A\",\"hkCode\":\"00939\",\"hkUniqueCode\":\"HK-00939\",\"cnCurrent\":\"6.5\",\"hkCurrent\":\"5.2\",\"premiumRate\":\"34\"}]}}}",
                "rankList/changeRange", "{\"code\":\"1\",\"success\":true,\"data\":{\"result\":["
                        + "{\"uniqueCode\":\"HK-00700\",\"code\":\"00700\",\"name\":\"Tencent\",\"current\":\"300\",\"changeRange\":\"0.02\"}]}}",
                "usm/getTopBlockWithSort", "{\"code\":\"1\",\"data\":[{\"uniqueCode\":\"SZ-BK0475\",\"name\":\"Banks\",\"topStock\":\"Bank B\",\"changeRange\":\"0.01\"}]}",
                "usstockdetail/usStocks.html", "{\"code\":\"1\",\"data\":{\"result\":["
                        + "{\"uniqueCode\":\"US-AAPL\",\"exchCode\":\"AAPL\",\"name\":\"Apple\",\"currentStr\":\"190.1\",\"changeRange\":\"0.01\"}]}}",
                "stock/24h/hot", "{\"code\":\"1\",\"data\":[{\"code\":\"SZ-000001\",\"name\":\"Hot One\",\"price\":\"11.2\",\"changeRange\":0.03}]}",
                "stockjy/xsjj/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"xsjj\":{"
                        + "\"data\":[[\"2026-12-15\",\"1.2\"]],\"secStatuses\":[{\"code\":\"SH-600010\",\"name\":\"Steel C\"}]}}}}",
                "stockjy/fhsp/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"fhsp\":{"
                        + "\"data\":[[\"0\",\"4.012\",\"0.5%\"]],\"secStatuses\":[{\"code\":\"SH-510300\",\"name\":\"ETF One\"}]}}}}")), HOSTS);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, HOSTS);
    }

    /** Taps the text as a finger would: the first view from it up that handles clicks takes it. */
    public static Intent tap(Activity activity, String text) throws InterruptedException {
        // A null result, meaning the text was not found, fails here with a message naming the
        // text.
        View view = MarketHosts.shown(activity, text);
        assertNotNull(text + " is not shown", view);
        // Walks up the parents until one has a click listener, as a touch would reach it; the loop
        // ends with null once a parent is not a View, as with the root's view root.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull("no tap target around " + text, view);
        // The listener may post its work instead of starting a screen at once, so the started
        // intent is polled for rather than read once.
        view.performClick();
        return MarketHosts.await(() -> {
            // Some rows start their screen through the activity and others through the
            // application, so both shadows are checked, the activity's first; reading a started
            // intent removes it, so a second call does not see it again.
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        });
    }

    /** Whether a request to the path goes out with the parameter (in its query or body). */
    public static boolean sent(MockWebServer server, String path, String param) throws InterruptedException {
        // take returns the next recorded request for the path, or null when none is left, which
        // ends the loop; requests that do not match are consumed too, so a later call starts after
        // them.
        for (RecordedRequest request; (request = MarketHosts.take(server, path)) != null; ) {
            // The parameter counts when it appears in the path with its query or in the body; for
            // example sort=3 in the query of a usStocks.html request matches.
            if ((request.getPath() + request.getBody().readUtf8()).contains(param)) return true;
        }
        return false;
    }

    @Test
    public void ahRowOpensTheStockDetailOfTheRowsOnScreen() throws Exception {
        Intent next = tap(Robolectric.buildActivity(HKMarketAHTopActivity.class).setup().get(), "Bank A");
        assertEquals("com.jd.jr.stock.market.detail.custom.StockDetailContainerActivity", next.getComponent().getClassName());
        String param = next.getStringExtra("key_skip_param");
        // index 0 is the tapped row's position in the one-row list, where the detail opens.
        assertTrue(param, param.contains("HK-00939") && param.contains("\"index\":0"));
    }

    @Test
    public void changeTopRowOpensItsStock() throws Exception {
        Intent next = tap(Robolectric.buildActivity(HKMarketChangeTopActivity.class).setup().get(), "Tencent");
        assertEquals("com.jd.jr.stock.market.detail.custom.StockDetailContainerActivity", next.getComponent().getClassName());
        assertTrue(next.getStringExtra("key_skip_param").contains("HK-00700"));
    }

    @Test
    public void industryRowOpensThePlate() throws Exception {
        Intent next = tap(Robolectric.buildActivity(MarketChangeTopIndustryActivity.class).setup().get(), "Banks");
        assertEquals("com.jd.jr.stock.market.detail.custom.StockDetailContainerActivity", next.getComponent().getClassName());
        assertTrue(next.getStringExtra("key_skip_param").contains("SZ-BK0475"));
    }

    @Test
    public void usChangeTopRowOpensItsStock() throws Exception {
        Intent next = tap(Robolectric.buildActivity(USMarketChangeTopListActivity.class).setup().get(), "Apple");
        assertEquals("com.jd.jr.stock.market.detail.custom.StockDetailContainerActivity", next.getComponent().getClassName());
        assertTrue(next.getStringExtra("key_skip_param").contains("US-AAPL"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void usChangeTopHeaderSortsBothWays() throws Exception {
        Activity activity = Robolectric.buildActivity(USMarketChangeTopListActivity.class).setup().get();
        assertNotNull(MarketHosts.shown(activity, "Apple"));
        // Each header label is touched twice, and the four steps expect sort=1 through sort=4 in
        // that order; a step passes only if a request carrying its value is recorded.
        String[][] steps = {{"现价", "sort=1"}, {"现价", "sort=2"}, {"涨跌幅", "sort=3"}, {"涨跌幅", "sort=4"}};
        for (String[] step : steps) {
            MarketHosts.touch(activity, step[0]);
            // sent consumes the usStocks.html requests it reads, so each step sees only requests
            // not used by earlier steps.
            assertTrue(step[1], sent(server, "usStocks.html", step[1]));
        }
    }

    @Test
    public void hotStockRowOpensItsStock() throws Exception {
        Intent next = tap(Robolectric.buildActivity(Stock24HotListActivity.class).setup().get(), "Hot One");
        assertEquals("com.jd.jr.stock.market.detail.custom.StockDetailContainerActivity", next.getComponent().getClassName());
        assertTrue(next.getStringExtra("key_skip_param").contains("SZ-000001"));
    }

    @Test
    public void restrictedShareRowOpensItsRestrictedSales() throws Exception {
        // The one data row pairs with the one secStatuses entry, whose name is the tapped text and
        // whose code the detail intent must carry.
        Intent next = tap(Robolectric.buildActivity(NonTradableMarketActivity.class).setup().get(), "Steel C");
        assertEquals(NonTradableDetailActivity.class.getName(), next.getComponent().getClassName());
        String param = next.getStringExtra("key_skip_param");
        assertTrue(param, param.contains("SH-600010") && param.contains("Steel C"));
    }

    @Test
    public void etfRowOpensItsBonusDetail() throws Exception {
        // The ETF list is started with a skip param holding an empty p object, the start this test
        // checks.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ETFListActiivity.class).putExtra("key_skip_param", "{\"p\":{}}");
        Intent next = tap(Robolectric.buildActivity(ETFListActiivity.class, start).setup().get(), "ETF One");
        assertEquals(BonusShareDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("key_skip_param").contains("SH-510300"));
    }
}
