/*
 * Checked exception that carries a numeric code, a message and a cause in its own public fields,
 * apart from those Exception keeps.
 */
package app.cache.error;

public class ResultException extends Exception {

    public int code;
    public String message;
    public Exception cause;
}
