/*
 * Serves canned JSON for two hosts from a MockWebServer started by MarketHosts, with
 * ShadowDesUtils installed. Setup gives a channel list, a channel configuration with one floor,
 * and the fund category config. The test launches NewFundIndexActivity with a skip parameter
 * naming fund_market. It waits for the floor's title, its icon item and the category title to
 * appear, then checks the page code and the type of the scrolling fragment.
 */
package app.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.jd.jr.stock.market.quotes.ui.activity.NewFundIndexActivity;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import app.market.etf.list.FundMarketFragment;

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
 * The fund home page (route fund_market): its header floors come from the template channel
 * "fund_market", and under them the fund market lists its categories.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class FundMarketPageTest {

    /**
     * These hosts go to MarketHosts.start and MarketHosts.stop alike, so the same array is set up
     * and released around each test.
     */
    static final String[] HOSTS = {"data-prod.example", "api-prod.example"};
    MockWebServer server;

    /**
     * Wraps data in the success envelope (resultCode "0", resultData.code "1") shared by the
     * template responses. The fund type config body is written out in full instead.
     */
    static String ok(String data) {
        return "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":" + data + "}}";
    }

    @Before
    public void setUp() throws Exception {
        // The channel configuration holds one page, fund_home, with one floor titled by its head
        // and one icon group carrying a single item. Those two texts, together with the single
        // category title, are what the test waits for.
        server = MarketHosts.start(MarketHosts.answering(Map.of(
                "/getAllChannels", ok("{\"fund_market\":{\"id\":9,\"channelCode\":\"fund_market\",\"channelName\":\"基金\"}}"),
                "/getConfigurationByChannelId", ok("{\"page\":[{\"pageId\":\"51\",\"pageCode\":\"fund_home\",\"floor\":[{\"floorId\":\"f1\",\"index\":0,"
                        + "\"head\":{\"title\":\"基金工具\",\"bottomLineVisible\":\"0\"},\"eGroups\":[{\"egId\":\"e1\",\"egCode\":\"icon\","
                        + "\"anchor\":{\"eventId\":\"nav\"},\"ext\":{\"maxNum\":\"4\"},\"data\":[{\"id\":\"1\",\"title\":\"定投\"}]}]}]}]}"),
                "fund_market/getFundTypeConfig", "{\"data\":{\"category\":[{\"id\":\"gp\",\"type\":\"0\",\"title\":\"股票型\"}]}}")), HOSTS);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, HOSTS);
    }

    @Test
    public void channelFloorsAndTheFundMarketShow() throws Exception {
        // The skip parameter's t value selects the fund_market route.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewFundIndexActivity.class)
                .putExtra("key_skip_param", "{\"t\":\"fund_market\"}");
        NewFundIndexActivity activity = Robolectric.buildActivity(NewFundIndexActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        // The floor title is looked up through MarketHosts.await because it appears only after the
        // responses are handled off the main thread.
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(root, "基金工具")));
        assertEquals("fund_home", activity.getTitlePage());
        assertNotNull(MarketHosts.findText(root, "定投"));
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(root, "股票型")));
        // The header floors and the category list share the page, and the page's scrolling part
        // must be a FundMarketFragment.
        assertEquals(FundMarketFragment.class, activity.marketFragment.scrollFragment.getClass());
    }
}
