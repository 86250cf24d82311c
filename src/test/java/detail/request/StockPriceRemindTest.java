package detail.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jd.jr.stock.market.detail.custom.activity.StockPriceRemindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

/**
 * The price reminder screen shows the stock it is given (price in its decimals, the day's range
 * as a percentage) and refuses a rise alert at or below the latest price and a fall alert at or
 * above it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockPriceRemindTest {

    @Test
    public void showsTheStockAndChecksTheAlertPrices() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockPriceRemindActivity.class);
        intent.putExtra("key_skip_param", "{\"p\":{\"stockName\":\"PFYH\",\"stockCode\":\"SH-600000\",\"stockPrice\":\"10.5\","
                + "\"stockRange\":\"0.0123\",\"stockChange\":\"0.13\",\"decimal\":2}}");
        StockPriceRemindActivity activity = Robolectric.buildActivity(StockPriceRemindActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("PFYH", activity.tvStockName.getText().toString());
        assertEquals("10.50", activity.tvLatestPrice.getText().toString());
        assertTrue(activity.tvRange.getText().toString().endsWith("1.23%"));

        activity.edtPriceHigh.setText("10.5");
        activity.swbPriceHigh.setChecked(true);
        assertTrue(activity.checkInput(activity.edtPriceHigh, 1));
        activity.edtPriceHigh.setText("11");
        assertFalse(activity.checkInput(activity.edtPriceHigh, 1));

        activity.edtPriceLow.setText("10.6");
        activity.swbPriceLow.setChecked(true);
        assertTrue(activity.checkInput(activity.edtPriceLow, 2));
        // an emptied field turns its alert off instead of complaining
        activity.edtPriceLow.setText("");
        assertFalse(activity.checkInput(activity.edtPriceLow, 2));
        assertFalse(activity.swbPriceLow.isChecked());
    }
}
