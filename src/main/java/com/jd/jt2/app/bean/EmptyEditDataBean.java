package com.jd.jt2.app.bean;

/**
 * The home page's "添加模块" card; it carries no data.
 */
public class EmptyEditDataBean {
}
