package app.chart.draw;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jd.jr.stock.market.chart.view.MinChartView;
import com.jd.jr.stock.market.detail.bean.MinLineBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.chart.adapter.MinLineAdapter;

/**
 * The minute chart draws the price line from the minute data: a price that climbs from the
 * previous close runs from the middle of the price area up towards its top.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MinChartDrawTest {
    private static final int PRICE = 0xFFFF00FF;

    /** The line is drawn anti-aliased: its pixels are magenta of any strength. */
    private static boolean isPrice(int pixel) {
        int r = (pixel >> 16) & 0xFF, g = (pixel >> 8) & 0xFF, b = pixel & 0xFF;
        return r > 120 && b > 120 && g < 60;
    }

    @Test
    public void priceLineFollowsTheMinuteData() {
        MinChartView view = new MinChartView(RuntimeEnvironment.getApplication());
        view.setStockInfo("CN", "SH-600000", "", true, false);
        view.priceDraw.setRedColor(PRICE);
        MinLineAdapter adapter = new MinLineAdapter();
        view.setAdapter(adapter);
        view.setPriceBounds(10f, 11f, 10f);
        List<MinLineBean> points = new ArrayList<>();
        for (int i = 0; i < 120; i++) {
            MinLineBean bean = new MinLineBean();
            bean.curPrice = 10f + i / 119f;
            bean.avgPrice = 10f + i / 238f;
            bean.volume = 100;
            bean.position = i;
            bean.formatTradeDate = String.format("2026-12-15 %02d:%02d", 9 + (30 + i) / 60, (30 + i) % 60);
            points.add(bean);
        }
        adapter.setItems(points);
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 320);
        Bitmap bitmap = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        int top = view.getChartAttr().getMainTop();
        int bottom = view.getChartAttr().getMainBottom();
        int middle = (top + bottom) / 2;
        int firstX = -1, lastX = -1, firstY = -1, lastY = -1;
        for (int x = 0; x < 480; x++) {
            for (int y = top; y < bottom; y++) {
                if (isPrice(bitmap.getPixel(x, y))) {
                    if (firstX < 0) { firstX = x; firstY = y; }
                    lastX = x; lastY = y;
                    break;
                }
            }
        }
        assertTrue("no price line drawn", firstX >= 0);
        assertTrue(lastX > firstX + 100);
        assertTrue(Math.abs(firstY - middle) < (bottom - top) / 8);
        assertTrue(lastY < middle - (bottom - top) / 4);
    }
}
