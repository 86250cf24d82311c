/*
 * Holds one strategy item: an id, the url field i21_url, and the text fields t11_text, t22_text,
 * t31_text, t32_text, t41_text, t51_text and t52_text. The getters and setters read and write the
 * public fields directly, with no checks or defaults, so any field never set reads as null. It
 * does not implement Serializable, so it cannot travel inside a Java-serialized object graph.
 */
package com.jd.jr.stock.template.bean;

public class ElementStrategyItemBean {

    /**
     * All nine fields are strings with no initializer, so a missing value stays null.
     */
    public String i21_url;
    public String id;
    public String t11_text;
    public String t22_text;
    public String t31_text;
    public String t32_text;
    public String t41_text;
    public String t51_text;
    public String t52_text;

    public String getI21_url() {
        return i21_url;
    }

    public String getId() {
        return id;
    }

    public String getT11_text() {
        return t11_text;
    }

    public String getT22_text() {
        return t22_text;
    }

    public String getT31_text() {
        return t31_text;
    }

    public String getT32_text() {
        return t32_text;
    }

    public String getT41_text() {
        return t41_text;
    }

    public String getT51_text() {
        return t51_text;
    }

    public String getT52_text() {
        return t52_text;
    }

    public void setI21_url(String i21_url) {
        this.i21_url = i21_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setT11_text(String t11_text) {
        this.t11_text = t11_text;
    }

    public void setT22_text(String t22_text) {
        this.t22_text = t22_text;
    }

    public void setT31_text(String t31_text) {
        this.t31_text = t31_text;
    }

    public void setT32_text(String t32_text) {
        this.t32_text = t32_text;
    }

    public void setT41_text(String t41_text) {
        this.t41_text = t41_text;
    }

    public void setT51_text(String t51_text) {
        this.t51_text = t51_text;
    }

    public void setT52_text(String t52_text) {
        this.t52_text = t52_text;
    }
}
