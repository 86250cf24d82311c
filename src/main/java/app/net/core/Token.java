/*
 * Wraps a single mutable token string, which getValue exposes.
 */
package app.net.core;

public class Token {

    public String value;

    public Token(String token) {
        this.value = token;
    }

    public String getValue() {
        return value;
    }
}
