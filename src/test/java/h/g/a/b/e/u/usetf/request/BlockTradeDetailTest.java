package h.g.a.b.e.u.usetf.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;

import com.jd.jr.stock.market.detail.custom.StockDetailContainerActivity;
import com.jd.jr.stock.market.quotes.ui.activity.BlockTradingDetailActivity;
import com.jd.jr.stock.market.quotes.ui.activity.QuoteRowTapTest;

import java.util.Collections;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A stock's block trades, as its block trading row opens them: the days from the server; "行情" opens the stock's quotes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class BlockTradeDetailTest {
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = MarketHosts.start(MarketHosts.answering(Collections.singletonMap("m/blockTradeDetail",
                "{\"code\":\"1\",\"data\":[{\"tradedate\":\"2026-12-11\",\"price\":\"9.1\",\"volume\":\"300\",\"buydep\":\"Seat B\"}]}")),
                QuoteRowTapTest.HOSTS);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, QuoteRowTapTest.HOSTS);
    }

    @Test
    public void tradesOfTheStockAreListedAndQuotesOpenItsDetail() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BlockTradingDetailActivity.class)
                .putExtra("key_skip_param", "{\"t\":\"godzjydetail\",\"p\":\"SH-600000\",\"n\":\"Bank P\"}");
        Activity activity = Robolectric.buildActivity(BlockTradingDetailActivity.class, start).setup().get();
        MarketHosts.settle();
        assertNotNull(MarketHosts.findText(activity.getWindow().getDecorView(), "Seat B"));
        assertTrue(MarketHosts.take(server, "blockTradeDetail").getPath().contains("bcode=SH-600000"));
        Intent next = QuoteRowTapTest.tap(activity, "行情");
        assertEquals(StockDetailContainerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("key_skip_param"), next.getStringExtra("key_skip_param").contains("SH-600000"));
    }
}
