package com.jd.jr.stock.market.quotes.bean;

import java.util.List;

/**
 * The ETF filter form: range rows (a min and max between floor and ceiling, with a unit prefix)
 * and choice rows (whole / yes / no sub types, the chosen value in choose and defaultStr). The
 * data part is sent back, as JSON, with the values the user set.
 */
public class USMarketEtfFilterBean {
    public Data data;

    public static class Data {
        public List<RangeBean> rangeList;
        public List<ChooseBean> chooseList;

        public static class RangeBean {
            public String title;
            public String prefix;
            public String min;
            public String max;
            public float floorDisplay;
            public float ceilingDisplay;
        }

        public static class ChooseBean {
            public String title;
            public String choose;
            public String defaultStr;
            public List<SubTypeBean> subType;

            public static class SubTypeBean {
                public String name;
                public String value;
                public boolean isSelect;
            }
        }
    }
}
