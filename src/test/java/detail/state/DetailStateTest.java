/*
 * Saves DetailSettings through a DetailState set to market CN and owner code SH600000. It reads
 * them back through a new DetailState with the key CN_SH600000, polling because the write lands
 * later. A key with nothing stored and one holding malformed JSON both give default settings.
 */
package detail.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.cache.PrefsHelper;

/**
 * The detail screen keeps each stock's chart choices (tab, indicator, candle type) under its
 * market and code, and falls back to defaults when nothing or nothing readable is stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetailStateTest {

    /**
     * Reloads every 20 ms, at most 50 times (about one second), until the row count matches; it
     * returns the last load even if it never matched, so the caller's assertions report the
     * failure.
     */
    private static DetailState.DetailSettings waitForSettings(DetailState state, Context context, String key, int expectedRows) throws InterruptedException {
        DetailState.DetailSettings loaded = state.loadSettings(context, key);
        // The preferences are written on a worker thread.
        for (int i = 0; i < 50 && loaded.getRows() != expectedRows; i++) {
            Thread.sleep(20);
            loaded = state.loadSettings(context, key);
        }
        return loaded;
    }

    @Test
    public void chartChoicesAreKeptPerMarketAndCode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DetailState state = new DetailState();
        state.setMarket("CN");
        state.setOwnerCode("SH600000");
        DetailState.DetailSettings settings = new DetailState.DetailSettings();
        settings.setColumns(5);
        settings.setRows(3);
        settings.setStartIndex(1);
        settings.setEndIndex(2);
        settings.setFlag(true);
        state.saveSettings(context, settings);

        // A fresh DetailState shows the values come from storage, not from the instance that saved
        // them.
        DetailState.DetailSettings loaded = waitForSettings(new DetailState(), context, "CN_SH600000", 3);
        assertEquals(5, loaded.getColumns());
        assertEquals(3, loaded.getRows());
        assertEquals(1, loaded.getStartIndex());
        assertEquals(2, loaded.getEndIndex());
        assertEquals(true, loaded.isFlag());

        // Another stock has nothing stored and gets the defaults.
        DetailState.DetailSettings other = new DetailState().loadSettings(context, "CN_SZ000001");
        assertEquals(0, other.getRows());
        assertFalse(other.isFlag());
    }

    @Test
    public void unreadableStoredChoicesGiveTheDefaults() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The stored key is detail_saved_state_ followed by the market-and-code key that
        // loadSettings takes, and the 200 ms sleep gives the put time to land.
        PrefsHelper.getInstance(context).putString("detail_saved_state_HK_00700", "{not json");
        Thread.sleep(200);
        DetailState state = new DetailState();
        DetailState.DetailSettings loaded = state.loadSettings(context, "HK_00700");
        assertEquals(0, loaded.getColumns());
        // loadSettings also makes its result the state's current settings, so getSettings returns
        // equal defaults.
        assertEquals(loaded, state.getSettings());
    }
}
