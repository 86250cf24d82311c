/*
 * Formats a chart date with the shared year/month/day pattern from DateFormats, and returns an
 * empty string for a null date.
 */
package app.chart.format2;

import app.chart.util.DateFormats;

import com.jd.jr.stock.kchart.inter.format.IDateTimeFormatter;

import java.util.Date;

/**
 * 时间格式化
 */
public class ChartDateFormatter implements IDateTimeFormatter {
    @Override
    public String format(Date date) {
        String dateTime = "";
        if (date != null) {
            dateTime = DateFormats.dateFormat.format(date);
        }
        return dateTime;
    }

}
