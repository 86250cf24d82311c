package com.quanorio.media.common.bean;

/** One tracking log line: the event, app version, user key, vendor, time and the JSON data. */
public class LogData {

    public String track;
    public String v;
    public String uk;
    public String p;
    public long time;
    public String xdata;
}
