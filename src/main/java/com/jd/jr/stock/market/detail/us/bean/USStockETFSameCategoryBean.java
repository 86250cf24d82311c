/*
 * Holds a response whose nullable list gives one quote row per entry: level-one bid and ask price
 * and volume, current price, previous close, change amount and percent, and identifiers. Every
 * value, prices and volumes included, is kept as a String, so any arithmetic needs parsing first.
 * DataBean is a non-static inner class, so code that creates one needs an enclosing
 * USStockETFSameCategoryBean instance. Rows are filled through the public fields or the setters
 * and read back through the getters.
 */
package com.jd.jr.stock.market.detail.us.bean;

import androidx.annotation.Nullable;

import com.ralrarix.stock.network.httpgps.bean.BaseBean;

import java.util.List;

/**
 * 标的美股etf
 */
public class USStockETFSameCategoryBean extends BaseBean {

    /**
     * Null when the response carried no list. Callers must check for null before iterating, and
     * also handle an empty list.
     */
    @Nullable
    public List<DataBean> data;

    /**
     * One quote row. Fields can be null wherever the response left them out.
     */
    public class DataBean {
        public String buyPrice1;// 买一价
        public String buyVolume1;// 买一量
        public String code;// 美股代码
        public String current;// 现价
        public String etfAlias;// 标签
        /**
         * market and marketName have no label in the code and are carried unchanged.
         */
        public String market;
        public String marketName;
        public String name;// 美股名称
        public String preClose;// 前收盘价
        public String sellPrice1;// 卖一价
        public String sellVolume1;// 卖一量
        /**
         * state is kept as the raw string, separate from the formatted change in stateStr and
         * upLevel.
         */
        public String state;// 上涨/下跌
        public String stateStr;// 涨跌幅
        public String uniqueCode;// etf对应的美股的code, 美股uniquecode
        public String upLevel;// 涨跌幅
        public String upMoney;// 涨跌额

        /**
         * The getters return the stored strings as they are, with no trimming, defaulting or
         * number conversion.
         */
        public String getBuyPrice1() {
            return buyPrice1;
        }

        public String getBuyVolume1() {
            return buyVolume1;
        }

        public String getCode() {
            return code;
        }

        public String getCurrent() {
            return current;
        }

        public String getEtfAlias() {
            return etfAlias;
        }

        public String getMarket() {
            return market;
        }

        public String getMarketName() {
            return marketName;
        }

        public String getName() {
            return name;
        }

        public String getPreClose() {
            return preClose;
        }

        public String getSellPrice1() {
            return sellPrice1;
        }

        public String getSellVolume1() {
            return sellVolume1;
        }

        public String getState() {
            return state;
        }

        public String getStateStr() {
            return stateStr;
        }

        public String getUniqueCode() {
            return uniqueCode;
        }

        public String getUpLevel() {
            return upLevel;
        }

        public String getUpMoney() {
            return upMoney;
        }

        /**
         * The setters only assign their argument, so a null passed in replaces any earlier value.
         */
        public void setBuyPrice1(String buyPrice1) {
            this.buyPrice1 = buyPrice1;
        }

        public void setBuyVolume1(String buyVolume1) {
            this.buyVolume1 = buyVolume1;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public void setEtfAlias(String etfAlias) {
            this.etfAlias = etfAlias;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public void setMarketName(String marketName) {
            this.marketName = marketName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPreClose(String preClose) {
            this.preClose = preClose;
        }

        public void setSellPrice1(String sellPrice1) {
            this.sellPrice1 = sellPrice1;
        }

        public void setSellVolume1(String sellVolume1) {
            this.sellVolume1 = sellVolume1;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStateStr(String stateStr) {
            this.stateStr = stateStr;
        }

        public void setUniqueCode(String uniqueCode) {
            this.uniqueCode = uniqueCode;
        }

        public void setUpLevel(String upLevel) {
            this.upLevel = upLevel;
        }

        public void setUpMoney(String upMoney) {
            this.upMoney = upMoney;
        }
    }

}
