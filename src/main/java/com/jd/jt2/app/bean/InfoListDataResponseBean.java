/*
 * Response wrapper whose getData and setData read and write its public body field directly.
 */
package com.jd.jt2.app.bean;

public class InfoListDataResponseBean extends BaseResponseBean {
    public InfoListDataBean body;

    public InfoListDataBean getData() {
        return body;
    }

    public void setData(InfoListDataBean data) {
        this.body = data;
    }
}
