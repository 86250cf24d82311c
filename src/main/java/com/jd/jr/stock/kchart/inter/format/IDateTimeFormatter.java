/*
 * Turns a chart date into the text shown for it; each implementation chooses the pattern.
 */
package com.jd.jr.stock.kchart.inter.format;

import java.util.Date;

/**
 * 图表时间格式化
 */
public interface IDateTimeFormatter {

    String format(Date date);
}
