package com.jd.jr.stock.market.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import app.net.config.ServerHosts;
import app.resources.ViewIds;
import h.g.a.b.b.router.Router;

import java.util.Collections;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The fund flow jump (route market_fund_flow) opens the fund flow screen, which asks for the
 * stock's capital ranking and shows its three pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class FundFlowActivityTest {

    @Test
    public void fundFlowJumpOpensTheScreenForTheStock() throws Exception {
        MockWebServer server = MarketHosts.start(MarketHosts.answering(Collections.emptyMap()), ServerHosts.hostGroups.get(2));
        try {
            Router.open(RuntimeEnvironment.getApplication(), "{\"t\":\"market_fund_flow\",\"p\":{\"uCode\":\"SH-600000\"}}");
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(FundFlowActivity.class.getName(), next.getComponent().getClassName());
            FundFlowActivity activity = Robolectric.buildActivity(FundFlowActivity.class, next).setup().get();
            MarketHosts.settle();
            RecordedRequest request = MarketHosts.take(server, "/stockzj/index/query");
            assertTrue(request.getBody().readUtf8().contains("uCode=SH-600000"));
            assertEquals(3, ((TabLayout) activity.findViewById(ViewIds.fund_flow_tablayout)).getTabCount());
        } finally {
            MarketHosts.stop(server, ServerHosts.hostGroups.get(2));
        }
    }
}
