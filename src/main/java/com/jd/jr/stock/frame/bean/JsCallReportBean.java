/*
 * Holds just two public strings, with no logic and no constructor.
 */
package com.jd.jr.stock.frame.bean;

/** 网页请求举报：被举报内容的类型与 id。 */
public class JsCallReportBean {

    public String srctype;
    public String srcid;
}
