/*
 * Response wrapper whose getData and setData read and write the public menuType field, a list of
 * FocusNewsBean.
 */
package com.jd.jt2.app.bean;

import java.util.List;

/**
 * 我的关注
 */
public class FocusNewsResponseBean extends BaseResponseBean {
    public List<FocusNewsBean> menuType;

    public List<FocusNewsBean> getData() {
        return menuType;
    }

    public void setData(List<FocusNewsBean> data) {
        this.menuType = data;
    }
}
