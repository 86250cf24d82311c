/*
 * Holds one item's string fields: an id, the url field i11_url, and the text fields t12_text,
 * t13_text, t14_text, t21_text and t22_text. Each field has a plain getter and setter with no
 * checks or defaults, so any unset field reads as null. Unlike ElementGroupBean, it does not
 * implement Serializable.
 */
package com.jd.jr.stock.template.bean;

public class ElementHotStockRecommendItemBean {

    /**
     * None of the fields has an initializer, so a field missing from the input stays null.
     */
    public String i11_url;
    public String id;
    public String t12_text;
    public String t13_text;
    public String t14_text;
    public String t21_text;
    public String t22_text;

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

    public String getT14_text() {
        return t14_text;
    }

    public String getT21_text() {
        return t21_text;
    }

    public String getT22_text() {
        return t22_text;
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

    public void setT14_text(String t14_text) {
        this.t14_text = t14_text;
    }

    public void setT21_text(String t21_text) {
        this.t21_text = t21_text;
    }

    public void setT22_text(String t22_text) {
        this.t22_text = t22_text;
    }
}
