package market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;

import com.jd.jr.stock.market.quotes.ui.activity.QuoteRowTapTest;
import com.jd.jr.stock.market.ui.activity.MarketDzjyActivity;
import com.jd.jr.stock.market.ui.activity.SelfStockDzjyActivity;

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

/** Block trades of the market's latest trade day: a stock opens its own block trades, which list their days. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class BlockTradeScreensTest {
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        Map<String, String> bodies = new HashMap<>();
        bodies.put("stockjy/tradeday/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"tradeDay\":[\"2026-12-14\",\"2026-12-11\"]}}}");
        bodies.put("stockjy/blocktrade/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"blockTrade\":{"
                + "\"data\":[[\"SH-600036\",\"35.2\",\"120\",\"-1.5%\"]],\"secStatuses\":[{\"code\":\"SH-600036\",\"name\":\"Bank M\"}]}}}}");
        bodies.put("stockzj/dzjydetail/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"dzjy\":["
                + "{\"dataList\":[{\"data\":[{\"value\":\"date\"},{\"value\":\"2026-12-09\"}]}]}]}}}");
        server = MarketHosts.start(MarketHosts.answering(bodies), QuoteRowTapTest.HOSTS);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, QuoteRowTapTest.HOSTS);
    }

    @Test
    public void marketRowOpensTheBlockTradesOfItsStock() throws Exception {
        Activity activity = Robolectric.buildActivity(MarketDzjyActivity.class).setup().get();
        Intent next = QuoteRowTapTest.tap(activity, "Bank M");
        assertEquals(SelfStockDzjyActivity.class.getName(), next.getComponent().getClassName());
        String param = next.getStringExtra("key_skip_param");
        assertTrue(param, param.contains("SH-600036") && param.contains("Bank M"));
    }

    @Test
    public void stockPageListsItsTradeDays() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SelfStockDzjyActivity.class)
                .putExtra("key_skip_param", "{\"p\":{\"uCode\":\"SH-600036\",\"pageName\":\"Bank M\"}}");
        Activity activity = Robolectric.buildActivity(SelfStockDzjyActivity.class, start).setup().get();
        MarketHosts.settle();
        assertNotNull(MarketHosts.findText(activity.getWindow().getDecorView(), "2026-12-09"));
        assertTrue(MarketHosts.take(server, "dzjydetail").getPath().contains("uCode=SH-600036"));
    }
}
