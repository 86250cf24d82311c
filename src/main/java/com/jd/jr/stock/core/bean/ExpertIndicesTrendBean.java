package com.jd.jr.stock.core.bean;

import com.github.mikephil.charting.data.Entry;
import com.ralrarix.stock.network.httpgps.bean.BaseBean;

import java.util.List;

/**
 * Reply of expert/indices/trend: per day the experts' index return (prs) and the CSI 300 return
 * (frs). The request fills the chart points, the x labels and the value range from data.
 */
public class ExpertIndicesTrendBean extends BaseBean {

    public List<Value> data;

    public List<Entry> clsyLinePointList;
    public List<Entry> hsLinePointList;
    public List<String> xVals;
    public float maxValue;
    public float minValue;

    public static class Value {
        /** Day, in milliseconds. */
        public long dt;
        public String prs;
        public String frs;
    }
}
