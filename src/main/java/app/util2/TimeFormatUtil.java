/*
 * Formats timestamps and durations as display strings and checks whether a moment falls inside a
 * daily clock-time window that may cross midnight. Units differ by method: getRelativeTime and
 * formatElapsed take seconds; formatDate, getWeekdayName and formatDuration take milliseconds;
 * formatSeconds takes an int count of seconds.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtil {
    /**
     * {@code 时间格式化，默认格式 yyyy-MM-dd HH:mm:ss}
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDate(long timeMilis, String style) {
        String mStyle = style;
        if (mStyle == null || TextUtils.isEmpty(mStyle)) {
            mStyle = "yyyy-MM-dd HH:mm:ss";
        }
        // A new SimpleDateFormat is built per call, using the device's default time zone.
        return new SimpleDateFormat(mStyle).format(new Date(timeMilis));
    }

    /**
     * Returns only the Chinese day character, with no prefix; an unexpected field value leaves it
     * empty.
     */
    public static String getWeekdayName(long milliSecond) {
        String day = "";

        Date date = new Date(milliSecond);
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setTime(date);
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            //根据日历的规则，星期日为1，星期一为2，以此类推，星期六为7
            case 1:
                day = day + "日";
                break;
            case 2:
                day = day + "一";
                break;
            case 3:
                day = day + "二";
                break;
            case 4:
                day = day + "三";
                break;
            case 5:
                day = day + "四";
                break;
            case 6:
                day = day + "五";
                break;
            case 7:
                day = day + "六";
                break;
            default:
                break;
        }
        return day;
    }

    /**
     * {@code 相对时间 应用}
     */
    public static String getRelativeTime(long time) {
        // 现在的秒数
        long currentTime = System.currentTimeMillis() / 1000;
        // 之前的秒数
        long oldTime = time;
        // 现在-之前
        long diffTime = currentTime - oldTime;

        // time is in epoch seconds. A future time gives a negative difference and returns 刚刚. A
        // difference of 7300 gives 7300/3600 = 2, so "2小时前".
        if (diffTime < 60L) {
            // 0-60s 刚刚
            return "刚刚";
        } else if (diffTime < 3600L) {
            // 60s-1h 分钟前
            return Math.abs(diffTime / 60) + "分钟前";
        } else if (diffTime < 24 * 3600) {
            // 1h-24h 小时前
            return Math.abs(diffTime / 3600) + "小时前";
        } else if (diffTime < 48 * 3600) {
            // 24h-48h 昨天
            return "昨天";
        } else if (diffTime < 72 * 3600) {
            // 48h-72h 前天
            return "前天";
        } else {
            // >72h 具体时间
            return formatDate(time * 1000, "yyyy-MM-dd HH:mm");
        }
    }


    /**
     * {@code 毫秒时长格式化为 时:分:秒}
     */
    public static String formatDuration(long duration) {
        // 3,725,400 ms gives d = 3725, h = 1, m = 125/60 = 2 and s = 5, so "01:02:05". Hours do
        // not wrap at 24.
        long d = Math.round(Math.floor(duration / 1000.0F));
        long h = Math.round(Math.floor(((float) d / 3600)));
        long m = Math.round(Math.floor(((float) d % 3600 / 60)));
        long s = d % 3600 % 60;

        return String.format(Locale.getDefault(),
                "%02d:%02d:%02d",
                h, m, s);
    }

    /**
     * {@code 秒数格式化为 时:分:秒}
     */
    public static String formatSeconds(int seconds) {
        // 75 gives "01:15" and 3661 gives "01:01:01", so the output width changes at one hour.
        if (seconds <= 0) {
            return "00:00";
        }
        // 计算小时、分钟和秒
        if (seconds < 60) {
            return String.format(Locale.getDefault(), "00:%02d", seconds % 60);
        } else if (seconds < 3600) {
            return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
        }
    }

    public static String formatElapsed(long secondTime) {
        // Each unit subtracts the larger units already counted. 90061 gives 1 day, 25-24 = 1 hour,
        // 1501-1440-60 = 1 minute and 1 second, so "1天 01时 01分 01秒".
        long days = secondTime / (24 * 3600);
        long hours = secondTime / 3600 - 24 * days;
        long minutes = secondTime / 60 - 24 * 60 * days - 60 * hours;
        long seconds = secondTime - 24 * 60 * 60 * days - 60 * 60 * hours - 60 * minutes;

        // 设置天、时、分、秒
        String result = String.format(Locale.getDefault(), "%d天 %02d时 %02d分 %02d秒", days, hours, minutes, seconds);

        // 如果天数为0，则只显示小时、分钟、秒
        if (days <= 0) {
            result = String.format(Locale.getDefault(), "%02d时 %02d分 %02d秒", hours, minutes, seconds);
        }

        return result;
    }

    public static int generateId() {
        // 使用当前时间戳的后9位来生成 int 类型的 ID
        long timestamp = System.currentTimeMillis();
        // Keeps the last nine decimal digits of the millisecond clock, which is below
        // 1,000,000,000 and so fits an int. Values repeat about every 11.6 days, and two calls in
        // the same millisecond return the same id.
        int id = (int) (timestamp % 1000000000);
        return id;
    }

    public static boolean checkDailyRange(int fromHour, int fromMinute, int toHour, int toMinute, long setTime) {
        // 每天起始时间, 有可能是"05:30"-"01:30", 那么是从05:30到次日01:30
        long t = System.currentTimeMillis();
        // 0 means "now". Both the window and the moment checked are built on the day of setTime.
        if (setTime == 0) {
            setTime = t;
        }
        Time ctime = new Time();
        // 时间戳转换到time
        ctime.set(setTime); // 采用传入时间的毫秒数来设置
        // 每天起始时间
        Time fstime = new Time();
        fstime.set(setTime); // 采用传入的毫秒数来设置
        fstime.hour = fromHour;
        fstime.minute = fromMinute;
        // 每天结束时间
        Time tstime = new Time();
        tstime.set(setTime); // 采用传入的毫秒数来设置
        tstime.hour = toHour;
        tstime.minute = toMinute;
        // Equal start and end times take the cross-midnight branch, which then covers the whole
        // day.
        if (fstime.before(tstime)) {
            // fstime<tstime，不需要跨天
            return !(ctime.before(fstime) || ctime.after(tstime));
        } else {
            // fstime>tstime，需要跨天
            // 昨天起始时间
            Time yfstime = new Time();
            yfstime.set(fstime.toMillis(true) - 24 * 60 * 60 * 1000); // 使用起始时间的毫秒数-1天但保留时分秒
            // For 05:30 to 01:30: 00:45 lies between yesterday 05:30 and today 01:30, so true;
            // 03:00 fails here and is before today 05:30, so false; 23:00 passes the second test.
            if (!(ctime.before(yfstime) || ctime.after(tstime))) {
                return true;
            } else {
                // 今天起始时间，当前时间不早于它时同样在范围内
                Time tfstime = new Time();
                tfstime.set(yfstime.toMillis(true) + 24 * 60 * 60 * 1000); // 使用昨天起始时间的毫秒数+1天但保留时分秒
                return !ctime.before(tfstime);
            }
        }
    }

    /**
     * Checks the current time against the window.
     */
    public static boolean isInDailyRange(int fromHour, int fromMinute, int toHour, int toMinute) {
        return checkDailyRange(fromHour, fromMinute, toHour, toMinute, 0);
    }

    public static boolean isInDailyRangeAt(int fromHour, int fromMinute, int toHour, int toMinute, long setTime) {
        return checkDailyRange(fromHour, fromMinute, toHour, toMinute, setTime);
    }
}
