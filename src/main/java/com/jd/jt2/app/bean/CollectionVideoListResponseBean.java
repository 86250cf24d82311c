/*
 * Response wrapper whose getData and setData read and write the public body field, a
 * CollectionVideoListBean.
 */
package com.jd.jt2.app.bean;

public class CollectionVideoListResponseBean extends BaseResponseBean {
    public CollectionVideoListBean body;

    public CollectionVideoListBean getData() {
        return body;
    }

    public void setData(CollectionVideoListBean data) {
        this.body = data;
    }
}
