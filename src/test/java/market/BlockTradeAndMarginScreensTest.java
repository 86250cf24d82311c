/*
 * Drives the block-trade and margin screens against a MockWebServer whose answers are keyed by
 * path parts. setUp registers bodies for trade days, the two market lists, the per-stock day grids
 * and the per-stock detail lists. Tests build an activity, call MarketHosts.settle where the
 * screen loads after setup, and then check shown text, request paths and the intent started by a
 * tap. Three helpers hold the shared checks, and two tests replace the dispatcher with bodies of
 * their own.
 */
package market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;

import com.jd.jr.stock.market.detail.custom.StockDetailContainerActivity;
import com.jd.jr.stock.market.quotes.ui.activity.BlockTradingDetailActivity;
import com.jd.jr.stock.market.quotes.ui.activity.MarginTradingDetailsActivity;
import com.jd.jr.stock.market.quotes.ui.activity.QuoteRowTapTest;
import com.jd.jr.stock.market.ui.activity.MarketDzjyActivity;
import com.jd.jr.stock.market.ui.activity.MarketRzrqActivity;
import com.jd.jr.stock.market.ui.activity.SelfStockDzjyActivity;
import com.jd.jr.stock.market.ui.activity.SelfStockRzrqActivity;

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

/**
 * Block trades (大宗交易) and margin trading (融资融券) of the market's latest trade day: a stock
 * opens its own page, listed by day; a stock's detail from the quotes lists its days, and "行情"
 * opens the stock's quotes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class BlockTradeAndMarginScreensTest {
    /**
     * Shared tail of both market list bodies: one row for SH-600036, plus a secStatuses entry that
     * gives that code the name "Bank M", which is the text the tests tap. The four closing braces
     * close the list object, data, resultData and the outer object.
     */
    static final String ROWS = "\"data\":[[\"SH-600036\",\"35.2\",\"120\",\"-1.5%\"]],\"secStatuses\":[{\"code\":\"SH-600036\",\"name\":\"Bank M\"}]}}}}";
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        Map<String, String> bodies = new HashMap<>();
        // Two trade days, newest first.
        bodies.put("stockjy/tradeday/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"tradeDay\":[\"2026-12-14\",\"2026-12-11\"]}}}");
        bodies.put("stockjy/blocktrade/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"blockTrade\":{" + ROWS);
        bodies.put("stockjy/rzrq/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"rzrq\":{" + ROWS);
        // The day grid's first cell is the label "date", followed by the date;
        // aTradeDaysGridShowsItsDetailsButNotItsDate checks that the label stays hidden.
        bodies.put("stockzj/dzjydetail/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"dzjy\":["
                + "{\"dataList\":[{\"data\":[{\"value\":\"date\"},{\"value\":\"2026-12-09\"}]}]}]}}}");
        bodies.put("stockzj/rzrqdetail/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"rzrq\":["
                + "{\"dataList\":[{\"data\":[{\"value\":\"2026-12-09\"},{\"value\":\"1.2\"}]}]}]}}}");
        // Detail rows for BlockTradingDetailActivity; its test looks for the buyer seat "Seat B".
        bodies.put("m/blockTradeDetail", "{\"code\":\"1\",\"data\":[{\"tradedate\":\"2026-12-11\",\"price\":\"9.1\",\"volume\":\"300\",\"buydep\":\"Seat B\"}]}");
        bodies.put("m/margintradedetail", "{\"code\":\"1\",\"data\":[{\"tradeDate\":\"2026-12-11\",\"balanceR1\":\"12.5亿\"}]}");
        // Uses the same host list as QuoteRowTapTest, and tearDown stops that same list.
        server = MarketHosts.start(MarketHosts.answering(bodies), QuoteRowTapTest.HOSTS);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, QuoteRowTapTest.HOSTS);
    }

    /**
     * Builds the market screen, taps the "Bank M" row, and expects the given page to be started
     * with both the code and the name in key_skip_param.
     */
    void marketRowOpensStockPage(Class<? extends Activity> market, Class<? extends Activity> page) throws Exception {
        Activity activity = Robolectric.buildActivity(market).setup().get();
        Intent next = QuoteRowTapTest.tap(activity, "Bank M");
        assertEquals(page.getName(), next.getComponent().getClassName());
        String param = next.getStringExtra("key_skip_param");
        assertTrue(param, param.contains("SH-600036") && param.contains("Bank M"));
    }

    /**
     * These stock pages take a key_skip_param whose p object holds uCode and pageName. The page
     * must show the grid's date, and its request for pathPart must carry the uCode.
     */
    void stockPageListsItsDays(Class<? extends Activity> page, String pathPart) throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), page)
                .putExtra("key_skip_param", "{\"p\":{\"uCode\":\"SH-600036\",\"pageName\":\"Bank M\"}}");
        Activity activity = Robolectric.buildActivity(page, start).setup().get();
        // Settling runs the pending load, so the answered day list can be drawn before the text is
        // looked up.
        MarketHosts.settle();
        assertNotNull(MarketHosts.findText(activity.getWindow().getDecorView(), "2026-12-09"));
        assertTrue(MarketHosts.take(server, pathPart).getPath().contains("uCode=SH-600036"));
    }

    /**
     * Detail pages take a flatter key_skip_param: t for the type, p for the plain code and n for
     * the name. After the list check, tapping "行情" must open the quote container for the same
     * code.
     */
    void detailListsItsDaysAndQuotesOpenIt(Class<? extends Activity> detail, String type, String shown, String pathPart, String query) throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), detail)
                .putExtra("key_skip_param", "{\"t\":\"" + type + "\",\"p\":\"SH-600000\",\"n\":\"Bank P\"}");
        Activity activity = Robolectric.buildActivity(detail, start).setup().get();
        MarketHosts.settle();
        assertNotNull(MarketHosts.findText(activity.getWindow().getDecorView(), shown));
        assertTrue(MarketHosts.take(server, pathPart).getPath().contains(query));
        Intent next = QuoteRowTapTest.tap(activity, "行情");
        assertEquals(StockDetailContainerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("key_skip_param"), next.getStringExtra("key_skip_param").contains("SH-600000"));
    }

    @Test
    public void marketRowOpensTheBlockTradesOfItsStock() throws Exception {
        marketRowOpensStockPage(MarketDzjyActivity.class, SelfStockDzjyActivity.class);
    }

    @Test
    public void marketRowOpensTheMarginOfItsStock() throws Exception {
        marketRowOpensStockPage(MarketRzrqActivity.class, SelfStockRzrqActivity.class);
    }

    @Test
    public void stockPageListsItsTradeDays() throws Exception {
        stockPageListsItsDays(SelfStockDzjyActivity.class, "dzjydetail");
    }

    @Test
    public void aTradeDaysGridShowsItsDetailsButNotItsDate() throws Exception {
        // Replaces the dispatcher with a grid of two rows, the date row and a "Price" row. "Price"
        // must be shown while the label "date" appears nowhere.
        server.setDispatcher(MarketHosts.answering(Map.of("stockzj/dzjydetail/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"dzjy\":[{\"dataList\":["
                + "{\"data\":[{\"value\":\"date\"},{\"value\":\"2026-12-09\"}]},{\"data\":[{\"value\":\"Price\"},{\"value\":\"9.1\"}]}]}]}}}")));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SelfStockDzjyActivity.class)
                .putExtra("key_skip_param", "{\"p\":{\"uCode\":\"SH-600036\",\"pageName\":\"Bank M\"}}");
        Activity activity = Robolectric.buildActivity(SelfStockDzjyActivity.class, start).setup().get();
        MarketHosts.settle();
        assertNotNull(MarketHosts.shown(activity, "Price"));
        assertNull(MarketHosts.findText(activity.getWindow().getDecorView(), "date"));
    }

    @Test
    public void stockPageListsItsMarginDays() throws Exception {
        stockPageListsItsDays(SelfStockRzrqActivity.class, "rzrqdetail");
    }

    @Test
    public void blockTradesOfTheStockAreListedAndQuotesOpenItsDetail() throws Exception {
        // The block-trade detail requests blockTradeDetail with bcode=, and "Seat B" comes from
        // the m/blockTradeDetail body.
        detailListsItsDaysAndQuotesOpenIt(BlockTradingDetailActivity.class, "godzjydetail", "Seat B", "blockTradeDetail", "bcode=SH-600000");
    }

    @Test
    public void marginDaysOfTheStockAreListedAndQuotesOpenItsDetail() throws Exception {
        // The margin detail uses code= rather than bcode=, and "12.5亿" is the balanceR1 value of
        // its body.
        detailListsItsDaysAndQuotesOpenIt(MarginTradingDetailsActivity.class, "gorzrqdetail", "12.5亿", "margintradedetail", "code=SH-600000");
    }

    @Test
    public void aSingleTradeDayStillListsTheMarketsMargin() throws Exception {
        // Only one trade day is answered, yet the margin market screen must still list its row and
        // show that day.
        server.setDispatcher(MarketHosts.answering(Map.of(
                "stockjy/tradeday/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"tradeDay\":[\"2026-12-14\"]}}}",
                "stockjy/rzrq/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"rzrq\":{" + ROWS)));
        Activity activity = Robolectric.buildActivity(MarketRzrqActivity.class).setup().get();
        assertNotNull(MarketHosts.shown(activity, "Bank M"));
        assertNotNull(MarketHosts.findText(activity.getWindow().getDecorView(), "2026-12-14"));
    }
}
