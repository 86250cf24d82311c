/*
 * Response bean whose getData and setData read and replace the same public videoCacheList
 * reference, added to BaseResponseBean.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class VideoRedisResponseBean extends BaseResponseBean {

    public List<InfoRedisBean> videoCacheList;

    public List<InfoRedisBean> getData() {
        return videoCacheList;
    }

    public void setData(List<InfoRedisBean> data) {
        this.videoCacheList = data;
    }
}
