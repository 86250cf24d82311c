/*
 * Response wrapper whose getData and setData read and write the public body field, a
 * CollectionInfoListBean.
 */
package com.jd.jt2.app.bean;

public class CollectionInfoListResponseBean extends BaseResponseBean {
    public CollectionInfoListBean body;

    public CollectionInfoListBean getData() {
        return body;
    }

    public void setData(CollectionInfoListBean data) {
        this.body = data;
    }
}
