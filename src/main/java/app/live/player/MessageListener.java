/*
 * Callbacks for a refresh and for each message, given as user, text, time and link.
 */
package app.live.player;

public interface MessageListener {
    void onRefresh();

    void onMessage(String usr, String message, String time, String link);
}
