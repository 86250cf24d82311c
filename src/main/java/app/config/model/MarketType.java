/*
 * Enumerates market and instrument tags, each with an int code and a short label. Codes come in
 * groups (1–2, 101–105, 201–207, 301–302, 401, 601–602) rather than by ordinal, and getValue()
 * returns the code.
 */
package app.config.model;

public enum MarketType {
    L1(1, "L1"),
    L2(2, "L2"),
    SH(101, "SH"),
    SZ(102, "SZ"),
    HK(103, "HK"),
    US(104, "US"),
    UK(105, "UK"),
    KE(201, "科"),
    CNJJ(202, "基"),
    CWJJ(203, "板块"),
    ZHAI(204, "债"),
    QUAN(205, "权"),
    TONG(206, "通"),
    WO(207, "窝"),
    TUI(301, "退"),
    JING(302, "竟"),
    RONG(401, "融"),
    HJ(601, "黄金"),
    BY(602, "白银");

    public final int code;
    public final String label;

    MarketType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getName() {
        return label;
    }

    public int getValue() {
        return code;
    }
}
