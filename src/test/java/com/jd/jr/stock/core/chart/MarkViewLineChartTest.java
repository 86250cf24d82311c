/*
 * Draws the expert index chart with two data sets of four days each into a 600×300 bitmap using
 * native graphics. It highlights one day, reads the marker's two return labels, and scans pixel
 * columns for the marker's background colour. The scans place the marker either left or right of
 * the highlighted point's x position, as read from getPosition. The marker gets the same bean that
 * feeds the chart so it can look up the highlighted day's values, and layout must run before
 * drawing so that positions exist.
 */
package com.jd.jr.stock.core.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jd.jr.stock.core.bean.ExpertIndicesTrendBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.widget.ExpertIndexMarkerView;

/**
 * The expert index line chart with its marker: a highlighted day fills the marker with that day's
 * two returns, and the marker is drawn beside the point, to the left once the point is past the
 * middle of the chart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarkViewLineChartTest {
    /**
     * Matched by exact ARGB equality, so only pixels that show exactly this colour count as
     * marker.
     */
    private static final int MARKER_BACKGROUND = 0xE62F2F33;

    /**
     * Scans columns from fromX inclusive to toX exclusive over the full height and stops at the
     * first matching pixel.
     */
    private static boolean markerDrawnBetween(Bitmap bitmap, int fromX, int toX) {
        for (int x = fromX; x < toX; x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == MARKER_BACKGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theHighlightedDayFillsTheMarkerBesideThePoint() {
        ExpertIndicesTrendBean bean = new ExpertIndicesTrendBean();
        bean.data = new ArrayList<>();
        bean.clsyLinePointList = new ArrayList<>();
        bean.hsLinePointList = new ArrayList<>();
        // Day i pairs expert[i] with index[i]; for example, day 2 is 2.25 and -1.2.
        float[] expert = {1.5f, -0.8f, 2.25f, 3f};
        float[] index = {0.5f, 0f, -1.2f, 1f};
        for (int i = 0; i < expert.length; i++) {
            ExpertIndicesTrendBean.Value value = new ExpertIndicesTrendBean.Value();
            // Each point's time is one day, 86400000 ms, after the one before it.
            value.dt = 1767225600000L + i * 86400000L;
            bean.data.add(value);
            bean.clsyLinePointList.add(new Entry(expert[i], i, false));
            bean.hsLinePointList.add(new Entry(index[i], i, false));
        }
        MarkViewLineChart chart = new MarkViewLineChart(RuntimeEnvironment.getApplication());
        ExpertIndexMarkerView marker = new ExpertIndexMarkerView(RuntimeEnvironment.getApplication(), null, 0, "", "");
        marker.setLineDataBean(bean);
        chart.setMarkerView(marker);
        chart.setDrawMarkerViews(true);
        List<ILineDataSet> sets = new ArrayList<>();
        sets.add(new LineDataSet(bean.clsyLinePointList, "达人指数"));
        sets.add(new LineDataSet(bean.hsLinePointList, "沪深300"));
        chart.setData(new LineData(Arrays.asList("1", "2", "3", "4"), sets));
        // An exact 600×300 measure and layout sizes the chart to match the bitmap, so getPosition
        // and the drawn pixels share one coordinate space.
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 300);

        // Day 3 (index 2) lies right of the middle: the marker goes to its left.
        chart.highlightValue(new Highlight(2, 0));
        Bitmap bitmap = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        // The labels are signed with two decimals: 2.25 gives +2.25% and -1.2 gives -1.20%.
        assertEquals("+2.25%", marker.inoutNumView.getText().toString());
        assertEquals("-1.20%", marker.restView.getText().toString());
        float pointX = chart.getPosition(bean.clsyLinePointList.get(2), com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT).x;
        // Marker pixels must appear between x 0 and the point's x, and none from one pixel past
        // the point to the right edge.
        assertTrue(markerDrawnBetween(bitmap, 0, (int) pointX));
        assertTrue(!markerDrawnBetween(bitmap, (int) pointX + 1, 600));

        // Day 1 lies left of the middle: the marker goes to its right.
        chart.highlightValue(new Highlight(0, 0));
        Bitmap second = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(second));
        // 1.5 from the first day is formatted as +1.50%.
        assertEquals("+1.50%", marker.inoutNumView.getText().toString());
        float firstX = chart.getPosition(bean.clsyLinePointList.get(0), com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT).x;
        // For the first day the marker must appear to the right of the point.
        assertTrue(markerDrawnBetween(second, (int) firstX + 1, 600));
    }
}
