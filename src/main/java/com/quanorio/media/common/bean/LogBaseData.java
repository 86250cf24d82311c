package com.quanorio.media.common.bean;

/** The device part of a tracking log line. */
public class LogBaseData {

    public String app_name;
    public String sys_name;
    public String dev_type;
    public String sys_ver;
    public String unique_id;
}
