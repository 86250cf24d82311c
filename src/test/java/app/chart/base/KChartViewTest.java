package app.chart.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.jd.jr.stock.market.chart.view.KChartView;
import com.jd.jr.stock.market.detail.bean.KLineBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.chart.adapter.KLineAdapter;
import app.chart.draw.CandleChartDraw;
import app.chart.draw.MacdChartDraw;
import kline.indicator.MacdIndicator;

/**
 * The K line chart fed with K line beans (MACD computed by the indicator) draws rising candles in
 * the rise colour, falling ones in the fall colour, and the MACD histogram in the child area; with
 * the volume draw of the stock detail, the volume bars scale to the highest volume.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KChartViewTest {
    private static final int RISE = 0xFFE8333B;
    private static final int FALL = 0xFF1FAD5C;

    /** Texts drawn by the last draw. */
    private final List<String> texts = new ArrayList<>();

    private static KLineBean bar(float open, float high, float low, float close, int volume) {
        KLineBean bean = new KLineBean();
        bean.addAll(Arrays.asList("20260101", "0", String.valueOf(open), String.valueOf(high), String.valueOf(low),
                String.valueOf(close), String.valueOf(volume), "0", "0", "0"));
        return bean;
    }

    private Bitmap draw(KChartView view, List<KLineBean> bars) {
        KLineAdapter adapter = new KLineAdapter();
        view.setAdapter(adapter);
        adapter.setItems(bars);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 300);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        texts.clear();
        view.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }
        });
        return bitmap;
    }

    private static boolean columnHas(Bitmap bitmap, int x, int top, int bottom, int color) {
        for (int y = top; y < bottom; y++) {
            if (bitmap.getPixel(x, y) == color) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void candlesAndMacdAreDrawnFromTheData() {
        KChartView view = new KChartView(RuntimeEnvironment.getApplication());
        view.setBottomDraw(new MacdChartDraw(view));
        // Even bars rise (close above open), odd bars fall.
        List<KLineBean> bars = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            float base = 10 + (i % 5);
            bars.add(i % 2 == 0 ? bar(base, base + 2, base - 1, base + 1, 1000) : bar(base + 1, base + 2, base - 1, base, 1000));
        }
        for (int i = 0; i < bars.size(); i++) {
            MacdIndicator.calculate(i, bars.get(i), i > 0 ? bars.get(i - 1) : null);
        }
        Bitmap bitmap = draw(view, bars);

        // The visible range covers all twenty bars; the price range runs from the lowest low (9)
        // to the highest high (16).
        assertEquals(0, view.getChartAttr().getFirstVisibleIndex());
        assertEquals(19, view.getChartAttr().getLastVisibleIndex());
        assertEquals(16f, view.getChartAttr().getMainMaxValue(), 0.001f);
        assertEquals(9f, view.getChartAttr().getMainMinValue(), 0.001f);

        int mainTop = view.getChartAttr().getMainTop();
        int mainBottom = view.getChartAttr().getMainBottom();
        float startX = view.getChartAttr().getTranslateX() * view.getChartAttr().getZoomScale();
        int rising = Math.round(startX + view.getChartManager().indexToX(2));
        int falling = Math.round(startX + view.getChartManager().indexToX(3));
        assertTrue(columnHas(bitmap, rising, mainTop, mainBottom, RISE));
        assertFalse(columnHas(bitmap, rising, mainTop, mainBottom, FALL));
        assertTrue(columnHas(bitmap, falling, mainTop, mainBottom, FALL));
        assertFalse(columnHas(bitmap, falling, mainTop, mainBottom, RISE));

        // The MACD histogram is drawn in the child area below.
        int childTop = view.getChartAttr().getChildTop();
        int childBottom = view.getChartAttr().getChildBottom();
        boolean histogram = false;
        for (int x = 0; x < 150 && !histogram; x++) {
            histogram = columnHas(bitmap, x, childTop, childBottom, RISE) || columnHas(bitmap, x, childTop, childBottom, FALL);
        }
        assertTrue(histogram);
    }

    @Test
    public void volumeBarsScaleToTheHighestVolume() {
        KChartView view = new KChartView(RuntimeEnvironment.getApplication());
        // The volume draw as the stock detail's K line panel sets it (label, unit, CN equity).
        CandleChartDraw volume = new CandleChartDraw(view, "成交量 ", "股", false);
        view.setBottomDraw(volume);
        // Falling days, so each volume bar is a filled rectangle; the highest volume is not the
        // last day's.
        int[] volumes = {2000, 1000, 4000, 2000, 3000};
        List<KLineBean> bars = new ArrayList<>();
        for (int v : volumes) {
            bars.add(bar(11, 12, 9, 10, v));
        }
        Bitmap bitmap = draw(view, bars);

        int childTop = view.getChartAttr().getChildTop();
        int childBottom = view.getChartAttr().getChildBottom();
        float startX = view.getChartAttr().getTranslateX() * view.getChartAttr().getZoomScale();
        // The highest volume's bar fills the child area below its label row (offset 30 px), the
        // others are in proportion to it, and the label shows the highest volume.
        float full = childBottom - childTop - 30;
        for (int i = 0; i < volumes.length; i++) {
            int x = Math.round(startX + view.getChartManager().indexToX(i));
            int y = childTop + 30;
            while (y < childBottom && bitmap.getPixel(x, y) != volume.fallPaint.getColor()) {
                y++;
            }
            assertEquals("day " + i, full * volumes[i] / 4000f, childBottom - y, 3);
        }
        assertTrue(texts.toString(), texts.contains("成交量 4000股"));
    }

    @Test
    public void theFirstDayCountsForTheVolumeScale() {
        KChartView view = new KChartView(RuntimeEnvironment.getApplication());
        view.setBottomDraw(new CandleChartDraw(view, "成交量 ", "股", false));
        // The first day has the highest volume.
        draw(view, Arrays.asList(bar(11, 12, 9, 10, 4000), bar(11, 12, 9, 10, 1000), bar(11, 12, 9, 10, 2000)));
        assertTrue(texts.toString(), texts.contains("成交量 4000股"));
    }
}
