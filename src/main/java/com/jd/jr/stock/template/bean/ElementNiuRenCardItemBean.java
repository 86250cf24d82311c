/*
 * Holds one card item: an id, the url fields i11_url and i31_url, the text fields t21_text,
 * t22_text, t32_text and t41_text, and a list of url strings in i51_urls. The getters and setters
 * read and write the public fields directly, with no defaults or copies. It does not implement
 * Serializable.
 */
package com.jd.jr.stock.template.bean;

import androidx.annotation.Nullable;

import java.util.List;

public class ElementNiuRenCardItemBean {

    public String i11_url;
    public String i31_url;
    public String id;
    public String t21_text;
    public String t22_text;
    public String t32_text;
    public String t41_text;
    /**
     * Marked nullable, and getI51_urls returns the field as it is without creating an empty list,
     * so callers must check for null before iterating. setI51_urls stores the caller's list
     * itself, so later changes to that list show through this bean.
     */
    @Nullable
    public List<String> i51_urls;

    public String getI11_url() {
        return i11_url;
    }

    public String getI31_url() {
        return i31_url;
    }

    public List<String> getI51_urls() {
        return i51_urls;
    }

    public String getId() {
        return id;
    }

    public String getT21_text() {
        return t21_text;
    }

    public String getT22_text() {
        return t22_text;
    }

    public String getT32_text() {
        return t32_text;
    }

    public String getT41_text() {
        return t41_text;
    }

    public void setI11_url(String i11_url) {
        this.i11_url = i11_url;
    }

    public void setI31_url(String i31_url) {
        this.i31_url = i31_url;
    }

    public void setI51_urls(List<String> i51_urls) {
        this.i51_urls = i51_urls;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setT21_text(String t21_text) {
        this.t21_text = t21_text;
    }

    public void setT22_text(String t22_text) {
        this.t22_text = t22_text;
    }

    public void setT32_text(String t32_text) {
        this.t32_text = t32_text;
    }

    public void setT41_text(String t41_text) {
        this.t41_text = t41_text;
    }
}
