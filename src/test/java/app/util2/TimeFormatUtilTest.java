/*
 * Checks the text forms TimeFormatUtil gives to relative times, clock durations and elapsed spans.
 * It also checks isInDailyRangeAt against fixed local clock times, built by at.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Times as the comment, video and live lists show them, and the trading-hours window. */
@RunWith(RobolectricTestRunner.class)
public class TimeFormatUtilTest {

    @Test
    public void commentTimesAreRelativeToNowInSeconds() {
        // getRelativeTime takes epoch seconds, so now is kept in seconds.
        long now = System.currentTimeMillis() / 1000;
        assertEquals("刚刚", TimeFormatUtil.getRelativeTime(now - 59));
        // A time in the future is shown as "刚刚" too.
        assertEquals("刚刚", TimeFormatUtil.getRelativeTime(now + 600));
        // 310 seconds ago shows as 5 minutes; the 10 spare seconds are dropped.
        assertEquals("5分钟前", TimeFormatUtil.getRelativeTime(now - 5 * 60 - 10));
        assertEquals("2小时前", TimeFormatUtil.getRelativeTime(now - 7200));
        assertEquals("昨天", TimeFormatUtil.getRelativeTime(now - 25 * 3600));
        assertEquals("前天", TimeFormatUtil.getRelativeTime(now - 50 * 3600));
        long old = now - 80 * 3600;
        // Beyond "前天" the full date is shown; formatDate takes milliseconds, hence old * 1000.
        assertEquals(TimeFormatUtil.formatDate(old * 1000, "yyyy-MM-dd HH:mm"), TimeFormatUtil.getRelativeTime(old));
    }

    @Test
    public void durationsPadEachField() {
        assertEquals("00:00", TimeFormatUtil.formatSeconds(0));
        assertEquals("00:59", TimeFormatUtil.formatSeconds(59));
        // 125 s is 2 min 5 s, shown as "02:05"; an hours field only appears from 3600 s on, as
        // 3725 s gives "01:02:05".
        assertEquals("02:05", TimeFormatUtil.formatSeconds(125));
        assertEquals("01:02:05", TimeFormatUtil.formatSeconds(3725));
        // formatDuration takes milliseconds: 3725500 ms is 3725.5 s, and the half second is
        // dropped.
        assertEquals("01:02:05", TimeFormatUtil.formatDuration(3725500));
        // 90000000 ms is 25 hours, and the hours field is not folded into days.
        assertEquals("25:00:00", TimeFormatUtil.formatDuration(90000000));
        // 90061 s is 86400 + 3600 + 60 + 1, i.e. one day, one hour, one minute, one second.
        assertEquals("1天 01时 01分 01秒", TimeFormatUtil.formatElapsed(90061));
        // Below a whole day, no day field is shown.
        assertEquals("00时 59分 59秒", TimeFormatUtil.formatElapsed(3599));
    }

    @Test
    public void dailyRangeIncludesItsEndsAndWrapsPastMidnight() {
        // Both ends count: 09:00 and 15:05 are in the range, and one minute outside either end is
        // not.
        assertTrue(TimeFormatUtil.isInDailyRangeAt(9, 0, 15, 5, at(9, 0)));
        assertTrue(TimeFormatUtil.isInDailyRangeAt(9, 0, 15, 5, at(15, 5)));
        assertFalse(TimeFormatUtil.isInDailyRangeAt(9, 0, 15, 5, at(8, 59)));
        assertFalse(TimeFormatUtil.isInDailyRangeAt(9, 0, 15, 5, at(15, 6)));
        // 05:30 to next day's 01:30
        assertTrue(TimeFormatUtil.isInDailyRangeAt(5, 30, 1, 30, at(0, 45)));
        // When the start is later than the end, the range runs from the start through midnight to
        // the end, so 23:00 and 00:45 are in it and 03:00 is not.
        assertTrue(TimeFormatUtil.isInDailyRangeAt(5, 30, 1, 30, at(23, 0)));
        assertFalse(TimeFormatUtil.isInDailyRangeAt(5, 30, 1, 30, at(3, 0)));
    }

    /**
     * Builds a local time on one fixed day with seconds and milliseconds zeroed, so only the hour
     * and minute vary between checks.
     */
    private static long at(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.MARCH, 10, hour, minute, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
