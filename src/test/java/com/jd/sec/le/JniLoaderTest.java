/*
 * Checks that JniLoader, when its native library could not be loaded in the test JVM, reports
 * sLoadSuccess as false and answers checkLe with -1 instead of crashing.
 */
package com.jd.sec.le;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JniLoaderTest {

    @Test
    public void checkWithoutTheNativeLibraryDoesNotCrash() {
        JniLoader loader = JniLoader.getInstance();
        // The native library is not present here, so loading it failed.
        assertFalse(JniLoader.sLoadSuccess);
        assertEquals(-1, loader.checkLe("device-1", "cipher-1"));
    }
}
