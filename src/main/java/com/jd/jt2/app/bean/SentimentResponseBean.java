/*
 * Response wrapper whose getData and setData read and write the info list of SentimentBean, stored
 * alongside a long total.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class SentimentResponseBean extends BaseResponseBean {
    /**
     * total is set on its own and is never computed from the size of info.
     */
    public long total;
    public List<SentimentBean> info;

    public List<SentimentBean> getData() {
        return info;
    }

    public long getTotal() {
        return total;
    }

    public void setData(List<SentimentBean> info) {
        this.info = info;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
