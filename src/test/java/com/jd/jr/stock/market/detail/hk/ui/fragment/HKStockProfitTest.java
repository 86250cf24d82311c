/*
 * Serves two income statement sheets on three hosts and opens the HK income statement screen with
 * the heading of one of them. Each sheet's heading[3] names its column: "2" for the 2026 interim
 * sheet, "4" for the 2025 annual one. The first test checks that only the asked column's value is
 * listed and that the request carries the stock code. The second test checks that the period tabs
 * lie in one row and that a tap on tab 2 swaps the list to the other sheet. start builds the
 * activity the same way for both tests.
 */
package com.jd.jr.stock.market.detail.hk.ui.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
 * An HK stock's income statement screen lists the rows of the sheet whose column (heading[3])
 * is the one asked for, and titles it with that sheet's period, type and unit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class HKStockProfitTest {

    /**
     * setUp and tearDown pass the same array, so the mock server is started and stopped for all
     * three hosts.
     */
    static final String[] HOSTS = {"api-prod.example", "market-prod.example", "data-prod.example"};
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The asked-for annual sheet is the second entry, so listing the first entry would show
        // 3,000 and fail the first test.
        server = MarketHosts.start(MarketHosts.answering(Map.of("/stock/finance/profit-loss", "{\"code\":\"1\",\"data\":["
                + "{\"heading\":[\"\",\"\",\"2026\",\"2\",\"中报\",\"百万港元\"],\"items\":[{\"key\":\"营业额\",\"value\":\"3,000\"}]},"
                + "{\"heading\":[\"\",\"\",\"2025\",\"4\",\"年报\",\"百万港元\"],\"items\":[{\"key\":\"营业额\",\"value\":\"6,090\"}]}]}")), HOSTS);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, HOSTS);
    }

    HKStockProfitActivity start() {
        // The heading extra equals the second sheet's heading, so the asked column is "4".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HKStockProfitActivity.class)
                .putExtra("stockCode", "HK-00700").putExtra("stockName", "腾讯控股")
                .putExtra("heading", new String[] {"", "", "2025", "4", "年报", "百万港元"});
        return Robolectric.buildActivity(HKStockProfitActivity.class, intent).setup().get();
    }

    @Test
    public void theAskedColumnsSheetIsListed() throws Exception {
        HKStockProfitActivity activity = start();
        View root = activity.getWindow().getDecorView();
        // findText returns null when no view shows the text, so the == null check on the next line
        // proves that the interim value is absent.
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(root, "6,090")));
        assertTrue(MarketHosts.findText(root, "3,000") == null);
        String path = MarketHosts.take(server, "/stock/finance/profit-loss").getPath();
        assertTrue(path, path.contains("code=HK-00700"));
    }

    /** The four period tabs lie in one row; a tap on tab 2 lists column 2's sheet. */
    @Test
    public void aTabInTheRowListsItsColumnsSheet() throws Exception {
        HKStockProfitActivity activity = start();
        View root = activity.getWindow().getDecorView();
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(root, "6,090")));
        // Starts at 1 so each of tabs 1 to 3 is compared with the tab before it: same top, and
        // further to the right.
        for (int i = 1; i < 4; i++) {
            TextView tab = activity.tabView.tabViews.get(i), before = activity.tabView.tabViews.get(i - 1);
            assertTrue(tab.getTop() == before.getTop() && tab.getLeft() > before.getLeft());
        }
        // Tab 2 matches the interim sheet, whose heading[3] is "2", so 3,000 should replace 6,090.
        activity.tabView.tabViews.get(2).performClick();
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(root, "3,000")));
        assertTrue(MarketHosts.findText(root, "6,090") == null);
    }
}
