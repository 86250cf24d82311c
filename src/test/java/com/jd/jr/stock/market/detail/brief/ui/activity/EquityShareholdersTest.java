/*
 * Checks the equity and shareholders screen against a mock server that answers the gbgdinfo query
 * with one capital row and one top-shareholders table. setUp starts the server through MarketHosts
 * for QUOTE_HOST, and tearDown stops it for the same host. The single test opens the activity for
 * a stock code carried in the skip param. It waits for a holder row, then looks for the capital
 * value and the table title, and finally reads the recorded request to confirm the stock code was
 * sent.
 */
package com.jd.jr.stock.market.detail.brief.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import java.util.Map;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A stock's equity and shareholders page (route stock_shareholders): an A share's share capital
 * and its top shareholders come from the quote host's gbgd answer, a title row over their rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class EquityShareholdersTest {

    /**
     * Host name handed to both start and stop, so the server's setup and teardown cover the same
     * host.
     */
    static final String QUOTE_HOST = "market-prod.example";
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The answer nests resultData.data.gbgd: info carries a titled list with one two-cell row,
        // and top is an array with one table made of a title, a three-cell label row and one
        // holder row.
        server = MarketHosts.start(MarketHosts.answering(Map.of("/appstock/app/q/stockjk/gbgdinfo/query",
                "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"gbgd\":{"
                        + "\"info\":{\"title\":{\"value\":\"股本结构\"},\"dataList\":[{\"data\":[{\"value\":\"总股本\"},{\"value\":\"293.52亿\"}]}]},"
                        + "\"top\":[{\"title\":{\"value\":\"十大股东\"},\"labelList\":{\"data\":[{\"value\":\"名称\"},{\"value\":\"持股\"},{\"value\":\"占比\"}]},"
                        + "\"dataList\":[{\"data\":[{\"value\":\"Holder A\"},{\"value\":\"5.1亿\"},{\"value\":\"18.2%\"}]}]}]}}}}")), QUOTE_HOST);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, QUOTE_HOST);
    }

    @Test
    public void capitalAndTopShareholdersAreListed() throws Exception {
        // The stock code travels inside the skip param's JSON as p.uCode, and the request check
        // below expects it back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EquityShareholdersActivity.class)
                .putExtra("key_skip_param", "{\"p\":{\"uCode\":\"SH-600000\"}}");
        EquityShareholdersActivity activity = Robolectric.buildActivity(EquityShareholdersActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // await polls because the answer comes in asynchronously; the two lookups after it don't
        // wait, since they come from the same answer that filled the holder row.
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(root, "Holder A")));
        assertNotNull(MarketHosts.findText(root, "293.52亿"));
        assertNotNull(MarketHosts.findText(root, "十大股东"));
        // take returns the recorded request whose path holds the fragment, and the query must
        // carry the uCode from the intent.
        String path = MarketHosts.take(server, "gbgdinfo/query").getPath();
        assertTrue(path, path.contains("uCode=SH-600000"));
    }
}
