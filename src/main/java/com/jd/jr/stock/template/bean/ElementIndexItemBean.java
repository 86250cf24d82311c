/*
 * Holds one index item: code, name and uniqueCode strings, a current value kept as text, numeric
 * change and changeRange, and an int secType. The getters and setters pass values through without
 * checks or defaults.
 */
package com.jd.jr.stock.template.bean;

public class ElementIndexItemBean {
    public String code;
    public String name;
    public String uniqueCode;
    public String current;
    /**
     * change and changeRange are doubles and read as 0.0 when never set, while current is a string
     * and reads as null.
     */
    public double change;
    public double changeRange;
    /**
     * secType is an int and reads as 0 when never set.
     */
    public int secType;

    public double getChange() {
        return change;
    }

    public double getChangeRange() {
        return changeRange;
    }

    public String getCode() {
        return code;
    }

    public String getCurrent() {
        return current;
    }

    public String getName() {
        return name;
    }

    public int getSecType() {
        return secType;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setChange(double change) {
        this.change = change;
    }

    public void setChangeRange(double changeRange) {
        this.changeRange = changeRange;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecType(int secType) {
        this.secType = secType;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
