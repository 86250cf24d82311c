package com.jd.jr.stock.core.webview.bean;

/** What a page shares: title, text, image and link. */
public class JsShareBean {

    public String title;
    public String desc;
    public String imgUrl;
    public String link;
}
