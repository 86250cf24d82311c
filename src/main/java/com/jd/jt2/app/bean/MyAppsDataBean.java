/*
 * Models a titled grid of app entries. The outer object carries a data type, a title and a list of
 * nested grid items, and each item has a name, icon URL, int item type, class type, selection
 * flag, page URL and code. Items can be copied with clone(), so a caller can change isSelect or
 * another field on the copy without touching the source entry.
 */
package com.jd.jt2.app.bean;

import androidx.annotation.NonNull;

import java.util.List;

public class MyAppsDataBean {

    /**
     * 数据类型
     */
    public String dataType;

    public String title;

    public List<GridDataBean> gridData;

    /**
     * The list is kept by reference without copying, so edits made through getGridData change the
     * caller's list as well.
     */
    public MyAppsDataBean(String dataType, String title, List<GridDataBean> gridData) {
        this.dataType = dataType;
        this.title = title;
        this.gridData = gridData;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public List<GridDataBean> getGridData() {
        return gridData;
    }

    public void setGridData(List<GridDataBean> gridData) {
        this.gridData = gridData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class GridDataBean  {

        public String name;

        /**
         * icon
         */
        public String iconUrl;

        public int itemType;

        public String classType;

        public boolean isSelect;

        /**
         * 页面链接
         */
        public String pageUrl;

        /**
         * 标识码
         */
        public String code;

        /**
         * Leaves every field at its default: null strings, itemType 0 and isSelect false.
         */
        public GridDataBean() {
        }

        public GridDataBean(String name, String iconUrl, int itemType, String classType, boolean isSelect, String pageUrl, String code) {
            this.name = name;
            this.iconUrl = iconUrl;
            this.itemType = itemType;
            this.classType = classType;
            this.isSelect = isSelect;
            this.pageUrl = pageUrl;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getClassType() {
            return classType;
        }

        public void setClassType(String classType) {
            this.classType = classType;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Builds a fresh instance through the seven-argument constructor instead of super.clone(),
         * so the class needs no Cloneable and cannot throw CloneNotSupportedException, and the
         * result is never null. The copied fields are only Strings, an int and a boolean, so the
         * copy shares no mutable state with the original: setting isSelect to true on the copy
         * leaves the source false.
         */
        @NonNull
        @Override
        public GridDataBean clone() {
            return new GridDataBean(name, iconUrl, itemType, classType, isSelect, pageUrl, code);
        }
    }

}
