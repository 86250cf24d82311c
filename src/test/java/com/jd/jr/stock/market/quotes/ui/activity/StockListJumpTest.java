/*
 * Follows a tap on the second row of the AH premium list into the stock detail container and
 * checks that the detail holds both listed stocks as pages and opens at the tapped one. The intent
 * the tap returns is passed unchanged to buildActivity, so the detail reads only the code list the
 * list screen put into it.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;

import com.jd.jr.stock.market.detail.custom.StockDetailContainerActivity;

import java.time.Duration;
import java.util.Collections;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The quote lists that open the detail through the stock jumps' code lists ([['HK-00939'], ...],
 * the AH list among them): the detail pages through the listed stocks, at the tapped one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class StockListJumpTest {
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Two rows, so the tapped Oil B sits at index 1 and the pager is expected to have two
        // pages.
        server = MarketHosts.start(MarketHosts.answering(Collections.singletonMap("ahList",
                "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"result\":["
                        + "{\"cnName\":\"Bank A\",\"hkUniqueCode\":\"HK-00939\",\"cnCurrent\":\"6.5\",\"hkCurrent\":\"5.2\",\"premiumRate\":\"34\"},"
                        + "{\"cnName\":\"Oil B\",\"hkUniqueCode\":\"HK-00857\",\"cnCurrent\":\"7.1\",\"hkCurrent\":\"4.8\",\"premiumRate\":\"40\"}]}}}")),
                QuoteRowTapTest.HOSTS);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, QuoteRowTapTest.HOSTS);
    }

    @Test
    public void ahRowOpensTheDetailAtItsStock() throws Exception {
        Intent next = QuoteRowTapTest.tap(Robolectric.buildActivity(HKMarketAHTopActivity.class).setup().get(), "Oil B");
        StockDetailContainerActivity detail = Robolectric.buildActivity(StockDetailContainerActivity.class, next).setup().get();
        // The pager fills through posted work, so the main looper is run forward two seconds of
        // fake time before the pages are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, detail.pagerAdapter.getCount());
        assertEquals(1, detail.viewPager.getCurrentItem());
        // Page 1, the current one, must carry the tapped row's hkUniqueCode, not the first row's.
        assertEquals("HK-00857", detail.getInfoBean(1).getString("code"));
    }
}
