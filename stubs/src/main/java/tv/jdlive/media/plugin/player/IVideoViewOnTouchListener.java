// Stand-in for the JD live player plugin's touch listener of the video view (outside SDK, not served).
package tv.jdlive.media.plugin.player;

public interface IVideoViewOnTouchListener {
    boolean onTouch(android.view.View v, android.view.MotionEvent event);
}
