/*
 * Opens the landscape chart in three ways: from the detail page's landscape button, from
 * LandscapeChartActivity.jump with a stock list, and with a minute quote served by a
 * MockWebServer. It checks the shown stock, the tab count, the ‹ › arrows and the header text. The
 * looper is paused, so posted work runs only when a test calls idle, idleFor or
 * MarketHosts.settle. Started activities are not launched by themselves: each test reads the next
 * started intent from the launching activity's shadow and builds the activity with Robolectric.
 */
package stock.chart.landscape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jd.jr.stock.market.detail.custom.StockDetailContainerActivity;
import com.jd.jt2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.Map;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import app.net.config.ServerHosts;
import app.quote.display.StockUtils2;
import okhttp3.mockwebserver.MockWebServer;
import stock.detail.pager.StockDetailFragment;

/**
 * The landscape button of the detail page's minute chart opens the landscape chart for the same
 * stock, which starts with its chart tabs. The landscape chart also opens from the stock list of a
 * code jump (StockJumpManager.openStockDetailByCode's [['SH-600519']]). Its ‹ › page through the
 * detail's stocks.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LandscapeChartTest {

    @Test
    public void landscapeButtonOpensTheLandscapeChart() {
        // In key_skip_param, p.index picks the stock out of array, and array is itself a JSON
        // string, hence the escaped quotes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailContainerActivity.class);
        intent.putExtra("key_skip_param", "{\"p\":{\"index\":0,\"array\":\"[{\\\"code\\\":\\\"SH-600000\\\",\\\"name\\\":\\\"A\\\",\\\"mainType\\\":\\\"10\\\"}]\"}}");
        StockDetailContainerActivity detail = Robolectric.buildActivity(StockDetailContainerActivity.class, intent).setup().get();
        // Advances the paused main looper by three seconds, so work posted during setup runs
        // before the pager's fragment is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The pager adapter's fragments map is keyed by stock code.
        StockDetailFragment page = (StockDetailFragment) detail.pagerAdapter.fragments.get("SH-600000");
        View landscape = page.rootView.findViewById(R.id.iv_landscape);
        assertNotNull(landscape);
        landscape.performClick();
        // Runs the work the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(LandscapeChartActivity.class.getName(), next.getComponent().getClassName());
        // Built from the captured intent, so the chart reads the same extras the detail page put
        // in.
        LandscapeChartActivity chart = Robolectric.buildActivity(LandscapeChartActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(chart.isFinishing());
        assertEquals("SH-600000", chart.stockCode);
        assertTrue(chart.baseInfoView.isShown());
        assertNotNull(chart.chartView);
        // The tab layout must hold exactly one tab per chart tab.
        assertEquals(chart.chartView.tabs.size(), chart.tabLayout.getTabCount());
    }

    @Test
    public void landscapeChartOpensFromACodeList() {
        // As StockChartHelper.openLandscapeChart passes the detail's stock list on.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        // detail_basedatas is the stock list as a string of one-element arrays, and
        // detail_position is the index of the stock to show.
        LandscapeChartActivity.jump(detail, 9051, Map.of("detail_basedatas", "[['SH-600519']]", "detail_position", 0));
        Intent next = shadowOf(detail).getNextStartedActivity();
        LandscapeChartActivity chart = Robolectric.buildActivity(LandscapeChartActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(chart.isFinishing());
        // The code is taken from the single entry at position 0.
        assertEquals("SH-600519", chart.stockCode);
    }

    /**
     * Fixes the screen size and density for this touch-driven test.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void previousArrowShowsTheOtherStock() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailContainerActivity.class);
        // index 1 selects the second entry, so the detail page opens on SZ-000001.
        intent.putExtra("key_skip_param", "{\"p\":{\"index\":1,\"array\":\"[{\\\"code\\\":\\\"SH-600000\\\",\\\"name\\\":\\\"A\\\",\\\"mainType\\\":\\\"10\\\"},{\\\"code\\\":\\\"SZ-000001\\\",\\\"name\\\":\\\"B\\\",\\\"mainType\\\":\\\"10\\\"}]\"}}");
        StockDetailContainerActivity detail = Robolectric.buildActivity(StockDetailContainerActivity.class, intent).setup().get();
        MarketHosts.settle();
        StockDetailFragment page = (StockDetailFragment) detail.pagerAdapter.fragments.get("SZ-000001");
        // The touch is dispatched through the decor view, so the click runs through the window's
        // touch handling rather than performClick.
        MarketHosts.touch(detail.getWindow().getDecorView(), page.rootView.findViewById(R.id.iv_landscape));
        LandscapeChartActivity chart = Robolectric.buildActivity(LandscapeChartActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        MarketHosts.settle();
        assertEquals("SZ-000001", chart.stockCode);
        // ‹ steps back to the other stock in the detail's list, and › returns to SZ-000001.
        MarketHosts.touch(chart, "‹");
        assertEquals("SH-600000", chart.stockCode);
        MarketHosts.touch(chart, "›");
        assertEquals("SZ-000001", chart.stockCode);
    }

    /** A minute quote of the shown stock fills the header's price and change in the rise colour. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = ShadowDesUtils.class)
    public void theHeaderShowsThePriceAndChangeOfTheQuote() throws Exception {
        // Answers minute/query on the host group at index 2 of ServerHosts.hostGroups; the finally
        // block stops it even when an assertion fails.
        MockWebServer server = MarketHosts.start(MarketHosts.answering(Map.of("minute/query",
                "{\"resultCode\":\"0\",\"resultData\":{\"code\":1,\"data\":{\"qt\":{\"data\":"
                        + "{\"current\":\"10.50\",\"change\":\"0.13\",\"changeRange\":\"1.25%\"},\"wtdl\":[]}}}}")),
                ServerHosts.hostGroups.get(2));
        try {
            Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
            // Here detail_basedatas holds JSON objects with code, name and mainType instead of
            // bare code arrays.
            LandscapeChartActivity.jump(detail, 9051, Map.of("detail_basedatas",
                    "[{\"code\":\"SH-600000\",\"name\":\"A\",\"mainType\":\"10\"}]", "detail_position", 0));
            LandscapeChartActivity chart = Robolectric.buildActivity(LandscapeChartActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
            MarketHosts.settle();
            TextView price = MarketHosts.shown(chart, "10.50");
            assertNotNull(price);
            // The change line shows the signed change, two spaces, then the signed percentage.
            assertEquals("+0.13  +1.25%", chart.changeView.getText().toString());
            // The price colour must match StockUtils2.getRiseFallColor for the positive change
            // 0.13.
            assertEquals(StockUtils2.getRiseFallColor(chart, 0.13), price.getCurrentTextColor());
        } finally {
            MarketHosts.stop(server, ServerHosts.hostGroups.get(2));
        }
    }
}
