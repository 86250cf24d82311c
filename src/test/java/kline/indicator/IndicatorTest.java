/*
 * Checks the MACD, KDJ, RSI and OBV calculations against hand-worked numbers on small bar lists.
 * Each test builds bars with bar() and calls an indicator once per bar in index order, passing the
 * previous bar, or null for the first. Each bar's values therefore build on those already stored
 * on the bar before it. KdjIndicator is an instance that also receives the whole list, and its
 * fields carry across calls. Results are read back from the beans.
 */
package kline.indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jd.jr.stock.market.detail.bean.KLineBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The K-line indicators against values worked out by hand, on rows as the server sends them
 * (tradeDate, preClose, open, high, low, close, volume, turnover, change, ...).
 */
public class IndicatorTest {
    /**
     * Tolerance for the float compares; the expected values are rounded to about six significant
     * digits.
     */
    private static final float EPS = 1e-4f;

    /**
     * Fills the columns in server order, so open is set to close, preClose and turnover are "0",
     * and the trade date is the same for every bar.
     */
    private static KLineBean bar(float high, float low, float close, long volume, float change) {
        KLineBean bean = new KLineBean();
        bean.addAll(Arrays.asList("20260101", "0", String.valueOf(close), String.valueOf(high), String.valueOf(low),
                String.valueOf(close), String.valueOf(volume), "0", String.valueOf(change), "0"));
        return bean;
    }

    /** Closes 10, 12, 11 with highs and lows one either side, volumes 1000, 3000, 2000. */
    private static List<KLineBean> threeBars() {
        // A mutable ArrayList, because the OBV test appends a fourth bar.
        return new ArrayList<>(Arrays.asList(
                bar(11, 9, 10, 1000, 0),
                bar(12, 10, 12, 3000, 2),
                bar(12, 10, 11, 2000, -1)));
    }

    @Test
    public void macdSmoothsClosesWithTwelveAndTwentySixDayEmas() {
        List<KLineBean> bars = threeBars();
        for (int i = 0; i < bars.size(); i++) {
            // Bars must be processed in index order, since each call reads values already stored
            // on the previous bar.
            MacdIndicator.calculate(i, bars.get(i), i > 0 ? bars.get(i - 1) : null);
        }
        assertFalse(bars.get(0).isMacdValid());
        assertEquals(0f, bars.get(0).getMa(), EPS);
        // EMA12 = 10*11/13 + 12*2/13 = 134/13, EMA26 = 274/27, DIFF = 56/351.
        assertEquals(0.159544f, bars.get(1).getMaf(), EPS);
        // 0.031909 is DIFF * 2/10, with the signal line starting from zero: 0.8 * 0 + 0.2 *
        // 0.159544.
        assertEquals(0.031909f, bars.get(1).getMad(), EPS);
        // 0.255271 is 2 * (DIFF - signal) = 2 * (0.159544 - 0.031909).
        assertEquals(0.255271f, bars.get(1).getMa(), EPS);
        // Bar 2: EMA12 = (134/13)*(11/13) + 11*2/13 = 1760/169 and EMA26 = 7444/729, so DIFF ≈
        // 0.202953. The signal is then 0.8*0.031909 + 0.2*0.202953 = 0.066118, and 2*(DIFF -
        // signal) = 0.273671.
        assertEquals(0.202953f, bars.get(2).getMaf(), EPS);
        assertEquals(0.066118f, bars.get(2).getMad(), EPS);
        assertEquals(0.273671f, bars.get(2).getMa(), EPS);
        // Bar 0 was not valid, but by index 2 the MACD flag is set.
        assertTrue(bars.get(2).isMacdValid());
    }

    @Test
    public void kdjStartsAtTheFirstRsvAndSmoothsByThirds() {
        List<KLineBean> bars = threeBars();
        // One instance serves every bar, because it keeps state between calls (the window test
        // reads its highest field afterwards).
        KdjIndicator kdj = new KdjIndicator();
        for (int i = 0; i < bars.size(); i++) {
            kdj.calculate(i, bars.get(i), i > 0 ? bars.get(i - 1) : null, bars);
        }
        // Bar 0: RSV = (10-9)/(11-9) = 50. Bar 1: RSV = (12-9)/(12-9) = 100, K = 66.67,
        // D = 55.56, J = 88.89. Bar 2: RSV = (11-9)/3 = 66.67, K = 66.67, D = 59.26, J = 81.48.
        assertEquals(50f, bars.get(0).getK(), EPS);
        // J is 3K - 2D, so at bar 0, where K and D both start at 50, J is also 50.
        assertEquals(50f, bars.get(0).getJ(), EPS);
        assertEquals(66.6667f, bars.get(1).getK(), EPS);
        assertEquals(55.5556f, bars.get(1).getD(), EPS);
        assertEquals(88.8889f, bars.get(1).getJ(), EPS);
        assertEquals(66.6667f, bars.get(2).getK(), EPS);
        assertEquals(59.2593f, bars.get(2).getD(), EPS);
        assertEquals(81.4815f, bars.get(2).getJ(), EPS);
        // KDJ is still not flagged valid at index 2, whereas the window test below sees the flag
        // set at index 8.
        assertFalse(bars.get(2).isKdjValid());
    }

    @Test
    public void kdjWindowForgetsAHighOlderThanNineBars() {
        // A spike at bar 0 then ten flat bars at 10..8: once bar 0 leaves the nine-bar window the
        // range shrinks to 10..8 and the RSV of a close at 9 becomes 50.
        List<KLineBean> bars = new ArrayList<>();
        // Bar 0's high of 20 sets a wide range of 20..8 while it stays inside the window.
        bars.add(bar(20, 8, 9, 100, 0));
        for (int i = 1; i <= 10; i++) {
            bars.add(bar(10, 8, 9, 100, 0));
        }
        KdjIndicator kdj = new KdjIndicator();
        for (int i = 0; i < bars.size(); i++) {
            kdj.calculate(i, bars.get(i), i > 0 ? bars.get(i - 1) : null, bars);
        }
        // Bar 8's nine-bar window is bars 0..8, so it still holds the spike: RSV =
        // (9-8)/(20-8)*100 = 100/12.
        assertEquals(1f / 12f * 100, bars.get(8).krsv, EPS);
        assertTrue(bars.get(8).isKdjValid());
        // Bar 9's window is bars 1..9, so the high drops to 10: RSV = (9-8)/(10-8)*100 = 50.
        assertEquals(50f, bars.get(9).krsv, EPS);
        // After the last call, for bar 10 with window 2..10, the instance's highest field holds
        // 10, not the old spike.
        assertEquals(10f, kdj.highest, EPS);
    }

    @Test
    public void rsiIsSmoothedGainOverSmoothedMove() {
        List<KLineBean> bars = threeBars();
        for (int i = 0; i < bars.size(); i++) {
            // RSI is computed statically from the bar and its predecessor only.
            RsiIndicator.calculate(i, bars.get(i), i > 0 ? bars.get(i - 1) : null);
        }
        // Bar 1 gains 2: all movement is gain, RSI 100. Bar 2 falls 1: RSI6 = (5/18)/(8/18) = 62.5,
        // RSI12 = (11/72)/(17/72) = 64.71.
        assertEquals(0f, bars.get(0).getRsi6(), EPS);
        assertEquals(100f, bars.get(1).getRsi6(), EPS);
        assertEquals(62.5f, bars.get(2).getRsi6(), EPS);
        assertEquals(64.7059f, bars.get(2).getRsi12(), EPS);
        // At index 2, the RSI6 validity flag is not yet set, even though the value is filled in.
        assertFalse(bars.get(2).isRsi6Valid());
    }

    @Test
    public void rsiValidityFollowsEachPeriod() {
        KLineBean bean = bar(10, 9, 10, 0, 1);
        KLineBean previous = bar(10, 9, 9, 0, 0);
        // The same bean and previous bar are used both times, so only the index changes validity.
        // Index 5 (the sixth bar) makes RSI6 valid but not RSI12, and index 23 (the 24th bar)
        // makes both RSI12 and RSI24 valid.
        RsiIndicator.calculate(5, bean, previous);
        assertTrue(bean.isRsi6Valid());
        assertFalse(bean.isRsi12Valid());
        RsiIndicator.calculate(23, bean, previous);
        assertTrue(bean.isRsi12Valid());
        assertTrue(bean.isRsi24Valid());
    }

    @Test
    public void obvAddsVolumeOnUpClosesAndTakesItOnDownCloses() {
        List<KLineBean> bars = threeBars();
        for (int i = 0; i < bars.size(); i++) {
            // With false, volume is used as given: bar 1 closes up, 12 over 10, giving 0 + 3000.
            // Bar 2 closes down, 11 under 12, giving 3000 - 2000 = 1000.
            ObvIndicator.calculate(i, bars.get(i), i > 0 ? bars.get(i - 1) : null, false);
        }
        assertFalse(bars.get(0).isObvValid());
        assertEquals(3000f, bars.get(1).getObv(), EPS);
        assertEquals(1000f, bars.get(2).getObv(), EPS);

        // In lots of 100, and an unchanged close adds nothing.
        List<KLineBean> lots = threeBars();
        // This fourth bar's close of 11 equals bar 2's close, so it must leave OBV unchanged.
        lots.add(bar(12, 10, 11, 5000, 0));
        for (int i = 0; i < lots.size(); i++) {
            ObvIndicator.calculate(i, lots.get(i), i > 0 ? lots.get(i - 1) : null, true);
        }
        // With true, volumes count in lots of 100: 3000 becomes 30, then 30 - 20 = 10 at bar 2,
        // and bar 3 keeps 10.
        assertEquals(30f, lots.get(1).getObv(), EPS);
        assertEquals(10f, lots.get(3).getObv(), EPS);
    }
}
