/*
 * Response holder for a nested data/result list of rows, each with code, name, price, percent and
 * volume strings, plus a generator that fills it with placeholder rows.
 */
package com.jd.jr.stock.market.ui.bean;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MarketDzjyBean {


    @Nullable
    public Data data;

    /**
     * Static and mutable; getFakeItems makes exactly this many rows.
     */
    public static int pageSize = 10;


    public static MarketDzjyBean getFakeData()
    {
        MarketDzjyBean bean = new MarketDzjyBean();
        bean.data = new Data();
        bean.data.result = getFakeItems();
        return bean;
    }

    public static ArrayList<Data.ListBean> getFakeItems() {
        ArrayList<Data.ListBean> list = new ArrayList<>();
        for (int i = 0; i < pageSize; i++)
        {
            Data.ListBean bean = new Data.ListBean();
            // t is in 0..19 and drives the name suffix and the code. For t = 7 the code joins
            // "SH231", "7", "12" and "23" into SH23171223, while price, volume and percent stay
            // fixed.
            int t = new Random().nextInt(20);
            bean.name = "贵州茅台" + t;
            bean.code = "SH231"+t + (t+5) +"23";
            bean.price = "22.1";
            bean.tradeNum = "0.22万手";
            bean.percentNum = "88.8%";
            list.add(bean);
        }
        return list;
    }


    public static class Data {



        @Nullable
        public List<ListBean> result;

        public static class ListBean {

            public String code;
            public String name;
            public String price;
            public String percentNum;
            public String tradeNum;

        }
    }
}
