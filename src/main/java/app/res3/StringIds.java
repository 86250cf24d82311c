/*
 * Holds two fixed int constants, app_name and no_network, and contains no logic.
 */
package app.res3;

public final class StringIds {
    public static final int app_name = 2131755098;
    public static final int no_network = 2131755494;
}
