// Stand-in for the JD live player plugin's listener told when the control bars show or hide (outside SDK, not served).
package tv.jdlive.media.plugin.player;

public interface IVideoPlayerCtrlViewListener {
    void show();

    void hide();
}
