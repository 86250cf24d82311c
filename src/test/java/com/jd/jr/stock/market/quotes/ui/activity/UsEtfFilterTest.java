/*
 * Walks the US ETF filter through three screens in one test: the main page's title bar button
 * starts the filter, choosing a value and then 完成 starts the result list, and a result row starts
 * the stock detail. Each started intent is fed to the next buildActivity, so the filter's choices
 * reach the result list only through that intent. The mock server answers the filter ranges and
 * the search, and the search request is checked for the chosen value and the first page.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;

import java.net.URLDecoder;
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
 * The US ETF filter, opened from the ETF main page's title bar: the chosen values go to the result
 * list, whose rows open the ETF.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class UsEtfFilterTest {
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        Map<String, String> bodies = new HashMap<>();
        // One range and one choice group, Leveraged, with three options; Yes carries value 1, the
        // value the result list and its request must later carry.
        bodies.put("usstock/getETFFilterRange", "{\"code\":\"1\",\"data\":{\"rangeList\":[{\"title\":\"Scale\",\"prefix\":\"$\",\"min\":\"0\",\"max\":\"100\"}],"
                + "\"chooseList\":[{\"title\":\"Leveraged\",\"choose\":\"\",\"defaultStr\":\"\",\"subType\":[{\"name\":\"All\",\"value\":\"\"},"
                + "{\"name\":\"Yes\",\"value\":\"1\"},{\"name\":\"No\",\"value\":\"0\"}]}]}}");
        bodies.put("usstock/ETFSerch", "{\"code\":\"1\",\"data\":{\"result\":[{\"uniqueCode\":\"US-TQQQ\",\"code\":\"TQQQ\",\"name\":\"Triple Q\",\"currentStr\":\"61.2\"}]}}");
        server = MarketHosts.start(MarketHosts.answering(bodies), QuoteRowTapTest.HOSTS);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, QuoteRowTapTest.HOSTS);
    }

    @Test
    public void filterSendsTheChosenValuesAndAResultOpensTheEtf() throws Exception {
        USMarketEtfListMainActivity main = Robolectric.buildActivity(USMarketEtfListMainActivity.class).setup().get();
        // The first child of the right layout is the filter entry; the intent it starts is polled
        // on the application's shadow.
        main.titleBar.rightLayout.getChildAt(0).performClick();
        Intent start = MarketHosts.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(USMarketEtfFilterActivity.class.getName(), start.getComponent().getClassName());

        Activity filter = Robolectric.buildActivity(USMarketEtfFilterActivity.class, start).setup().get();
        assertNotNull(MarketHosts.shown(filter, "Leveraged"));
        // The option tap's returned intent is ignored; only the choice it makes is needed.
        QuoteRowTapTest.tap(filter, "Yes");
        Intent next = QuoteRowTapTest.tap(filter, "完成");
        assertEquals(USMarketEtfFilterListActivity.class.getName(), next.getComponent().getClassName());

        USMarketEtfFilterListActivity results = Robolectric.buildActivity(USMarketEtfFilterListActivity.class, next).setup().get();
        // filterJson holds Yes's value 1 as choose, while the search request below carries it as
        // defaultStr.
        assertTrue(results.filterJson, results.filterJson.contains("\"choose\":\"1\""));
        assertNotNull(MarketHosts.shown(results, "Triple Q"));
        // The path is URL-encoded, so it is decoded before looking for the JSON fragment;
        // pageNum=1 shows that the first page was asked for.
        String path = URLDecoder.decode(MarketHosts.take(server, "usstock/ETFSerch").getPath(), "UTF-8");
        assertTrue(path, path.contains("\"defaultStr\":\"1\"") && path.contains("pageNum=1"));

        Intent etf = QuoteRowTapTest.tap(results, "Triple Q");
        assertEquals("com.jd.jr.stock.market.detail.custom.StockDetailContainerActivity", etf.getComponent().getClassName());
        assertTrue(etf.getStringExtra("key_skip_param").contains("US-TQQQ"));
    }
}
