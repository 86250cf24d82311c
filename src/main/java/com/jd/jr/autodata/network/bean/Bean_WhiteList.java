package com.jd.jr.autodata.network.bean;

/** An entry of the tracking white list: its name, what it matches and how. */
public class Bean_WhiteList {

    private String name;
    private String filterContent;
    private String filterType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilterContent() {
        return filterContent;
    }

    public void setFilterContent(String filterContent) {
        this.filterContent = filterContent;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }
}
