/*
 * Enumerates security categories, each with a two-digit string code and a label. Codes run from
 * "10" to "23", plus "99" for QT, and getValue() returns the code.
 */
package app.config.model;

public enum SecurityType {
    GP("10", "股票"),
    ZS("11", "指数"),
    JJ("12", "基金"),
    ZQ("13", "债券"),
    GZNHG("14", "国债逆回购"),
    QQ("15", "期权"),
    QH("16", "期货"),
    QZ("17", "权证"),
    XT("18", "信托"),
    JHZC("19", "集合资产管理计划"),
    BK("20", "板块"),
    GZ("21", "股转"),
    GJS("22", "贵金属"),
    WH("23", "外汇"),
    QT("99", "其他");

    public final String code;
    public final String label;

    SecurityType(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getName() {
        return label;
    }

    public String getValue() {
        return code;
    }
}
