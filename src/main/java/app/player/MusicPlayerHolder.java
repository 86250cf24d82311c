/*
 * Holds the single app-wide MusicPlayer, created eagerly as a MusicPlayerClient.
 */
package app.player;

public class MusicPlayerHolder {
    public final static MusicPlayer instance = new MusicPlayerClient();

    public static MusicPlayer getInstance() {
        return instance;
    }

}
