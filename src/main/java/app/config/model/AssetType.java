/*
 * Enumerates asset kinds, each with an int code and a label. The codes 0, 5 and 6 are not the
 * ordinals, so getValue() and ordinal() cannot be swapped.
 */
package app.config.model;

public enum AssetType {
    FUND(0, "基金"),
    GOLDEN(5, "黄金"),
    STOCK(6, "股票");

    public final int code;
    public final String label;

    AssetType(int code, String label) {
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
