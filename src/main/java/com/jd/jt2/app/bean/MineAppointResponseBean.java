/*
 * Response wrapper whose getData and setData read and write the public data field, a list of
 * MineAppointBean.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class MineAppointResponseBean extends BaseResponseBean {
    public List<MineAppointBean> data;

    public List<MineAppointBean> getData() {
        return data;
    }

    public void setData(List<MineAppointBean> data) {
        this.data = data;
    }
}
