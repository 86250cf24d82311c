package app.chart.draw;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.jd.jt2.R;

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
        Bitmap bitmap = draw(view);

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
    /** Feeds the view 120 minutes of a price climbing from 10 to 11 and draws it on white. */
    private static Bitmap draw(MinChartView view) {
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
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The minute tab's chart (its layout) fills the area under the price line see-through: the
     * fill is drawn after the line, so the line and the white below stay visible.
     */
    @Test
    public void layoutChartFillsUnderThePriceLineSeeThrough() {
        View tab = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.fragment_chart_min, null);
        MinChartView view = tab.findViewById(R.id.minchart_view);
        ((ViewGroup) view.getParent()).removeView(view);
        view.setStockInfo("CN", "SH-600000", "", true, false);
        Bitmap bitmap = draw(view);
        int x = 100, bottom = view.getChartAttr().getMainBottom();
        int underLine = bitmap.getPixel(x, bottom - 5);
        assertTrue(Integer.toHexString(underLine), Color.red(underLine) > 200 && Color.green(underLine) > 200);
        int line = ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.shhxj_color_ma5);
        boolean lineShows = false;
        for (int y = view.getChartAttr().getMainTop(); y < bottom && !lineShows; y++) {
            int pixel = bitmap.getPixel(x, y);
            lineShows = Math.abs(Color.red(pixel) - Color.red(line)) < 40 && Math.abs(Color.green(pixel) - Color.green(line)) < 40
                    && Math.abs(Color.blue(pixel) - Color.blue(line)) < 40;
        }
        assertTrue(lineShows);
    }
}
