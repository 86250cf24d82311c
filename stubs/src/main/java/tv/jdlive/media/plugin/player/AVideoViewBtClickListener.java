// Stand-in for the JD live player plugin's click listener of the player controls (outside SDK, not served).
package tv.jdlive.media.plugin.player;

public interface AVideoViewBtClickListener {
    boolean clickFullScreen(boolean isLandscape);

    boolean centerPlayClick();

    void pauseOrPlayClick(boolean pause);

    boolean bigBackClick();
}
