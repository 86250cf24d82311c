package com.jd.jr.stock.core.config.bean;

/** 举报类型：编码与名称。 */
public class ReportInfoBean {

    public String code;
    public String name;
}
