/*
 * Holds one shared year/month/day SimpleDateFormat, built once at class load.
 */
package app.chart.util;

import java.text.SimpleDateFormat;

public class DateFormats {
    public static SimpleDateFormat dateFormat;

    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm");
        new SimpleDateFormat("HH:mm");
        dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    }

}
