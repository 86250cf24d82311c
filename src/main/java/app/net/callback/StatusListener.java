/*
 * Callback interface that receives a single boolean status value.
 */
package app.net.callback;

public interface StatusListener {
    void onStatusChanged(boolean status);
}
