/*
 * Builds the US ETF main page against served category and pick data, checks that both are shown,
 * taps the Bonds category and builds the sub page from the started intent to check its tab and
 * list. The category's two children, keys 31 and 32, become the tabs, and a list request must name
 * the first tab through secondId=31.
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
 * US ETFs: the main page lists the categories, a category opens its lists (one tab per secondary
 * category). (The filter's route jump has a class of its own: ARouter keeps the first test's app.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class UsEtfScreensTest {
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        Map<String, String> bodies = new HashMap<>();
        // Category id 3 has children Long (key 31) and Short (key 32); the description is the text
        // the main page must show.
        bodies.put("usm/etfCategory", "{\"code\":\"1\",\"data\":[{\"id\":\"3\",\"name\":\"Bonds\",\"description\":\"Fixed income\","
                + "\"children\":[{\"key\":\"31\",\"name\":\"Long\"},{\"key\":\"32\",\"name\":\"Short\"}]}]}");
        // The pick's code 32 is the key of the second child.
        bodies.put("usm/getETFPM", "{\"code\":\"1\",\"data\":[{\"code\":\"32\",\"name\":\"Top pick\",\"discription\":\"Short bonds\"}]}");
        bodies.put("usm/etfListByCategory", "{\"code\":\"1\",\"data\":{\"result\":[{\"uniqueCode\":\"US-SHY\",\"code\":\"SHY\",\"name\":\"Short ETF\",\"currentStr\":\"82.1\"}]}}");
        server = MarketHosts.start(MarketHosts.answering(bodies), QuoteRowTapTest.HOSTS);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, QuoteRowTapTest.HOSTS);
    }

    @Test
    public void mainPageCategoryOpensItsListsByTab() throws Exception {
        Activity main = Robolectric.buildActivity(USMarketEtfListMainActivity.class).setup().get();
        assertNotNull(MarketHosts.shown(main, "Fixed income"));
        assertNotNull(MarketHosts.shown(main, "Top pick"));

        Intent next = QuoteRowTapTest.tap(main, "Bonds");
        assertEquals(USMarketEtfListSubActivity.class.getName(), next.getComponent().getClassName());
        USMarketEtfListSubActivity lists = Robolectric.buildActivity(USMarketEtfListSubActivity.class, next).setup().get();
        // The tab label comes from the second child, the row below from the etfListByCategory
        // body.
        assertNotNull(MarketHosts.shown(lists, "Short"));
        assertNotNull(MarketHosts.shown(lists, "Short ETF"));
        // Each take consumes one recorded request, and || runs the second only when the first
        // lacks secondId=31, so the check passes if either of the first two list requests names
        // the first tab.
        assertTrue(MarketHosts.take(server, "usm/etfListByCategory").getPath().contains("secondId=31")
                || MarketHosts.take(server, "usm/etfListByCategory").getPath().contains("secondId=31"));
    }
}
