/*
 * Models one chart point as a date string td and a value string to. It also supplies static
 * helpers to list the calendar days between two Calendars and to build sample points from them.
 * getDateToDate steps from the start instant in fixed 24-hour millisecond steps up to, but not
 * including, the end instant. It formats each step with getFormatDate, which always uses a GMT+8
 * zone. getFakeDataList chains the two to build one point per day, each with a random value.
 */
package com.jd.jr.stock.market.quotes.bean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * 指数 -> 成交额 -> 折线图数据
 *
 */
public class MarginTradeTrendItemBean {

    //一小时总时间戳
    public static final int ONE_HOUR_MILLIONS = 1000 * 60 * 60;
    //一天总时间
    public static final int ONE_DAY_MILLIONS = 1000 * 60 * 60 * 24;
    //一分钟总时间
    public static final int ONE_MINUTE_MILLIONS = 1000 * 60;


    /**
     * Date as produced by getDateToDate, in yyyy-MM-dd form.
     */
    public String td;

    /**
     * Chart value, stored as the text form of a double.
     */
    public String to;

    /**
     * 获取指定日期的 日期数组
     *
     * @param dateStart
     * @param dateEnd
     */
    public final static List<String> getDateToDate(Calendar dateStart, Calendar dateEnd) {

        // Null or reversed bounds give an empty list, never null.
        List<String> result = new ArrayList<>();

        if (dateStart != null && dateEnd != null) {

            //开始的数据日期时间戳
            long timeMillisStart = dateStart.getTimeInMillis();
            //结束的时间戳
            long timeMillisEnd = dateEnd.getTimeInMillis();

            // i is a long, so adding the int step cannot overflow. The end is excluded. Each
            // printed date is the GMT+8 date of that instant, which can differ from the Calendar's
            // own local date when the device uses another zone.
            for (long i = timeMillisStart; i < timeMillisEnd; i += ONE_DAY_MILLIONS) {
                result.add(getFormatDate(new Date(i), "yyyy-MM-dd"));
            }

        }
        return result;
    }

    //获取模拟数据
    public static List<MarginTradeTrendItemBean> getFakeDataList() {
        List<MarginTradeTrendItemBean> fakeList = new ArrayList<>();
        // Both Calendars keep the current time of day, with only year, month and date changed.
        // From 2019-05-01 to 2019-07-09 that gives 31 + 30 + 8 = 69 dates, 2019-05-01 through
        // 2019-07-08, because the end day is excluded.
        Calendar dateStart = Calendar.getInstance();
        dateStart.set(Calendar.YEAR, 2019);
        dateStart.set(Calendar.MONTH, Calendar.MAY);
        dateStart.set(Calendar.DATE, 1);//2019 05.01
        Calendar dateEnd = Calendar.getInstance();
        dateEnd.set(Calendar.YEAR, 2019);
        dateEnd.set(Calendar.MONTH, Calendar.JULY);
        dateEnd.set(Calendar.DATE, 9);//2019 07.09
        List<String> dateList = getDateToDate(dateStart, dateEnd);
        for (String date : dateList) {
            MarginTradeTrendItemBean item = new MarginTradeTrendItemBean();
            item.td = date;
            // nextInt(30) gives 0 to 29, so the value runs from 7.0 to 9.9 in steps of 0.1. Double
            // arithmetic can print a value such as 7.300000000000001.
            item.to = (new Random().nextInt(30) * 0.1 + 7.0) + "";
            fakeList.add(item);
        }
        return fakeList;
    }

    /**
     * 获取指定时间戳的字符串
     *
     * @param date       java.util.Date
     * @param formatPart 时间格式 eg:"yyyy-MM-dd HH:mm:ss"
     */
    public static String getFormatDate(Date date, String formatPart) {
        // A new formatter is made on each call, with Locale.CHINA and a fixed GMT+8 zone, so the
        // output does not follow the device's time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatPart, Locale.CHINA);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return simpleDateFormat.format(date);
    }


}
