/*
 * A Response type that carries one string in its public value field.
 */
package app.core;

public class DataHolder implements Response {
    public String value;
}
