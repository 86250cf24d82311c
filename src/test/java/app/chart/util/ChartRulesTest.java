package app.chart.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jd.jr.stock.kchart.bean.GapPointBean;
import com.jd.jr.stock.market.detail.bean.KLineBean;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import app.chart.adapter.KLineAdapter;
import app.chart.format2.UnitValueFormatter;

/**
 * Rules the K line chart rests on: gap marking, volume units and the order of loaded pages.
 */
public class ChartRulesTest {

    private static KLineBean bar(String date, float high, float low) {
        KLineBean bean = new KLineBean();
        bean.addAll(Arrays.asList(date, "0", String.valueOf(low), String.valueOf(high), String.valueOf(low),
                String.valueOf(high), "100", "0", "0", "0"));
        return bean;
    }

    @Test
    public void aGapIsMarkedWhereABarLeavesTheRangeOfTheNewerBars() {
        // The scan runs from the newest bar (index 4) back; bars 4..2 trade 20..22, bar 1 tops
        // out at 18, below the running low of 20: a gap between 20 and 18, at position 1 - 0.
        GapDetector detector = new GapDetector();
        assertNull(detector.detectGap(4, bar("5", 22, 20), 0, 4));
        assertNull(detector.detectGap(3, bar("4", 21, 20), 0, 4));
        GapPointBean gap = detector.detectGap(1, bar("2", 18, 17), 0, 4);
        assertEquals(1, gap.position);
        assertEquals(20f, gap.maxPrice, 0f);
        assertEquals(18f, gap.minPrice, 0f);

        // An upward gap: an older bar whose low is above every newer high.
        GapDetector up = new GapDetector();
        up.detectGap(3, bar("4", 12, 10), 1, 3);
        GapPointBean upGap = up.detectGap(2, bar("3", 16, 14), 1, 3);
        assertEquals(1, upGap.position);
        assertEquals(14f, upGap.maxPrice, 0f);
        assertEquals(12f, upGap.minPrice, 0f);
    }

    @Test
    public void volumesAreShownInTenThousandsAndHundredMillions() {
        UnitValueFormatter formatter = new UnitValueFormatter();
        assertEquals("1.23万", formatter.format(12345f, 2));
        assertEquals("2.50亿", formatter.format(250000000f, 2));
        assertEquals("9999.0", formatter.format(9999f, 0));
    }

    @Test
    public void olderPagesGoInFrontAndOutOfRangeItemsAreNull() {
        KLineAdapter adapter = new KLineAdapter();
        adapter.setItems(Collections.singletonList(bar("3", 1, 1)));
        adapter.prependItems(Arrays.asList(bar("1", 1, 1), bar("2", 1, 1)));
        assertEquals(3, adapter.getCount());
        assertEquals("1", ((KLineBean) adapter.getItem(0)).getString(KLineBean.TRADE_DATE));
        assertEquals("3", ((KLineBean) adapter.getItem(2)).getString(KLineBean.TRADE_DATE));
        assertNull(adapter.getItem(3));
        // A null page leaves the bars as they are.
        adapter.setItems(null);
        assertEquals(3, adapter.getCount());
    }
}
