/*
 * Serves the connect page's two quote requests for market sse_south from a MockWebServer on the
 * quote host, with ShadowDesUtils installed. One test shows the fragment in an activity through
 * MarketHosts and waits for the header and the active-stock row. It then clicks the row and the
 * more button and reads the intents they start. Other tests launch HSHKTongActivity to check the
 * title bar's height. The last test swaps in a statistics handler through a proxy to count the
 * tab-switch reports a swipe sends.
 */
package app.fundflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import app.resources.ViewIds;
import app.stock.analytics.StatisticsTracker;

import com.jd.jr.stock.core.statistics.inter.IStatisticsHandler;
import com.jd.jr.stock.market.ui.activity.HSHKTongActivity;
import com.jd.jr.stock.market.ui.activity.HistoryFundsActivity;
import com.jd.jr.stock.market.ui.activity.StockTradeDataActivity;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
 * HS-HK connect (沪深港通): the page loads its header (net flow) and the ten most active stocks
 * from the quote host, shows them; a row opens the stock's trade data, the more button the flow history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class HshkTongFragmentTest {

    /**
     * The single host both canned responses are registered for; it is set up and released around
     * each test.
     */
    static final String QUOTE_HOST = "market-prod.example";
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Both keys carry marketType=sse_south, the market later passed to newInstance, so a
        // fragment for another market would not match them.
        server = MarketHosts.start(MarketHosts.answering(Map.of(
                "/appstock/app/q/marketExch/topTenActive?marketType=sse_south", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":["
                        + "{\"code\":\"hk00700\",\"name\":\"腾讯控股\",\"buyTrades\":\"12.5亿\",\"sellTrades\":\"8.1亿\",\"turnOver\":\"20.6亿\"}]}}",
                "/appstock/app/q/marketExch/graph?marketType=sse_south", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":"
                        + "{\"latest\":{\"fundType\":\"101\",\"fund\":-3.456,\"rest\":420,\"total\":520}}}}")), QUOTE_HOST);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, QUOTE_HOST);
    }

    @Test
    public void showsNetFlowAndActiveStocksAndARowOpensTradeData() throws Exception {
        HshkTongFragment fragment = HshkTongFragment.newInstance("sse_south");
        FragmentActivity activity = MarketHosts.show(fragment);
        View root = fragment.getView();

        // The row text is accepted only once the fragment's lastTime is non-zero and the stock
        // name is on screen.
        assertNotNull(MarketHosts.await(() -> fragment.lastTime == 0 ? null : MarketHosts.findText(root, "腾讯控股")));
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(root, "资金流出")));
        // The net flow fund of -3.456 is shown rounded to two decimals with a unit added:
        // "-3.46亿".
        assertEquals("-3.46亿", ((TextView) root.findViewById(ViewIds.tv_hs_hk_header_1)).getText().toString());
        // The code "hk00700" is shown without its market prefix, as "00700".
        assertEquals("00700", ((TextView) root.findViewById(ViewIds.tv_hs_hk_code)).getText().toString());
        assertEquals("12.5亿", ((TextView) root.findViewById(ViewIds.tv_hs_hk_in)).getText().toString());

        // Clicking the content row starts the stock's trade data screen, which the shadow reports
        // as the next started activity.
        root.findViewById(ViewIds.ll_hs_hk_content).performClick();
        assertEquals(StockTradeDataActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the header's more button opens the history of this connect's flows
        root.findViewById(ViewIds.iv_hs_hk_more_button).performClick();
        // Each getNextStartedActivity call takes the next intent in order, so this reads the one
        // started by the more button and not the row's.
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryFundsActivity.class.getName(), history.getComponent().getClassName());
        // The history screen gets the same market the fragment was created with.
        assertEquals("sse_south", history.getStringExtra("marketType"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTouchOnHistoryFundsOpensItsScreen() throws Exception {
        // The qualifiers give a 1080x1920 px screen (360dp and 640dp at 3x), so MarketHosts.touch
        // hits the text where it is laid out.
        FragmentActivity activity = MarketHosts.show(HshkTongFragment.newInstance("sse_south"));
        MarketHosts.touch(activity, "历史资金 ›");
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryFundsActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("sse_south", history.getStringExtra("marketType"));
    }

    @Test
    public void theScreensTitleBarHoldsOnlyItsTitles() throws Exception {
        HSHKTongActivity activity = Robolectric.buildActivity(HSHKTongActivity.class).setup().get();
        // laid out on a 1920 px high screen, the bar keeps to its top and leaves the rest to the pages
        assertNotNull(MarketHosts.shown(activity, "沪深港通"));
        // With the 1920 px screen height from the default layout, the bar must stay under a
        // quarter of it, 480 px. Its actual height is the failure message.
        assertTrue(String.valueOf(activity.titleBar.getHeight()), activity.titleBar.getHeight() < 1920 / 4);
    }

    /** A swipe to the next market reports one tab switch, for the page it lands on. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aSwipeReportsOneTabSwitch() throws Exception {
        HSHKTongActivity activity = Robolectric.buildActivity(HSHKTongActivity.class).setup().get();
        assertNotNull(MarketHosts.shown(activity, "沪深港通"));
        List<String> clicks = new ArrayList<>();
        // The static handler and enabled flag are saved here and put back in the finally block, so
        // later tests see the tracker as it was.
        IStatisticsHandler handler = StatisticsTracker.handler;
        boolean enabled = StatisticsTracker.enabled;
        // The proxy records arguments 2 and 3 of each reportClick call. Methods returning boolean
        // get true and all others get null.
        StatisticsTracker.handler = (IStatisticsHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IStatisticsHandler.class}, (proxy, method, args) -> {
                    if (method.getName().equals("reportClick")) clicks.add(args[2] + " " + args[3]);
                    return method.getReturnType() == boolean.class ? true : null;
                });
        StatisticsTracker.enabled = true;
        try {
            int[] at = new int[2];
            activity.viewPager.getLocationInWindow(at);
            // Drags from 90% of the pager's width at its vertical middle, moving -70 along x
            // (leftward), which should bring the next page in.
            MarketHosts.drag(activity.getWindow().getDecorView(), at[0] + activity.viewPager.getWidth() * 0.9f,
                    at[1] + activity.viewPager.getHeight() / 2f, -70, 0);
            // Idling for one second lets the page settle on its new item before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(1, activity.viewPager.getCurrentItem());
            // Exactly one report must arrive; more would mean the switch was reported twice.
            assertEquals(1, clicks.size());
            assertTrue(clicks.get(0), clicks.get(0).startsWith("jdgp_shszhk_tab_switch") && clicks.get(0).contains("港股通(深)"));
        } finally {
            StatisticsTracker.handler = handler;
            StatisticsTracker.enabled = enabled;
        }
    }
}
