/*
 * Enumerates chart technical indicators. Each constant pairs a display label identical to its name
 * with a distinct power-of-two integer code, from 1 for MACD doubling up to 16384 for VR. parse
 * maps a code back to its constant.
 */
package app.stock.indicator;

/**
 * 图表指标类型
 */
public enum IndicatorType {

    /**
     * MACD
     */
    MACD(1, "MACD"),

    /**
     * KDJ
     */
    KDJ(2, "KDJ"),

    /**
     * RSI
     */
    RSI(4, "RSI"),


    /**
     * BOLL
     */
    BOLL(8, "BOLL"),


    /**
     * WR
     */
    WR(16, "WR"),

    /**
     * OBV
     */
    OBV(32, "OBV"),

    /**
     * BIAS
     */
    BIAS(64, "BIAS"),

    /**
     * CCI
     */
    CCI(128, "CCI"),

    /**
     * DMI
     */
    DMI(256, "DMI"),


    /**
     * SHTR
     */
    SHTR(512, "SHTR"),

    /**
     * EXPMA
     */
    EXPMA(1024, "EXPMA"),

    /**
     * MTM
     */
    MTM(2048, "MTM"),

    /**
     * SKDJ
     */
    SKDJ(4096, "SKDJ"),

    /**
     * TRIX
     */
    TRIX(8192, "TRIX"),

    /**
     * VR
     */
    VR(16384, "VR"),
    ;
    private Integer value;

    private String label;

    private IndicatorType(Integer value, String label) {
        this.value = value;
        this.label = label;
    }

    /**
     * Linear search over every constant; the int argument is autoboxed, so equals compares numeric
     * values. For example, parse(8) returns BOLL, while a code with no match, such as 3 or 0,
     * returns null.
     */
    public static IndicatorType parse(int value) {
        for (IndicatorType type : values()) {
            if (type.getValue().equals(value)) {
                return type;
            }
        }
        return null;
    }

    public String getLabel() {
        return label;
    }

    public Integer getValue() {
        return value;
    }
}
