/*
 * Shows the fund flow fragment for one stock code against a MockWebServer on the quote host, which
 * answers the index query with two trading-behaviour rows. The test waits for a figure to be
 * drawn, checks the other texts, and then checks that the request carried the code. Each dataList
 * entry holds three values: title, note and amount.
 */
package market.capitalflow;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;

import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A stock's fund flow tab (资金): the trading-behaviour cards come from the quote host. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class CapitalFlowFragmentTest {

    static final String QUOTE_HOST = "market-prod.example";
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // This answer is keyed by the full request path, not just a path part.
        server = MarketHosts.start(MarketHosts.answering(Map.of("/appstock/app/q/stockzj/index/query",
                "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"jyxw\":{\"dataList\":["
                        + "{\"data\":[{\"value\":\"龙虎榜\"},{\"value\":\"近一月上榜2次\"},{\"value\":\"3.2亿\"}]},"
                        + "{\"data\":[{\"value\":\"大宗交易\"},{\"value\":\"近一月成交1笔\"},{\"value\":\"0.5亿\"}]}]}}}}")), QUOTE_HOST);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, QUOTE_HOST);
    }

    @Test
    public void tradingBehaviourCardsShowTheServersFigures() throws Exception {
        Bundle args = new Bundle();
        // The "code" argument names the stock to load, and the test later finds it in the request
        // path.
        args.putString("code", "SH-600519");
        CapitalFlowFragment fragment = new CapitalFlowFragment();
        fragment.setArguments(args);
        FragmentActivity activity = MarketHosts.show(fragment);
        View root = fragment.getView();

        // await polls until "3.2亿" is drawn, so the later findText calls run after the answer has
        // been rendered.
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(root, "3.2亿")));
        assertNotNull(MarketHosts.findText(root, "龙虎榜"));
        assertNotNull(MarketHosts.findText(root, "近一月成交1笔"));
        // takeRequest waits up to ten seconds for the recorded request.
        String path = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getPath();
        assertTrue(path, path.contains("SH-600519"));
    }
}
