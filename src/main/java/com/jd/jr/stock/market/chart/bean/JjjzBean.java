/*
 * Adapts one fund net value record to ITrendLine so the trend chart can plot it. getCv returns the
 * unit net value and getDay formats the millisecond trade date. Change, change range and xTime are
 * plain fields that are filled through the setters after parsing.
 */
package com.jd.jr.stock.market.chart.bean;

import com.jd.jr.stock.kchart.inter.entity.ITrendLine;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 基金净值一个点：tradeDate 为交易日（毫秒），jz 为单位净值；涨跌额与涨跌幅由净值走势页面算出
 */
public class JjjzBean implements ITrendLine {
    public long tradeDate;
    public float jz;
    public float change;
    public float changeRange;
    /**
     * Starts as an empty string rather than null, so getxTime returns a non-null value before
     * setxTime is called.
     */
    public String xTime = "";

    public long getTradeDate() {
        return tradeDate;
    }

    /** 交易日 yyyy-MM-dd */
    @Override
    public String getDay() {
        // A new SimpleDateFormat on each call avoids sharing that non-thread-safe class. The
        // result uses the device's default time zone, so the same millisecond can give different
        // days on devices in different zones.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(tradeDate));
    }

    @Override
    public float getCv() {
        return jz;
    }

    @Override
    public float getChange() {
        return change;
    }

    @Override
    public void setChange(float change) {
        this.change = change;
    }

    @Override
    public float getChangeRange() {
        return changeRange;
    }

    @Override
    public void setChangeRange(float changeRange) {
        this.changeRange = changeRange;
    }

    @Override
    public String getxTime() {
        return xTime;
    }

    @Override
    public void setxTime(String xTime) {
        this.xTime = xTime;
    }
}
