// Stand-in for the JD live player plugin's video play view (outside SDK, not served): the app only
// names the class (for a log tag).
package tv.jdlive.media.plugin.player;

public class VideoPlayView {
}
