package com.jd.jr.stock.market.quotes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import app.market.MarketHosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fund experts list: it opens on its local sample experts, one row each, inside the pull-to-refresh layout. */
@RunWith(RobolectricTestRunner.class)
public class JDFundExpertActtivityTest {

    @Test
    public void opensOnTheSampleExperts() throws Exception {
        JDFundExpertActtivity activity = Robolectric.buildActivity(JDFundExpertActtivity.class).setup().get();
        assertEquals(50, activity.adapter.getList().size());
        assertEquals(activity.refreshLayout, activity.recyclerView.getParent());
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertNotNull(MarketHosts.findText(activity.recyclerView, "name01"));
        assertNotNull(MarketHosts.findText(activity.recyclerView, "detai.......1"));
    }
}
