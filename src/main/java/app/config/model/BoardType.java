/*
 * Enumerates board kinds, each with a four-digit string code and a label. getValue() returns the
 * code and getName() returns the label, and nothing here maps a code back to its constant.
 */
package app.config.model;

public enum BoardType {
    AG("1001", "主板A股"),
    BG("1002", "主板B股"),
    ZXB("1003", "中小板"),
    CYB("1004", "创业板"),
    KCB("1005", "科创板"),
    QT("1099", "其他");

    public final String code;
    public final String label;

    BoardType(String code, String label) {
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
