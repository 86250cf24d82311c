/*
 * Carries one module entry as public fields with matching getters and setters: interface and
 * widget codes, a page URL, a widget name and icon, and the three ints isMore, serialNo and
 * idDefault. No constructor is declared, so a new instance has null strings and zero ints until
 * the setters run.
 */
package com.jd.jt2.app.bean;

public class ModuleAllBean {

    public String interfaceCode;
    /**
     * isMore and idDefault are ints rather than booleans, so an instance where they were never set
     * reads 0, the same as an explicit 0; any check on them must treat specific int values as
     * meaningful.
     */
    public int isMore;
    public int serialNo;
    public int idDefault;
    public String widgetCode;
    public String pageUrl;
    public String widgetName;
    public String widgetIcon;

    public String getInterfaceCode() {
        return interfaceCode;
    }

    public void setInterfaceCode(String interfaceCode) {
        this.interfaceCode = interfaceCode;
    }

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public int getIdDefault() {
        return idDefault;
    }

    public void setIdDefault(int idDefault) {
        this.idDefault = idDefault;
    }

    public String getWidgetCode() {
        return widgetCode;
    }

    public void setWidgetCode(String widgetCode) {
        this.widgetCode = widgetCode;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getWidgetName() {
        return widgetName;
    }

    public void setWidgetName(String widgetName) {
        this.widgetName = widgetName;
    }

    public String getWidgetIcon() {
        return widgetIcon;
    }

    public void setWidgetIcon(String widgetIcon) {
        this.widgetIcon = widgetIcon;
    }
}
