/*
 * Starts StockPriceRemindActivity with a JSON stock under key_skip_param, with the looper paused.
 * One test serves a saved reminder, waits for it to fill the fields and switches, edits the high
 * price and clicks the title's right-hand action. It then checks the remind/save query and that
 * the screen finishes. The other test checks the shown price and range and calls checkInput on the
 * high and low fields.
 */
package detail.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jd.jr.stock.market.detail.custom.activity.StockPriceRemindActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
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
@Config(shadows = ShadowDesUtils.class)
public class StockPriceRemindTest {

    static final String[] HOSTS = {"api-prod.example", "market-prod.example", "data-prod.example"};
    /**
     * The stock has price 10.5 with 2 decimals, shown as 10.50, and a range of 0.0123, shown as
     * 1.23%.
     */
    static final String STOCK = "{\"p\":{\"stockName\":\"PFYH\",\"stockCode\":\"SH-600000\",\"stockPrice\":\"10.5\","
            + "\"stockRange\":\"0.0123\",\"stockChange\":\"0.13\",\"decimal\":2}}";

    /** The screen shows the stock's saved reminder from the server, and its save sends the edited values under the same id. */
    @Test
    public void showsTheSavedReminderAndSavesTheEditedOne() throws Exception {
        // disableLow 1 and disableRange 0 are expected to leave the low switch off and the
        // day-range switch on.
        MockWebServer server = MarketHosts.start(MarketHosts.answering(Collections.singletonMap("remind/query",
                "{\"code\":\"1\",\"data\":{\"id\":7,\"stockCode\":\"SH-600000\",\"high\":\"12.00\",\"disableHigh\":0,"
                        + "\"low\":\"9.00\",\"disableLow\":1,\"range\":\"3\",\"disableRange\":0}}")), HOSTS);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockPriceRemindActivity.class).putExtra("key_skip_param", STOCK);
            StockPriceRemindActivity activity = Robolectric.buildActivity(StockPriceRemindActivity.class, intent).setup().get();
            // await polls until isLoading clears, then yields the high field's text, which should
            // hold the server's 12.00.
            assertEquals("12.00", MarketHosts.await(() -> activity.isLoading ? null : activity.edtPriceHigh.getText().toString()));
            assertTrue(MarketHosts.take(server, "remind/query").getPath().contains("stockCode=SH-600000"));
            assertFalse(activity.swbPriceLow.isChecked());
            assertTrue(activity.swbDayRange.isChecked());

            activity.edtPriceHigh.setText("13");
            // The view found by its text may sit inside the clickable one, so the loop below
            // climbs parents until one has a click listener.
            View done = MarketHosts.findText(activity.getWindow().getDecorView(), activity.getString(
                    com.jd.jt2.R.string.stock_price_remind_title_right));
            while (!done.hasOnClickListeners()) done = (View) done.getParent();
            done.performClick();
            RecordedRequest save = MarketHosts.take(server, "remind/save");
            String path = save.getPath();
            // The save keeps id 7 from the query and the untouched disableLow 1 beside the edited
            // high of 13, all in the request path.
            assertTrue(path, path.contains("id=7") && path.contains("high=13") && path.contains("disableLow=1"));
            assertTrue(MarketHosts.await(() -> activity.isFinishing() ? true : null));
        } finally {
            MarketHosts.stop(server, HOSTS);
        }
    }

    @Test
    public void showsTheStockAndChecksTheAlertPrices() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockPriceRemindActivity.class);
        intent.putExtra("key_skip_param", STOCK);
        StockPriceRemindActivity activity = Robolectric.buildActivity(StockPriceRemindActivity.class, intent).setup().get();
        // With the looper paused, idling two seconds lets posted work run before the views are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("PFYH", activity.tvStockName.getText().toString());
        assertEquals("10.50", activity.tvLatestPrice.getText().toString());
        assertTrue(activity.tvRange.getText().toString().endsWith("1.23%"));

        activity.edtPriceHigh.setText("10.5");
        activity.swbPriceHigh.setChecked(true);
        // checkInput returns true when the value is refused: a rise alert of 10.5 equals the
        // latest price and is refused, while 11 is above it and passes.
        assertTrue(activity.checkInput(activity.edtPriceHigh, 1));
        activity.edtPriceHigh.setText("11");
        assertFalse(activity.checkInput(activity.edtPriceHigh, 1));

        activity.edtPriceLow.setText("10.6");
        activity.swbPriceLow.setChecked(true);
        // For a fall alert (type 2) the rule is mirrored: 10.6 is above the latest 10.5 and is
        // refused.
        assertTrue(activity.checkInput(activity.edtPriceLow, 2));
        // an emptied field turns its alert off instead of complaining
        activity.edtPriceLow.setText("");
        assertFalse(activity.checkInput(activity.edtPriceLow, 2));
        assertFalse(activity.swbPriceLow.isChecked());
    }
}
