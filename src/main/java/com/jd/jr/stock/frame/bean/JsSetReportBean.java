package com.jd.jr.stock.frame.bean;

/** A page asks for the report entry of a topic. */
public class JsSetReportBean {

    public String topicId;
}
