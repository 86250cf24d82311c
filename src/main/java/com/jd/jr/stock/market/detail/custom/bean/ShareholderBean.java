/*
 * Shareholder data under data: a list of holder-count periods and two lists that both use GD, one
 * for the top ten holders and one for the top ten tradable holders. All values arrive as text, so
 * any parsing is left to the caller.
 */
package com.jd.jr.stock.market.detail.custom.bean;

import java.util.ArrayList;

/**
 * 股东信息：股东人数变化、十大股东与十大流通股东
 */
public class ShareholderBean {

    public DataBean data;

    public static class DataBean {
        /** 股东人数 */
        public ArrayList<GDRS> gdrs;
        /** 十大股东 */
        public ArrayList<GD> gd;
        /** 十大流通股东 */
        public ArrayList<GD> ltgd;
    }

    /**
     * 一期股东人数：截止日期、人数与较上期变化
     */
    public static class GDRS {
        public String time;
        public String num;
        public String change;
    }

    /**
     * 一名股东：名称、持股数、持股比例与变化
     */
    public static class GD {
        public String name;
        public String num;
        public String radio;
        public String change;
        public String changeStr;
    }
}
