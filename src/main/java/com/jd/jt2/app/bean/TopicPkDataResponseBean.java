/*
 * Response bean that adds one list of topic item records to BaseResponseBean. getData and setData
 * read and replace the public list field.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class TopicPkDataResponseBean extends BaseResponseBean {

    public List<TopicPkDataBean.TopicPkItemBean> list;

    public List<TopicPkDataBean.TopicPkItemBean> getData() {
        return list;
    }

    public void setData(List<TopicPkDataBean.TopicPkItemBean> data) {
        this.list = data;
    }
}
