/*
 * Starts a mock web server that answers the fund net-value query path with three points (1.00,
 * 1.05, 0.84), passing QUOTE_HOST with it, and shows the net-value trend fragment for one fund
 * code. One test waits for three trend lines and checks each point's change against the one
 * before, the request time and the fund code in the request path. The other draws the loaded chart
 * on a recording canvas and checks where the grid lines fall. setUp and tearDown start and stop
 * the server around each test.
 */
package app.chart.tradedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.jd.jr.stock.market.chart.view.TrendLineChartView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A fund's net value trend (净值) loads the fund's net values from the quote host, oldest first,
 * and gives each point its change against the one before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class NetValueTrendTest {

    static final String QUOTE_HOST = "market-prod.example";
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The three tradeDate values are epoch milliseconds a day apart, oldest first.
        server = MarketHosts.start(MarketHosts.answering(Map.of("/appstock/app/q/fundjk/jjjz/query",
                "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":["
                        + "{\"tradeDate\":1796745600000,\"jz\":1.00},{\"tradeDate\":1796832000000,\"jz\":1.05},"
                        + "{\"tradeDate\":1796918400000,\"jz\":0.84}]}}")), QUOTE_HOST);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, QUOTE_HOST);
    }

    @Test
    public void netValuesComeWithTheirChanges() throws Exception {
        NetValueTrendFragment trend = NetValueTrendFragment.newInstance("SZ-161725", false, "4");
        MarketHosts.show(trend);
        // Loading runs off the test thread; await returns the fragment once three lines are
        // present, and a null result fails assertNotNull.
        assertNotNull(MarketHosts.await(() -> trend.trendLines.size() == 3 ? trend : null));
        // The change is relative to the previous point: (1.05 - 1.00) / 1.00 = 0.05.
        assertEquals(0.05f, trend.trendLines.get(1).getChangeRange(), 0.001f);
        // (0.84 - 1.05) / 1.05 = -0.2, a drop of a fifth.
        assertEquals(-0.2f, trend.trendLines.get(2).getChangeRange(), 0.001f);
        // The request time equals the oldest tradeDate in the answer.
        assertEquals(1796745600000L, trend.requestTime);
        // take returns the request the server received for that path, so the query string can be
        // checked.
        String navPath = MarketHosts.take(server, "/appstock/app/q/fundjk/jjjz/query").getPath();
        assertTrue(navPath, navPath.contains("uCode=SZ-161725"));
    }

    @Test
    public void theGridStaysInsideTheChart() throws Exception {
        NetValueTrendFragment trend = NetValueTrendFragment.newInstance("SZ-161725", false, "4");
        MarketHosts.show(trend);
        assertNotNull(MarketHosts.await(() -> trend.trendLines.size() == 3 ? trend : null));
        TrendLineChartView chart = trend.chartView;
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 300);
        List<Float> ys = new ArrayList<>();
        chart.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                // Only lines drawn with the chart's own grid paint are recorded, and only their
                // start y; super is not called, so nothing is rasterised.
                if (paint == chart.gridPaint) {
                    ys.add(startY);
                }
            }
        });
        int top = chart.getChartAttr().getMainTop(), bottom = chart.getChartAttr().getMainBottom();
        // More than four grid lines must be drawn, each starting between the main area's top and
        // bottom inclusive.
        assertTrue(ys.toString(), ys.size() > 4 && ys.stream().allMatch(y -> y >= top && y <= bottom));
    }
}
