/*
 * Holds one subject item: an id, the url field i11_url, and the text fields t12_text, t13_text,
 * t2_text, t31_text, t32_text and t33_text. Besides the plain getters and setters, getT31Text
 * turns t31_text into a number. The bean does not implement Serializable.
 */
package com.jd.jr.stock.template.bean;

import app.common.util.StringUtils;
import app.common.util.TextFormat;

public class HotSubjectItemBean {

    public String i11_url;
    public String id;
    public String t12_text;
    public String t13_text;
    public String t2_text;
    public String t31_text;
    public String t32_text;
    public String t33_text;

    public String getI11_url() {
        return i11_url;
    }

    public String getId() {
        return id;
    }

    public String getT12_text() {
        return t12_text;
    }

    public String getT13_text() {
        return t13_text;
    }

    public String getT2_text() {
        return t2_text;
    }

    /**
     * Removes every '%' from t31_text before handing it to TextFormat.parseDoubleSafe, so "3.25%"
     * is parsed from "3.25" and "1%%" from "1". A blank t31_text returns 0 without calling the
     * parser. The raw text stays available through getT31_text.
     */
    public double getT31Text(){
        if (!StringUtils.isBlank(t31_text)) {
            return TextFormat.parseDoubleSafe(t31_text.replace("%", ""));
        }
        return 0;
    }

    public String getT31_text() {
        return t31_text;
    }

    public String getT32_text() {
        return t32_text;
    }

    public String getT33_text() {
        return t33_text;
    }

    public void setI11_url(String i11_url) {
        this.i11_url = i11_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setT12_text(String t12_text) {
        this.t12_text = t12_text;
    }

    public void setT13_text(String t13_text) {
        this.t13_text = t13_text;
    }

    public void setT2_text(String t2_text) {
        this.t2_text = t2_text;
    }

    public void setT31_text(String t31_text) {
        this.t31_text = t31_text;
    }

    public void setT32_text(String t32_text) {
        this.t32_text = t32_text;
    }

    public void setT33_text(String t33_text) {
        this.t33_text = t33_text;
    }
}
