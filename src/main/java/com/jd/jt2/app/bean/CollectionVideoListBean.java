package com.jd.jt2.app.bean;

import java.util.List;

/**
 * Same paging shape as CollectionInfoListBean but holding ObleRaBean items. total is not derived
 * from list, and list stays null unless set.
 */
public class CollectionVideoListBean {
    public int total;
    public List<ObleRaBean> list;
    public boolean hasNextPage;
    public String lastDttm;

    public String getLastDttm() {
        return lastDttm;
    }

    public List<ObleRaBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setLastDttm(String lastDttm) {
        this.lastDttm = lastDttm;
    }

    public void setList(List<ObleRaBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
