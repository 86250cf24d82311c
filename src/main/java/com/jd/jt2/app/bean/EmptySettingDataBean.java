package com.jd.jt2.app.bean;

/**
 * The home page's "设置模块" card; it carries no data.
 */
public class EmptySettingDataBean {
}
