package com.jd.jr.stock.core.webview.bean;

/** A page opens the comment editor; the text goes back to its callback. */
public class JsTextEditorBean {

    public String callbackId;
}
