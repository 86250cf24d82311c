/*
 * Holds one asset allocation row as six mutable strings, built either from raw values or from one
 * of two market beans, with plain getters and setters. The two bean constructors differ only in
 * where value comes from, so value mirrors zbStr for one bean and incomeStr for the other.
 */
package app.market.piechart.legend;

import com.jd.jr.stock.market.bean.ZcpzItemBean;
import com.jd.jr.stock.market.bean.ZygcItemBean;

import org.jetbrains.annotations.NotNull;

/**
 * 资产配置数据类
 */

public class AssetAllocationItem {
    @NotNull
    public String name; //配置类型
    @NotNull
    public String value; //占比
    @NotNull
    public String income; //占比分值
    @NotNull
    public String incomeStr; //占比分值
    @NotNull
    public String zb; //占比
    @NotNull
    public String zbStr; //占比

    /**
     * Assigns each argument to the field of the same name with no checks or conversion.
     */
    public AssetAllocationItem(@NotNull String name,
                               @NotNull String value,
                               @NotNull String income,
                               @NotNull String incomeStr,
                               @NotNull String zb,
                               @NotNull String zbStr) {
        this.name = name;
        this.value = value;
        this.income = income;
        this.incomeStr = incomeStr;
        this.zb = zb;
        this.zbStr = zbStr;
    }

    /**
     * Copies the bean's zbStr into both value and zbStr, so the shown value is the formatted
     * share.
     */
    public AssetAllocationItem(@NotNull ZcpzItemBean e) {
        this(e.getName(), e.getZbStr(), e.getIncome(), e.getIncomeStr(), e.getZb(), e.getZbStr());
    }

    /**
     * Copies the bean's incomeStr into both value and incomeStr; the other bean constructor uses
     * zbStr for value instead.
     */
    public AssetAllocationItem(@NotNull ZygcItemBean e) {
        this(e.getName(), e.getIncomeStr(), e.getIncome(), e.getIncomeStr(), e.getZb(), e.getZbStr());
    }

    @NotNull
    public String getIncome() {
        return income;
    }

    @NotNull
    public String getIncomeStr() {
        return incomeStr;
    }

    @NotNull
    public String getName() {
        return name;
    }

    @NotNull
    public String getValue() {
        return value;
    }

    @NotNull
    public String getZb() {
        return zb;
    }

    @NotNull
    public String getZbStr() {
        return zbStr;
    }

    public void setIncome(@NotNull String income) {
        this.income = income;
    }

    public void setIncomeStr(@NotNull String incomeStr) {
        this.incomeStr = incomeStr;
    }

    public void setName(@NotNull String name) {
        this.name = name;
    }

    public void setValue(@NotNull String value) {
        this.value = value;
    }

    public void setZb(@NotNull String zb) {
        this.zb = zb;
    }

    public void setZbStr(@NotNull String zbStr) {
        this.zbStr = zbStr;
    }
}
