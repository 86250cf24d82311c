/*
 * Holds one ranking row: name, code, uniqueCode and exchCode identifiers, changeRange, current and
 * price kept as strings, and a numeric sortedData. The getters and setters pass values through
 * unchanged, and it does not implement Serializable.
 */
package com.jd.jr.stock.template.bean;

public class ElementRankingItemBean {

    public String changeRange;
    public String current;
    public String name;
    public String price;
    public String code;
    public String uniqueCode;
    public String exchCode;
    /**
     * sortedData is the only numeric field and reads as 0.0 when never set. changeRange, current
     * and price stay as the strings they were given, so any arithmetic on them needs parsing
     * first.
     */
    public double sortedData;

    public String getChangeRange() {
        return changeRange;
    }

    public String getCode() {
        return code;
    }

    public String getCurrent() {
        return current;
    }

    public String getExchCode() {
        return exchCode;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public double getSortedData() {
        return sortedData;
    }

    public String getUniqueCode() {
        return uniqueCode;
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

    public void setExchCode(String exchCode) {
        this.exchCode = exchCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSortedData(double sortedData) {
        this.sortedData = sortedData;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
