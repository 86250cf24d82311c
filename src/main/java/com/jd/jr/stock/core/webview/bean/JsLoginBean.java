package com.jd.jr.stock.core.webview.bean;

/** A page asks for login; autoLogin "1" (or none) opens the login at once. */
public class JsLoginBean {

    public String autoLogin;
    public String callbackId;
}
