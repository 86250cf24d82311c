/*
 * Parses a three-trade answer with Gson into QueryTradeDetailBean, whose rows are then read by
 * field name, and builds one list row per trade through TradeDetailAdapter under the red-up theme.
 * Each row's ViewHolder is taken from the view's tag and its time, price and volume views are
 * checked. The time is cut to hours and minutes and the price shown as sent. The volume colour is
 * set by the side flag.
 */
package app.chart.tradedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.jd.jr.stock.market.detail.bean.QueryTradeDetailBean;

import trade.detail.adapter.TradeDetailAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Trade detail rows as the server sends them (tid, time, price, volume, buy/sell flag), parsed the
 * way the HTTP layer parses them and shown by the trade detail list: the time to the minute, and
 * the volume coloured by side (buy and sell apart, anything else neutral).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TradeDetailRowTest {

    @Test
    public void rowsShowMinuteTimeAndVolumeColouredBySide() {
        // Each trade is a positional array: tid, time, price, volume, side; the third trade
        // carries an empty side flag.
        QueryTradeDetailBean result = new Gson().fromJson(
                "{\"data\":[[\"1001\",\"14:32:05\",\"10.50\",\"300\",\"B\"],"
                        + "[\"1002\",\"14:32:09\",\"10.49\",\"200\",\"S\"],"
                        + "[\"1003\",\"14:33:00\",\"10.49\",\"100\",\"\"]]}", QueryTradeDetailBean.class);
        // Reading tid by name shows the array positions map to named fields, with the string
        // "1001" parsed as a long.
        assertEquals(1001L, result.data.get(0).getLong("tid"));

        // The app's red-up green-down colour theme.
        RuntimeEnvironment.getApplication().setTheme(com.jd.jt2.R.style.hzldAppTheme);
        TradeDetailAdapter adapter = new TradeDetailAdapter(RuntimeEnvironment.getApplication(), result.data, "CN", false, new Paint());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // A null convertView makes each call create a fresh row, so the three holders are distinct
        // objects.
        View buy = adapter.getView(0, null, parent);
        View sell = adapter.getView(1, null, parent);
        View neutral = adapter.getView(2, null, parent);
        TradeDetailAdapter.ViewHolder buyRow = (TradeDetailAdapter.ViewHolder) buy.getTag();
        TradeDetailAdapter.ViewHolder sellRow = (TradeDetailAdapter.ViewHolder) sell.getTag();
        TradeDetailAdapter.ViewHolder neutralRow = (TradeDetailAdapter.ViewHolder) neutral.getTag();

        // "14:32:05" is shown without its seconds.
        assertEquals("14:32", TradeDetailAdapter.ViewHolder.getTimeView(buyRow).getText().toString());
        assertEquals("10.50", TradeDetailAdapter.ViewHolder.getPriceView(buyRow).getText().toString());
        int buyColour = TradeDetailAdapter.ViewHolder.getVolumeView(buyRow).getCurrentTextColor();
        int sellColour = TradeDetailAdapter.ViewHolder.getVolumeView(sellRow).getCurrentTextColor();
        int neutralColour = TradeDetailAdapter.ViewHolder.getVolumeView(neutralRow).getCurrentTextColor();
        // Under hzld a buy takes the rise colour and a sell the fall colour; the row with an empty
        // flag must match neither.
        assertEquals(0xFFE8333B, buyColour);
        assertEquals(0xFF1FAD5C, sellColour);
        assertNotEquals(buyColour, neutralColour);
        assertNotEquals(sellColour, neutralColour);
    }
}
