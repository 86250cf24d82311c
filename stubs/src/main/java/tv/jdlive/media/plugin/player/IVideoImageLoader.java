// Stand-in for the JD live player plugin's cover image loader (the app passes an empty one) (outside SDK, not served).
package tv.jdlive.media.plugin.player;

public interface IVideoImageLoader {

}
