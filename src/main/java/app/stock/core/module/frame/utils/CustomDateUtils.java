package app.stock.core.module.frame.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the market requests send them.
 */
public final class CustomDateUtils {

    private CustomDateUtils() {
    }

    /** Today's date, "yyyy-MM-dd". */
    public static String getStrToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
