package com.jd.jr.stock.market.quotes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import app.resources.ViewIds;

import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The market's margin trading table scrolled sideways: the rows that come up later stand at the
 * header's columns. (A class of its own beside MarginTradingActivityTest: ARouter keeps the first
 * test's app, which the row tap there needs.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class MarginTradingRowsScrollTest {
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // one page of 19 stocks: more rows than the screen shows
        StringBuilder rows = new StringBuilder();
        for (int n = 0; n < 19; n++) {
            rows.append(n > 0 ? "," : "").append("{\"name\":\"Stock ").append(n).append("\",\"code\":\"SH-6001").append(10 + n).append("\",\"tradeDate\":\"2026-12-14\"}");
        }
        server = MarketHosts.start(MarketHosts.answering(Map.of(
                "m/margintrendtotal", "{\"code\":\"1\",\"systime\":1765800000000,\"data\":[{\"market\":\"SH\"}]}",
                "m/margintradelist", "{\"code\":\"1\",\"data\":[" + rows + "]}")), MarginTradingActivityTest.HOST);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, MarginTradingActivityTest.HOST);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void rowsShownAfterASidewaysThenAnUpDragStandAtTheHeadersColumns() throws Exception {
        MarginTradingActivity activity = Robolectric.buildActivity(MarginTradingActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        View row = MarketHosts.shown(activity, "Stock 0");
        while (row.getId() != ViewIds.ll_margin_quotation_item) row = (View) row.getParent();
        // a finger drags the row's columns 600 px to the left
        View columns = row.findViewById(ViewIds.ohv_margin_trade_event_item);
        int[] at = new int[2];
        columns.getLocationInWindow(at);
        MarketHosts.drag(root, at[0] + columns.getWidth() - 50, at[1] + columns.getHeight() / 2f, -50, 0);
        // then drags the list up by the names, so that further rows come up
        RecyclerView list = activity.recyclerView;
        list.getLocationInWindow(at);
        MarketHosts.drag(root, at[0] + 50, at[1] + list.getHeight() - 100, 0, -100);
        MarketHosts.settle();
        int offset = activity.eventScrollView.getScrollX();
        assertTrue(offset > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View shown = list.getChildAt(i).findViewById(ViewIds.ohv_margin_trade_event_item);
            // the header and every row; the loading footer has no columns
            if (shown != null) assertEquals("row " + list.getChildAdapterPosition(list.getChildAt(i)), offset, shown.getScrollX());
        }
    }
}
