/*
 * Drives the fund market fragment against a mock API host whose replies come from a mutable map,
 * so each test decides which paths answer. The config reply yields two category tabs and an equity
 * period marked selected. The list reply for catId=gp fills the first tab. The second test clears
 * the map before showing the fragment, so no path has a body and the 404 given to answering
 * applies.
 */
package app.market.etf.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The fund market (基金超市): one tab per fund category from the server; the shown tab lists its
 * category's funds, code without the market prefix.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class FundMarketFragmentTest {

    static final String API_HOST = "api-prod.example";
    MockWebServer server;
    /**
     * A concurrent map, because the server's dispatcher reads it on the server's own thread while
     * a test may change it.
     */
    final Map<String, String> bodies = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        // Two categories for two tabs, and one equity period that comes in with selected true.
        bodies.put("fund_market/getFundTypeConfig", "{\"data\":{\"category\":[{\"id\":\"gp\",\"type\":\"0\",\"title\":\"股票型\"},"
                + "{\"id\":\"hb\",\"type\":\"1\",\"title\":\"货币型\"}],\"equity\":[{\"id\":\"5\",\"title\":\"近1年\",\"selected\":true}]}}");
        // fundCode OF-161725 carries a market prefix; the first test looks for 161725 alone.
        bodies.put("fund_market/getFundTypeList?catId=gp", "{\"data\":{\"result\":[{\"fundSortName\":\"招商中证白酒\",\"fundCode\":\"OF-161725\","
                + "\"unitNetValue\":\"1.2345\",\"rate\":\"2.5\"}]}}");
        server = MarketHosts.start(MarketHosts.answering(bodies, 404), API_HOST);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, API_HOST);
    }

    @Test
    public void categoriesBecomeTabsAndTheFirstListsItsFunds() throws Exception {
        FundMarketFragment fragment = new FundMarketFragment();
        FragmentActivity activity = MarketHosts.show(fragment);
        View root = fragment.getView();

        // Waits until the code is shown without its OF- prefix, which also proves that the first
        // tab's list loaded.
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(root, "161725")));
        assertNotNull(MarketHosts.findText(root, "招商中证白酒"));
        assertNotNull(MarketHosts.findText(root, "货币型"));
        // Two categories in the config reply mean two pages in the pager.
        assertEquals(2, fragment.viewPager.getAdapter().getCount());
        // The equity entry came in with selected true and keeps that flag in the fragment's
        // sortList.
        assertTrue(fragment.sortList.equity.get(0).selected);
    }

    @Test
    public void withoutCategoriesTheEmptyViewStandsInForTheTabs() throws Exception {
        // Clearing the map before show means that even the config request finds no body.
        bodies.clear();
        FundMarketFragment fragment = new FundMarketFragment();
        FragmentActivity activity = MarketHosts.show(fragment);

        // await hands back the pager only once it is GONE, the sign that the failed load was
        // handled.
        assertNotNull(MarketHosts.await(() -> fragment.viewPager.getVisibility() == View.GONE ? fragment.viewPager : null));
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
        assertEquals(View.GONE, fragment.slidingTab.getVisibility());
        // No adapter is set on the pager when there are no categories.
        assertEquals(null, fragment.viewPager.getAdapter());
    }
}
