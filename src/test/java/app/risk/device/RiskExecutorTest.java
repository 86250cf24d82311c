/*
 * Checks that RiskExecutor gives the same non-empty device id on repeated calls with the
 * application context. With a null context, both fetchDeviceId and getDeviceId return an empty
 * string.
 */
package app.risk.device;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Device information that log-in sends: a device id that stays the same, "" without a context. */
@RunWith(RobolectricTestRunner.class)
public class RiskExecutorTest {

    @Test
    public void theDeviceIdIsStableAndEmptyWithoutAContext() {
        Application app = RuntimeEnvironment.getApplication();
        String id = RiskExecutor.fetchDeviceId(app);
        assertFalse(id.isEmpty());
        // A second call must return the same id, so the value is stable and not generated anew on
        // each call.
        assertEquals(id, RiskExecutor.fetchDeviceId(app));
        assertEquals("", RiskExecutor.fetchDeviceId(null));
        assertEquals("", RiskExecutor.getDeviceId(null));
    }
}
