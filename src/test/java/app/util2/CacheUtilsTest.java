/*
 * Writes files into the app's cache directory and a subdirectory, then checks the total CacheUtils
 * reports. It checks that clearCache empties it. formatSize is tested on its own at each unit
 * boundary.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cache size the settings page shows, and clearing it (JavaScriptInterface's cache calls). */
@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    @Test
    public void cacheSizeIsShownThenClearedToZero() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File sub = new File(context.getCacheDir(), "img");
        assertTrue(sub.mkdirs());
        write(new File(context.getCacheDir(), "a.bin"), 1024);
        write(new File(sub, "b.bin"), 2048);

        // 1024 + 2048 = 3072 bytes, or 3 KB; the file in the subdirectory is counted too.
        assertEquals("3.00KB", CacheUtils.getTotalCacheSize(context));
        assertTrue(CacheUtils.clearCache(context));
        // An empty cache is shown as "0KB" with no decimals, unlike the "3.00KB" form.
        assertEquals("0KB", CacheUtils.getTotalCacheSize(context));
    }

    @Test
    public void sizesRoundHalfUpToTwoDecimalsInTheLargestUnit() {
        // Anything under 1024 bytes shows as "0KB".
        assertEquals("0KB", CacheUtils.formatSize(1023));
        assertEquals("1.00KB", CacheUtils.formatSize(1024));
        assertEquals("1.50KB", CacheUtils.formatSize(1536));
        // 1023.99 KB is still under one MB, so it stays in KB.
        assertEquals("1023.99KB", CacheUtils.formatSize(1024 * 1023.99));
        assertEquals("1.00MB", CacheUtils.formatSize(1024 * 1024));
        assertEquals("2.25GB", CacheUtils.formatSize(2.25 * 1024 * 1024 * 1024));
        // 1024.0 makes the product a double, because the int product 1024^4 overflows to 0.
        assertEquals("1.00TB", CacheUtils.formatSize(1024.0 * 1024 * 1024 * 1024));
    }

    private static void write(File file, int bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A new byte array is zero-filled, so the file's size is exactly bytes.
            out.write(new byte[bytes]);
        }
    }
}
