package app.config.model;

/**
 * Tabs of the gold community list: news and analysis. getValue returns the code the list request
 * sends.
 */
public enum GoldTabType {
    XIN_WEN(0, "新闻"),
    JIE_PAN(1, "解盘");

    public final int value;
    public final String label;

    GoldTabType(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getName() {
        return label;
    }

    public int getValue() {
        return value;
    }
}
