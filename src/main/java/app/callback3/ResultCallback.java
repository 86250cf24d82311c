/*
 * Callback contract that hands one string response to whoever implements it.
 */
package app.callback3;

public interface ResultCallback {
    public void onResult(String response);
}
