/*
 * Holds a titled group of market rows: the outer object pairs a data-type string and a title with
 * a list of nested row objects, and each row carries a name, an increase, a unit and a left and a
 * right value, all as strings. Both levels are filled only through constructors or setters, and
 * nothing here parses, formats or checks the values.
 */
package com.jd.jt2.app.bean;

import java.util.List;

/**
 * 行情数据
 */
public class MarketsDataBean {

    /**
     * 数据类型
     */
    public String dataType;
    /**
     * 标题
     */
    public String title;
    /**
     * 数据集合
     */
    public List<MarketBean> marketBean;

    /**
     * The list reference is stored as passed, so later changes the caller makes to that list show
     * through getMarketBean; a null list is accepted and kept as null.
     */
    public MarketsDataBean(String dataType, String title, List<MarketBean> marketBean) {
        this.dataType = dataType;
        this.title = title;
        this.marketBean = marketBean;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public List<MarketBean> getMarketBean() {
        return marketBean;
    }

    public void setMarketBean(List<MarketBean> marketBean) {
        this.marketBean = marketBean;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * Static nested, so a row can be built without an outer instance. Every value is a String,
     * including the numeric-looking increase, leftNum and rightNum, so readers must do any parsing
     * or formatting themselves.
     */
    public static class MarketBean  {
        /**
         * 名称
         */
        public String name;
        /**
         * 上涨幅度
         */
        public String increase;
        /**
         * 单位
         */
        public String company;
        /**
         * 左边数值
         */
        public String leftNum;
        /**
         * 右边数值
         */
        public String rightNum;

        /**
         * Arguments go name, increase, company, leftNum, rightNum; all five are Strings, so
         * passing leftNum and rightNum in the wrong order still compiles.
         */
        public MarketBean(String name, String increase, String company, String leftNum, String rightNum) {
            this.name = name;
            this.increase = increase;
            this.company = company;
            this.leftNum = leftNum;
            this.rightNum = rightNum;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIncrease() {
            return increase;
        }

        public void setIncrease(String increase) {
            this.increase = increase;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getLeftNum() {
            return leftNum;
        }

        public void setLeftNum(String leftNum) {
            this.leftNum = leftNum;
        }

        public String getRightNum() {
            return rightNum;
        }

        public void setRightNum(String rightNum) {
            this.rightNum = rightNum;
        }
    }

}
