package com.jd.jr.stock.core.config.bean;

/**
 * One report reason offered in the report dialog, from the "reportType" list of the text config:
 * code is sent with the report, name is shown.
 */
public class ReportInfoBean {
    public String code;
    public String name;
}
