/*
 * Turns chart numbers into display text, either with the implementation's own precision or with a
 * given count of decimal digits.
 */
package com.jd.jr.stock.kchart.inter.format;

/**
 * 图表数值格式化
 */
public interface IValueFormatter {

    String format(float value);

    String format(float value, int decimalDigitCount);
}
