/*
 * Calls the countdown timer's tick and finish callbacks directly, with no clock involved, and
 * checks the label's text and clickability after each call.
 */
package app.meeting.ui;

import android.app.Application;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Log-in by phone code: the "get code" label counts down whole seconds, then asks again. */
@RunWith(RobolectricTestRunner.class)
public class CodeCountDownTimerTest {

    @Test
    public void theLabelCountsDownUnclickableAndIsRestoredAtTheEnd() {
        Application app = RuntimeEnvironment.getApplication();
        TextView label = new TextView(app);
        CodeCountDownTimer timer = new CodeCountDownTimer(app, label, 60_000, 1_000);

        // 59,999 ms left shows as 59s, so the remaining time is cut down to whole seconds rather
        // than rounded up.
        timer.onTick(59_999);
        assertEquals("59s", label.getText().toString());
        assertFalse(label.isClickable());

        // Finishing puts the request text back and makes the label clickable again for a new code.
        timer.onFinish();
        assertEquals("获取验证码", label.getText().toString());
        assertTrue(label.isClickable());
    }
}
