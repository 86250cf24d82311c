/*
 * A response that adds a list of BannerDataBean.BannerData, under the field name rolationInfos, to
 * BaseResponseBean.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class BannerDataResponseBean extends BaseResponseBean{

    public List<BannerDataBean.BannerData> rolationInfos;

    public List<BannerDataBean.BannerData> getRolationInfos() {
        return rolationInfos;
    }

    public void setRolationInfos(List<BannerDataBean.BannerData> rolationInfos) {
        this.rolationInfos = rolationInfos;
    }
}
