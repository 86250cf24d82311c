/*
 * Response bean for a page of comments. It holds a list of comment records plus a separate total,
 * and nests a second response type for reply lists.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class VodTopicResponseBean extends BaseResponseBean {

    /**
     * total is independent of list.size(). For example, it can be 50 while the list holds 10.
     */
    public long total;
    public List<VodTopicBean> list;

    public List<VodTopicBean> getList() {
        return list;
    }

    public long getTotal() {
        return total;
    }

    public void setList(List<VodTopicBean> list) {
        this.list = list;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /**
     * Nested response type whose list holds reply records instead of top-level comments.
     */
    public static class CommentListResponse extends BaseResponseBean {

        public List<VodTopicBean.CommentList> list;

        public List<VodTopicBean.CommentList> getList() {
            return list;
        }

        public void setList(List<VodTopicBean.CommentList> list) {
            this.list = list;
        }
    }
}
