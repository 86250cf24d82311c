package com.jd.jr.stock.core.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.chart.color.SignColoredBarDataSet;

/**
 * The market bar chart fed the way the market page feeds it: one bar per day, each bar carrying
 * the sign of its change as data, coloured by SignColoredBarDataSet (colour 0 for a fall, 1 for a
 * rise, 2 for flat).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketBarChartTest {
    private static final int FALL = Color.rgb(0, 160, 0);
    private static final int RISE = Color.rgb(220, 0, 0);
    private static final int FLAT = Color.rgb(0, 0, 220);

    private SignColoredBarDataSet dataSet(float... signs) {
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < signs.length; i++) {
            entries.add(new BarEntry(10f * (i + 1), i, signs[i]));
        }
        SignColoredBarDataSet set = new SignColoredBarDataSet(entries, "成交量");
        set.setColors(Arrays.asList(FALL, RISE, FLAT));
        set.setDrawValues(false);
        return set;
    }

    @Test
    public void barsAreDrawnInTheColourOfTheirSign() {
        MarketBarChart chart = new MarketBarChart(RuntimeEnvironment.getApplication());
        chart.setDescription("");
        chart.getLegend().setEnabled(false);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.getXAxis().setEnabled(false);
        chart.setMinOffset(0);
        List<IBarDataSet> sets = new ArrayList<>();
        sets.add(dataSet(-1f, 1f, 0f));
        chart.setData(new BarData(Arrays.asList("一", "二", "三"), sets));

        chart.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 300, 200);
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));

        // Three slots of 100 px; each bar is centred in its slot and rises from the bottom.
        assertEquals(FALL, bitmap.getPixel(50, 195));
        assertEquals(RISE, bitmap.getPixel(150, 195));
        assertEquals(FLAT, bitmap.getPixel(250, 195));
        // The first bar (10 of a 0..33 axis) stays low; the third (30) reaches near the top.
        assertNotEquals(FALL, bitmap.getPixel(50, 40));
        assertEquals(FLAT, bitmap.getPixel(250, 40));
    }

    @Test
    public void anEntryPastTheEndTakesTheRiseColour() {
        SignColoredBarDataSet set = dataSet(-1f);
        assertEquals(FALL, set.getColor(0));
        assertEquals(FALL, set.getValueTextColor(0));
        assertEquals(RISE, set.getColor(5));
    }
}
