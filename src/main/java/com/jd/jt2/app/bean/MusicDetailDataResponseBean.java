/*
 * Wraps a single MusicDetailDataBean as data, plus an isThumb value, on top of BaseResponseBean;
 * isThumb is a String, not a boolean.
 */
package com.jd.jt2.app.bean;

public class MusicDetailDataResponseBean extends BaseResponseBean {

    public String isThumb;
    public MusicDetailDataBean data;

    public String getIsThumb() {
        return isThumb;
    }

    public void setIsThumb(String isThumb) {
        this.isThumb = isThumb;
    }

    public MusicDetailDataBean getData() {
        return data;
    }

    public void setData(MusicDetailDataBean data) {
        this.data = data;
    }
}
