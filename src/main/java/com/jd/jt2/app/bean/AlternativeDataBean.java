/*
 * Has the same shape as AIDataBean (type, title, link and a list of companies with heat values)
 * but its own nested AICompanyBean. A list built for one class therefore cannot be assigned to the
 * other.
 */
package com.jd.jt2.app.bean;

import java.util.List;

/**
 * 功能：可供选择的数据
 */
public class AlternativeDataBean {
    public String dataType; //数据类型
    public String title;   //数据标题
    public String url; //链接
    /**
     * Stored exactly as passed, with no copy or null check.
     */
    public List<AICompanyBean> companyBean;    //公司热点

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

    public List<AICompanyBean> getCompanyBean() {
        return companyBean;
    }

    public void setCompanyBean(List<AICompanyBean> companyBean) {
        this.companyBean = companyBean;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Each argument is taken as given and may be null.
     */
    public AlternativeDataBean(String dataType, String title,String url, List<AICompanyBean> companyBean) {
        this.dataType = dataType;
        this.title = title;
        this.url = url;
        this.companyBean = companyBean;
    }

    /**
     * Same two string fields as AIDataBean.AICompanyBean; hot is not parsed here.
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
