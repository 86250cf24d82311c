/*
 * Wraps a list of MusicDetailDataBean items with a long total, extending BaseResponseBean; total
 * is stored apart from the list, so nothing makes it equal data.size().
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class MusicDetailListResponseBean extends BaseResponseBean {
    public long total;
    public List<MusicDetailDataBean> data;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public List<MusicDetailDataBean> getData() {
        return data;
    }

    public void setData(List<MusicDetailDataBean> data) {
        this.data = data;
    }
}
