/*
 * Holds one grid cell of thirteen string fields: identifiers such as code, uniqueCode, exchCode,
 * market, name and etfAlias; current and changeRange values; a topStock name with its own change
 * and current; and upLevel and upMoney. Every field is a plain string with a pass-through getter
 * and setter and no checks or defaults, so any unset field reads as null. It does not implement
 * Serializable.
 */
package com.jd.jr.stock.template.bean;

public class ElementSixGridItemBean {

    /**
     * changeRange is a string here, while ElementIndexItemBean keeps changeRange as a double, so
     * code shared across these beans cannot treat the field as one type.
     */
    public String changeRange;
    public String code;

    public String current;
    public String etfAlias;
    public String exchCode;
    public String market;
    public String name;
    /**
     * topStock, topStockChg and topStockCurr are set and read on their own, and nothing here keeps
     * them in step with name, current or changeRange.
     */
    public String topStock;
    public String topStockChg;
    public String topStockCurr;
    public String uniqueCode;
    /**
     * upLevel and upMoney are strings too, so any numeric use of them needs parsing by the caller.
     */
    public String upLevel;
    public String upMoney;

    public String getChangeRange() {
        return changeRange;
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

    public String getExchCode() {
        return exchCode;
    }

    public String getMarket() {
        return market;
    }

    public String getName() {
        return name;
    }

    public String getTopStock() {
        return topStock;
    }

    public String getTopStockChg() {
        return topStockChg;
    }

    public String getTopStockCurr() {
        return topStockCurr;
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

    public void setChangeRange(String changeRange) {
        this.changeRange = changeRange;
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

    public void setExchCode(String exchCode) {
        this.exchCode = exchCode;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTopStock(String topStock) {
        this.topStock = topStock;
    }

    public void setTopStockChg(String topStockChg) {
        this.topStockChg = topStockChg;
    }

    public void setTopStockCurr(String topStockCurr) {
        this.topStockCurr = topStockCurr;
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
