/*
 * Shows the US ETF list fragment for category 7 against a mock API host and checks both the rows
 * it draws and the request it sent. setUp starts the server through MarketHosts with one canned
 * reply for usm/etfListByCategory, and tearDown stops it under the same host name. The test waits
 * for the first row to be drawn, reads the recorded request, then clicks the row and checks the
 * intent of the activity it started.
 */
package app.market.etf.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;

import com.jd.jr.stock.market.detail.custom.StockDetailContainerActivity;

import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The US ETF board of one category: its first page comes from the API host and fills the list; a
 * tap on a row opens the ETF's quote page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class EtfListFragmentTest {

    /**
     * Passed to both start and stop, so setup and teardown name the same host.
     */
    static final String API_HOST = "api-prod.example";
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The reply's code "1" and its data.result array carry one ETF; its uniqueCode US-SPY is
        // what the quote page later receives.
        server = MarketHosts.start(MarketHosts.answering(Map.of("usm/etfListByCategory", "{\"code\":\"1\",\"data\":{\"result\":["
                + "{\"uniqueCode\":\"US-SPY\",\"code\":\"SPY\",\"name\":\"标普500ETF\",\"changeRangeStr\":\"+0.52%\","
                + "\"currentStr\":\"452.10\",\"marketCaptilization\":\"4100亿\"}]}}")), API_HOST);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, API_HOST);
    }

    @Test
    public void firstPageOfTheCategoryFillsTheListAndARowOpensItsQuotes() throws Exception {
        // Category id "7" has to come back as secondId in the request checked below.
        EtfListFragment fragment = EtfListFragment.newInstance("7");
        FragmentActivity activity = MarketHosts.show(fragment);
        View root = fragment.getView();

        // Only this first lookup waits for the row to be drawn; the later lookups read the same
        // list once it is there.
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(root, "标普500ETF")));
        assertNotNull(MarketHosts.findText(root, "452.10"));
        assertNotNull(MarketHosts.findText(root, "+0.52%"));
        // takeRequest waits up to ten seconds, and the first recorded request must carry both the
        // category and pageNum=1.
        String path = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getPath();
        assertTrue(path, path.contains("secondId=7") && path.contains("pageNum=1"));
        // After one loaded page, the list's own page counter still reads 1.
        assertEquals(1, fragment.recyclerView.getPageNum());

        // Position 0 is the SPY row. Its click must start the stock detail screen with the
        // uniqueCode inside the key_skip_param extra.
        fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent quotes = shadowOf(activity).getNextStartedActivity();
        assertEquals(StockDetailContainerActivity.class.getName(), quotes.getComponent().getClassName());
        assertTrue(quotes.getStringExtra("key_skip_param"), quotes.getStringExtra("key_skip_param").contains("US-SPY"));
    }
}
