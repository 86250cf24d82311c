/*
 * Holds one AI data item: a type, a title, a link, and a list of companies, each with a name and a
 * heat value stored as a string.
 */
package com.jd.jt2.app.bean;

import java.util.List;

/**
 * 功能：AI智能数据
 */
public class AIDataBean {
    public String dataType; //数据类型
    public String title;   //数据标题
    public String url;  //数据链接
    /**
     * Uses this class's own nested AICompanyBean, not AlternativeDataBean's class of the same
     * name; the list is stored exactly as passed.
     */
    public List<AICompanyBean> companyBean;

    public List<AICompanyBean> getCompanyBean() {
        return companyBean;
    }

    public void setCompanyBean(List<AICompanyBean> companyBean) {
        this.companyBean = companyBean;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Each field, the list included, is taken as given and may be null.
     */
    public AIDataBean(String dataType, String title,String url, List<AICompanyBean> companyBean) {
        this.dataType = dataType;
        this.title = title;
        this.url = url;
        this.companyBean = companyBean;
    }

    /**
     * hot is a plain string and is never parsed here, so any ordering by heat must convert it
     * first.
     */
    public static class AICompanyBean {
        public String companyName;  //公司名字
        public String hot;      //热度

        public AICompanyBean(String companyName, String hot) {
            this.companyName = companyName;
            this.hot = hot;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getHot() {
            return hot;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }
    }
}
