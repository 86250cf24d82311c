package app.chart.tradedetail;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.jd.jr.stock.market.detail.bean.QtBean;
import com.jd.jr.stock.market.detail.bean.WtBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.market.MarketHosts;
import app.quote.display.StockUtils2;

/**
 * The minute tab's five-level depth (五档) as the minute chart hands it the quote and the orders:
 * five sell rows, deepest first, over five buy rows, each price coloured against the previous
 * close; a list of the wrong size leaves the panel empty.
 */
@RunWith(RobolectricTestRunner.class)
public class FiveDepthTest {

    @Test
    public void ordersFillFiveSellAndFiveBuyRows() {
        FiveDepthFragment depth = FiveDepthFragment.newInstance("2", "SH-600000");
        FragmentActivity activity = MarketHosts.show(depth);
        QtBean quote = new QtBean();
        quote.put("preClose", "10.00");
        List<WtBean> orders = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            WtBean order = new WtBean();
            order.put("price", String.format("%.2f", i < 5 ? 10.05 - i * 0.01 : 9.99 - (i - 5) * 0.01));
            order.put("volume", String.valueOf(100 * (i + 1)));
            orders.add(order);
        }
        depth.setData(quote, orders, 1);

        assertEquals(10, depth.container.getChildCount());
        assertEquals("卖5", depth.rows.get(0).titleView.getText().toString());
        assertEquals("10.05", depth.rows.get(0).priceView.getText().toString());
        assertEquals("买1", depth.rows.get(5).titleView.getText().toString());
        assertEquals("9.99", depth.rows.get(5).priceView.getText().toString());
        assertEquals(StockUtils2.getRiseFallColor(activity, 1f), depth.rows.get(4).priceView.getCurrentTextColor());
        assertEquals(StockUtils2.getRiseFallColor(activity, -1f), depth.rows.get(5).priceView.getCurrentTextColor());

        depth.setData(quote, orders.subList(0, 9), 1);
        assertEquals(0, depth.container.getChildCount());
    }
}
