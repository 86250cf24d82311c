package com.jd.jr.stock.market.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import app.net.config.ServerHosts;
import app.resources.ViewIds;
import h.g.a.b.b.router.Router;

import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The fund flow jump (route market_fund_flow) opens the fund flow screen, which asks for the
 * stock's capital ranking and shows its three pages; each page lists the stocks of the sector
 * ranking, and a row tap reports the row's stock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class FundFlowActivityTest {
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = MarketHosts.start(MarketHosts.answering(Map.of("mktHs/index/secRank",
                "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"total\":2,"
                        + "\"data\":[[\"0\",\"0\",\"5.3亿\",\"+1.20%\"],[\"1\",\"0\",\"-1.1亿\",\"-0.50%\"]],"
                        + "\"secInfos\":[{\"name\":\"Stock A\",\"code\":\"600519\"},{\"name\":\"Stock B\",\"code\":\"000001\"}]}}}")),
                ServerHosts.hostGroups.get(2));
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, ServerHosts.hostGroups.get(2));
    }

    private FundFlowActivity open() {
        Router.open(RuntimeEnvironment.getApplication(), "{\"t\":\"market_fund_flow\",\"p\":{\"uCode\":\"SH-600000\"}}");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FundFlowActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FundFlowActivity.class, next).setup().get();
    }

    @Test
    public void fundFlowJumpOpensTheScreenForTheStock() throws Exception {
        FundFlowActivity activity = open();
        MarketHosts.settle();
        RecordedRequest request = MarketHosts.take(server, "/stockzj/index/query");
        assertTrue(request.getBody().readUtf8().contains("uCode=SH-600000"));
        assertEquals(3, ((TabLayout) activity.findViewById(ViewIds.fund_flow_tablayout)).getTabCount());
    }

    @Test
    public void aPageListsTheRankedStocksAndARowTapReportsItsStock() throws Exception {
        FundFlowActivity activity = open();
        View name = MarketHosts.shown(activity, "Stock A");
        assertNotNull(name);
        View page = activity.getWindow().getDecorView();
        assertNotNull(MarketHosts.findText(page, "+1.20%"));
        assertNotNull(MarketHosts.findText(page, "Stock B"));
        ((View) name.getParent()).performClick();
        assertEquals("sname:Stock A", ShadowToast.getTextOfLatestToast());
    }
}
