package com.jd.jr.stock.core.bean;

import com.ralrarix.stock.network.httpgps.bean.BaseBean;

import java.util.List;

/**
 * Reply of check/getTradeStatus: the trading sessions of the A-share, Hong Kong and US markets.
 */
public class TradeStatusBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public List<TradeTime> cnTimes;
        public List<TradeTime> hkTimes;
        public List<TradeTime> usTimes;

        /** One session, from begin to end (as the server writes the times). */
        public static class TradeTime {
            public String begin;
            public String end;
        }
    }
}
