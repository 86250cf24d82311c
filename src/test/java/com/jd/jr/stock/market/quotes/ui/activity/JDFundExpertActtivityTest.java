/*
 * Two tests of the fund experts list. The first opens it without a server and checks the adapter's
 * 50 local entries, checks that the RecyclerView's direct parent is the refresh layout, and looks
 * for the first entry's texts after a hand-made layout. The second serves a ten-name page, pulls
 * the list down to start a refresh and drives frames until that page shows. It then drags up at
 * the bottom and expects the second request to ask for page 2.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;

import java.time.Duration;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The fund experts list: it opens on its local sample experts, one row each, inside the pull-to-refresh layout. */
@RunWith(RobolectricTestRunner.class)
public class JDFundExpertActtivityTest {

    @Test
    public void opensOnTheSampleExperts() throws Exception {
        JDFundExpertActtivity activity = Robolectric.buildActivity(JDFundExpertActtivity.class).setup().get();
        // The local list is already in the adapter right after setup, before any network answer.
        assertEquals(50, activity.adapter.getList().size());
        assertEquals(activity.refreshLayout, activity.recyclerView.getParent());
        View root = activity.getWindow().getDecorView();
        // findText needs laid-out children, so the decor view gets an exact 1080 by 1920 pass
        // first.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertNotNull(MarketHosts.findText(activity.recyclerView, "name01"));
        assertNotNull(MarketHosts.findText(activity.recyclerView, "detai.......1"));
    }

    @Test
    @Config(shadows = ShadowDesUtils.class)
    public void scrollingToTheEndAsksForTheNextPage() throws Exception {
        StringBuilder page = new StringBuilder("{\"data\":[{\"name\":\"Expert 0\"}");
        for (int i = 1; i < 10; i++) page.append(",{\"name\":\"Expert ").append(i).append("\"}");
        // This server belongs to this test alone, so it is started here, and the finally block
        // stops it even when an assertion fails.
        MockWebServer server = MarketHosts.start(MarketHosts.answering(Map.of("getFundRankingConfig", page + "]}")), QuoteRowTapTest.HOSTS);
        try {
            JDFundExpertActtivity activity = Robolectric.buildActivity(JDFundExpertActtivity.class).setup().get();
            View root = activity.getWindow().getDecorView();
            int[] at = new int[2];
            activity.recyclerView.getLocationInWindow(at);
            // Starts 100 px in and 10 px below the list's top edge, then moves 40 px down: a pull
            // on the refresh layout.
            MarketHosts.drag(root, at[0] + 100, at[1] + 10, 0, 40);
            // the window's frames, which let the released spinner finish its move and start the refresh
            for (int i = 0; i < 5; i++) {
                // Setting mDrawingTime by reflection gives each draw the current clock time, so
                // the drawn frames advance the release animation; idleFor then moves the clock 300
                // ms, five times over.
                ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
                root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            }
            assertNotNull(MarketHosts.shown(activity, "Expert 0"));
            // Starts 10 px above the list's bottom and drags 100 px up to reach the end of the ten
            // rows.
            MarketHosts.drag(root, at[0] + 100, at[1] + activity.recyclerView.getHeight() - 10, 0, -100);
            // The first take consumes the refresh's request, so the second take is the one sent on
            // reaching the end.
            MarketHosts.take(server, "getFundRankingConfig");
            String next = MarketHosts.take(server, "getFundRankingConfig").getPath();
            assertTrue(next, next.contains("pageNum=2"));
        } finally {
            MarketHosts.stop(server, QuoteRowTapTest.HOSTS);
        }
    }
}
