/*
 * Formats dates in the fixed GMT+8 zone with Chinese locale rules, so the result does not depend
 * on the device's zone; formatToday gives the current date as yyyy-MM-dd.
 */
package app.quote.display;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    public static String formatDate(Date date, String format){
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINA);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return dateFormat.format(date);
    }

    public static String formatToday(){
        return formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
    }
}
