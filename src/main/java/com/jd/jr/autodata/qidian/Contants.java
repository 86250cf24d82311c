package com.jd.jr.autodata.qidian;

/** Event types of the tracking reports (the "typ" field). */
public final class Contants {

    public static final int EVENT_TYPE_ITEM_CLICK = 1;
    public static final int EVENT_TYPE_ITEM_LONG_CLICK = 2;
    public static final int EVENT_TYPE_ITEM_SELECTED = 3;
    public static final int EVENT_TYPE_ITEM_NOSELECTED = 4;
    public static final int EVENT_TYPE_ONCLICK = 5;
    public static final int EVENT_TYPE_LONG_CLICK = 6;
    /** A page start; ClickReporter saves the page of these. */
    public static final int EVENT_TYPE_PV = 7;
    /** A daily active user report (DAUInfo). */
    public static final int EVENT_TYPE_DAU = 8;
    /** An exposure. */
    public static final int EVENT_TYPE_BAOGUANG = 9;
    /** The time spent on a page; PVReportInfo sends clt and sty only for these. */
    public static final int EVENT_TYPE_PAGE_TIME = 701;

    private Contants() {
    }
}
