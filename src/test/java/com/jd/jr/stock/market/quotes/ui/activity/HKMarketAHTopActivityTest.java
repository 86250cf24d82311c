package com.jd.jr.stock.market.quotes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.jr.stock.market.QuoteServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import app.resources.ViewIds;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A market list screen (HK A+H premium list): its rows come from the quote server, prices and
 * changes and premium formatted.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HKMarketAHTopActivityTest {
    QuoteServer quotes;

    @Before
    public void setUp() throws Exception {
        quotes = new QuoteServer().start();
    }

    @After
    public void tearDown() throws Exception {
        quotes.stop();
    }

    @Test
    public void rowsComeFromTheQuoteServer() throws Exception {
        quotes.bodies.put("ahList", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"result\":["
                + "{\"cnName\":\"Bank A\",\"hkCode\":\"00939\",\"hkUniqueCode\":\"HK-00939\",\"cnCurrent\":\"6.5\",\"cnChangeRange\":\"0.01\",\"hkCurrent\":\"5.2\",\"hkChangeRange\":\"-0.02\",\"premiumRate\":\"34.567\"},"
                + "{\"cnName\":\"Oil B\",\"hkCode\":\"00857\",\"hkUniqueCode\":\"HK-00857\",\"cnCurrent\":\"8\",\"cnChangeRange\":\"0\",\"hkCurrent\":\"4.1\",\"hkChangeRange\":\"0\",\"premiumRate\":\"90\"}]}}}");
        HKMarketAHTopActivity activity = Robolectric.buildActivity(HKMarketAHTopActivity.class).setup().get();
        QuoteServer.settle();

        RecordedRequest request = quotes.server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().startsWith("/appstock/app/q/marketExch/ahList?p=1&ps=100"));
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(ViewIds.recVi_market_top_industry_detail);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> texts = new ArrayList<>();
        collectTexts(list.getChildAt(0), texts);
        assertTrue(texts.toString(), texts.contains("Bank A"));
        assertTrue(texts.toString(), texts.contains("6.50"));
        assertTrue(texts.toString(), texts.contains("5.200"));
        assertTrue(texts.toString(), texts.contains("+1.00%"));
        assertTrue(texts.toString(), texts.contains("+34.57%"));
    }

    static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
