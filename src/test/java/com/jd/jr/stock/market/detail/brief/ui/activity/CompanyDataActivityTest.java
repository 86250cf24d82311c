/*
 * Opens CompanyDataActivity for stock codes of three markets against MarketHosts' server, mounted
 * on the third host group of ServerHosts, and reads both the recorded compinfo request and the row
 * count of its list. setUp serves one two-row answer for both the CN and HK compinfo paths; open
 * builds the activity, runs pending work with MarketHosts.settle under the paused looper, and
 * returns the recycler_info list.
 */
package com.jd.jr.stock.market.detail.brief.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.market.MarketHosts;
import org.robolectric.annotation.Config;
import app.market.ShadowDesUtils;
import app.net.config.ServerHosts;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;


import app.resources.ViewIds;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A stock detail piece (company data of the brief): the stock's market picks the quote server's
 * endpoint, and the rows are a heading plus one row a server label.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CompanyDataActivityTest {
    final Map<String, String> bodies = new LinkedHashMap<>();
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = MarketHosts.start(MarketHosts.answering(bodies), ServerHosts.hostGroups.get(2));
        String labels = "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"gszl\":{\"dataList\":["
                + "{\"data\":[{\"value\":\"Name\"},{\"value\":\"Bank A\"}]},"
                + "{\"data\":[{\"value\":\"Listed\"},{\"value\":\"1999-11-10\"}]}]}}}}";
        // Both paths get the same body, so the markets are told apart by the request path alone.
        bodies.put("/hkstockjk/compinfo/", labels);
        bodies.put("/stockjk/compinfo/", labels);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, ServerHosts.hostGroups.get(2));
    }

    RecyclerView open(String code) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyDataActivity.class);
        intent.putExtra("key_skip_param", "{\"p\":{\"uCode\":\"" + code + "\"}}");
        CompanyDataActivity activity = Robolectric.buildActivity(CompanyDataActivity.class, intent).setup().get();
        // With the looper paused, nothing posted runs by itself, so settle is needed before the
        // list can hold rows.
        MarketHosts.settle();
        return activity.findViewById(ViewIds.recycler_info);
    }

    @Test
    public void companyRowsComeFromTheStocksMarket() throws Exception {
        RecyclerView list = open("SH-600000");
        RecordedRequest request = MarketHosts.take(server, "compinfo");
        assertTrue(request.getPath(), request.getPath().startsWith("/appstock/app/q/stockjk/compinfo/query?uCode=SH-600000"));
        // Two label rows from the answer plus one heading give 3 items.
        assertEquals(3, list.getAdapter().getItemCount());

        // Each open takes the request it caused, so the HK check cannot see the CN request left
        // over.
        open("HK-00939");
        request = MarketHosts.take(server, "compinfo");
        assertTrue(request.getPath(), request.getPath().startsWith("/appstock/app/q/hkstockjk/compinfo/query?uCode=HK-00939"));

        // other markets ask for nothing
        open("NASDAQ-AAPL");
        // A null here means the server saw no compinfo request for the NASDAQ code.
        assertNull(MarketHosts.take(server, "compinfo"));
    }
}
