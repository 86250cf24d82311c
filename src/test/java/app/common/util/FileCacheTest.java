package app.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.cache.StockLocalSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The file cache that keeps the last server answer of a screen: one file per cache version, so a
 * new version (sdk_localCache_version from the server) drops what the old one stored.
 */
@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

    @After
    public void tearDown() {
        AppStatus.setAppContext(null);
    }

    @Test
    public void writtenAnswerIsReadBackUntilTheCacheVersionChanges() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStatus.setAppContext(app);
        FileCache.writeCacheAsync(app, "/netHistorys", "market_home", "{\"code\":\"0\",\n\t\"data\":[1,2]}\r\n");
        drain();
        assertEquals("{\"code\":\"0\",\"data\":[1,2]}", FileCache.readCache(app, "/netHistorys", "market_home"));

        StockLocalSettings.setLocalCacheVersion("2");
        drain();
        assertNull(FileCache.readCache(app, "/netHistorys", "market_home"));

        StockLocalSettings.setLocalCacheVersion("1");
        drain();
        FileCache.deleteNetHistory(app);
        assertNull(FileCache.readCache(app, "/netHistorys", "market_home"));
    }

    /** The cache and the settings write on the one-thread normal pool; wait for what is queued. */
    private static void drain() throws Exception {
        ThreadPoolManager.getInstance().getNormalExecutor().submit(() -> { }).get();
    }
}
