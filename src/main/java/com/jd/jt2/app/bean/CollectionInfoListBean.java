/*
 * Holds one page of a collected-info list: its items, a total count, a flag for whether another
 * page follows, and the lastDttm string. Each accessor reads or writes one public field directly,
 * with no checks.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class CollectionInfoListBean {
    /**
     * total is stored exactly as set and is never computed from list, which stays null until
     * setList is called.
     */
    public int total;
    public List<InfoListBean> list;
    public boolean hasNextPage;
    public String lastDttm;

    public String getLastDttm() {
        return lastDttm;
    }

    public List<InfoListBean> getList() {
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

    public void setList(List<InfoListBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
