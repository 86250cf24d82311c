/*
 * Holds a response for financial-report data. Its nullable DataBean carries identifiers, two long
 * timestamps and a nullable list of USStockFinanceInfoItemBean entries. The outer and inner
 * classes are both Serializable, so the whole tree can be passed as one Serializable object. Every
 * element type in the list must then also be serializable.
 */
package com.jd.jr.stock.market.detail.us.bean;

import androidx.annotation.Nullable;

import com.ralrarix.stock.network.httpgps.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 美股财报信息
 */
public class USStockFinanceInfoBean extends BaseBean implements Serializable {

    /**
     * Null when the response had no data object.
     */
    @Nullable
    public DataBean data;

    public class DataBean implements Serializable{
        public String cname;
        public String code;
        public String ename;

        /**
         * Null or empty when no report entries were returned. The getter keeps the same
         * nullability.
         */
        @Nullable
        public List<USStockFinanceInfoItemBean> info;

        public String market;
        public String marketName;
        /**
         * Both timestamps are primitive longs, so a missing value reads as 0 rather than null.
         */
        public long nextPublishTime;
        public String saved;
        public String uniqueCode;
        public long updateTime;

        @Nullable
        public List<USStockFinanceInfoItemBean> getInfo() {
            return info;
        }

        public long getNextPublishTime() {
            return nextPublishTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setInfo(@Nullable List<USStockFinanceInfoItemBean> info) {
            this.info = info;
        }

        public void setNextPublishTime(long nextPublishTime) {
            this.nextPublishTime = nextPublishTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
