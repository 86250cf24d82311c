/*
 * Mutable holder for one string; value is null until setValue is called.
 */
package app.response;

public class ValueHolder {
    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
