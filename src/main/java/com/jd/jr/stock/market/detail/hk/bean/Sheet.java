package com.jd.jr.stock.market.detail.hk.bean;

import java.util.List;

/**
 * One financial statement sheet of a Hong Kong stock. heading holds, by index, 2 the report
 * period, 3 the column number, 4 the report type and 5 the unit; items are the sheet's rows.
 */
public class Sheet {
    public String[] heading;
    public List<Item> items;

    public static class Item {
        public String key;
        public String value;
    }
}
