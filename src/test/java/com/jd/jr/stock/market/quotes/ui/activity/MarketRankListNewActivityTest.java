/*
 * Each test opens the rank list with a key_skip_param JSON whose p object chooses the plate type,
 * type, sort column and, in one case, a plate code. The mock answer gives each row as an array of
 * values in data, and the entry at the same index in secInfos names that row's stock. setUp serves
 * one plate ranking, and openWith replaces that server when a test needs a different path or
 * answer. The tests that tap a row set AppConfig.debugMode to false first, then check the skip
 * param on the stock detail intent.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import app.quote.display.StockUtils2;
import app.res.config.AppConfig;

import java.util.Collections;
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

/** A rank list shows the plates of the server's ranking; a row opens the stock detail pages at that plate. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class MarketRankListNewActivityTest {
    /**
     * openWith replaces this server, so tearDown always stops whichever one is current.
     */
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // One row, ["0","12.5","0.021"], paired with secInfos[0], Coal Plate.
        server = MarketHosts.start(MarketHosts.answering(Collections.singletonMap("mktHs/index/plateRank",
                "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"total\":1,\"data\":[[\"0\",\"12.5\",\"0.021\"]],"
                        + "\"secInfos\":[{\"name\":\"Coal Plate\",\"code\":\"BK0437\",\"uniqueCode\":\"SZ-BK0437\"}]}}}")),
                QuoteRowTapTest.HOSTS);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, QuoteRowTapTest.HOSTS);
    }

    @Test
    public void plateRowOpensThePlate() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MarketRankListNewActivity.class)
                .putExtra("key_skip_param", "{\"p\":{\"plateType\":1,\"type\":1,\"column\":2}}");
        Activity activity = Robolectric.buildActivity(MarketRankListNewActivity.class, start).setup().get();
        // await polls because the ranking answer arrives asynchronously.
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(activity.getWindow().getDecorView(), "Coal Plate")));
        // the rows hand on their base infos, which the release build's stock_detail route takes
        AppConfig.debugMode = false;
        // tap returns the intent that tapping the named row started.
        Intent next = QuoteRowTapTest.tap(activity, "Coal Plate");
        assertEquals("com.jd.jr.stock.market.detail.custom.StockDetailContainerActivity", next.getComponent().getClassName());
        assertTrue(next.getStringExtra("key_skip_param").contains("SZ-BK0437"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aRankSortedByPreviousCloseColoursThePriceAgainstIt() throws Exception {
        // the stocks of a plate, sorted by 昨收 (code 15)
        Activity activity = openWith("mktHs/index/secRank",
                "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"total\":1,\"data\":[[\"0\",\"9.51\",\"-0.049\",\"0.3\","
                        + "\"1.2\",\"0.1\",\"100\",\"951\",\"1.1\",\"0.2\",\"3.1\",\"10.2\",\"9.4\",\"9.9\",\"10.0\"]],"
                        + "\"secInfos\":[{\"name\":\"Bank A\",\"code\":\"600000\",\"uniqueCode\":\"SH-600000\"}]}}}",
                "{\"p\":{\"plateType\":0,\"type\":0,\"column\":15,\"palteCode\":\"BK0475\"}}");
        // shown returns the TextView that displays 9.51, which is the second value of the row
        // array, so its text colour can be compared.
        TextView latest = MarketHosts.shown(activity, "9.51");
        assertNotNull(latest);
        // 9.51 is below the previous close of 10.0: a fall
        assertEquals(StockUtils2.getRiseFallColor(activity, -1), latest.getCurrentTextColor());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aRowBelowOneWithoutStockInfoOpensItsOwnStock() throws Exception {
        // secInfos[0] is null, so Coal Plate goes with the second data row and Steel Plate with
        // the third.
        Activity activity = openWith("mktHs/index/plateRank",
                "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"total\":3,"
                        + "\"data\":[[\"0\",\"12.5\",\"0.021\"],[\"0\",\"11.5\",\"0.019\"],[\"0\",\"10.5\",\"0.017\"]],"
                        + "\"secInfos\":[null,{\"name\":\"Coal Plate\",\"code\":\"BK0437\",\"uniqueCode\":\"SZ-BK0437\"},"
                        + "{\"name\":\"Steel Plate\",\"code\":\"BK0479\",\"uniqueCode\":\"SZ-BK0479\"}]}}}",
                "{\"p\":{\"plateType\":1,\"type\":1,\"column\":2}}");
        // Waiting for the third row means every row has been bound before the tap.
        assertNotNull(MarketHosts.shown(activity, "Steel Plate"));
        AppConfig.debugMode = false;
        // The tap is made only after debugMode is switched off, so the start goes through the
        // release path that the earlier test also uses.
        MarketHosts.touch(activity, "Coal Plate");
        // The start may be recorded on the activity's shadow or on the application's, so the
        // lambda checks both, and await polls until one of them returns an intent.
        Intent next = MarketHosts.await(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            return started != null ? started : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        });
        // Coal Plate is the second data row, but it is at index 0 of the handed-on rows because
        // the null row is left out.
        String param = next.getStringExtra("key_skip_param");
        // the rows handed on are Coal Plate's and Steel Plate's; the tapped one is the first
        assertTrue(param, param.contains("SZ-BK0437") && param.contains("\"index\":0"));
    }

    /** Serves the given answer for the ranking path and opens the list with the given skip param. */
    Activity openWith(String path, String answer, String skipParam) throws Exception {
        // Stops setUp's server before starting the new one on the same hosts; the field then holds
        // the new server for tearDown.
        MarketHosts.stop(server, QuoteRowTapTest.HOSTS);
        server = MarketHosts.start(MarketHosts.answering(Map.of(path, answer)), QuoteRowTapTest.HOSTS);
        // The skip param is passed through as given, so its key names, palteCode included, must
        // match what the activity reads.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MarketRankListNewActivity.class)
                .putExtra("key_skip_param", skipParam);
        // Returns the activity right after setup, so callers wait for their rows with shown or
        // await.
        return Robolectric.buildActivity(MarketRankListNewActivity.class, start).setup().get();
    }
}
