/*
 * Holds one area code entry as three strings (cn, en and prefix), each with a getter and setter,
 * and uses the default constructor.
 */
package com.jd.jt2.app.bean;

/**
 * 功能：国家编码
 */
public class AreaCodesBean {
    public String cn;
    public String en;
    public String prefix;

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
