/*
 * Checks that the fund invest screen, started with a skip param naming fund_dingtou, builds its
 * floors from the channel list and page configuration served by a mock server, shows its heading,
 * and that tapping an entry starts the ranking screen. setUp registers both response bodies before
 * any activity is built, so the activity's first requests find them. tearDown stops the server
 * with the same shared host list that setUp started it with.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;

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
 * The fund template screens with a page of their own (定投专区 fund_dingtou, 稳健理财 fund_wenjian): the
 * page's floors come from the template channel of that id; an entry opens the screen its jump names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class NewFundScreensTest {
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        Map<String, String> bodies = new HashMap<>();
        // The channel map ties the code fund_dingtou to channel id 12, the same id the
        // configuration's nav carries, so the channel and the page served next agree.
        bodies.put("/getAllChannels", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":"
                + "{\"fund_dingtou\":{\"id\":12,\"channelCode\":\"fund_dingtou\",\"channelName\":\"定投\"}}}}");
        // One page with one floor: its head title Plans is the text the test waits for, and its
        // single icon entry Top funds jumps with t fund_top, which the test expects to land on
        // FundRankingActivity.
        bodies.put("/getConfigurationByChannelId", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"nav\":{\"id\":12,\"childrens\":[{\"pageId\":\"61\","
                + "\"pageCode\":\"fund_dingtou\",\"channelName\":\"定投\"}]},\"page\":[{\"pageId\":\"61\","
                + "\"pageCode\":\"fund_dingtou\",\"floor\":[{\"floorId\":\"f1\",\"index\":0,\"head\":{\"title\":\"Plans\",\"bottomLineVisible\":\"0\"},"
                + "\"eGroups\":[{\"egId\":\"e1\",\"egCode\":\"icon\",\"anchor\":{\"eventId\":\"nav\"},\"ext\":{\"maxNum\":\"4\"},"
                + "\"data\":[{\"id\":\"1\",\"title\":\"Top funds\",\"jumpInfo\":{\"t\":\"fund_top\"}}]}]}]}]}}}");
        server = MarketHosts.start(MarketHosts.answering(bodies), QuoteRowTapTest.HOSTS);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, QuoteRowTapTest.HOSTS);
    }

    @Test
    public void investPageShowsItsFloorsAndAnEntryLeadsOn() throws Exception {
        // The skip param is a JSON string whose t field names the channel code served above.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NewFundInvestActivity.class)
                .putExtra("key_skip_param", "{\"t\":\"fund_dingtou\"}");
        Activity activity = Robolectric.buildActivity(NewFundInvestActivity.class, start).setup().get();
        assertNotNull(MarketHosts.shown(activity, "Plans"));
        // The heading is looked for under the decor view, which takes in the title bar as well as
        // the content.
        assertNotNull(MarketHosts.findText(activity.getWindow().getDecorView(), "定投专区"));

        // tap reuses QuoteRowTapTest's walk up to the clickable parent and returns the intent
        // started by the click.
        Intent next = QuoteRowTapTest.tap(activity, "Top funds");
        assertEquals(FundRankingActivity.class.getName(), next.getComponent().getClassName());
    }
}
