/*
 * Response wrapper whose getData and setData read and write the public info field, a list of
 * UserLabelBean.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class UserLabelResponseBean extends BaseResponseBean {
    public List<UserLabelBean> info;

    public List<UserLabelBean> getData() {
        return info;
    }

    public void setData(List<UserLabelBean> data) {
        this.info = data;
    }

}
