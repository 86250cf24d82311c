// Stand-in for the JD live player plugin's player window control (outside SDK, not served).
package tv.jdlive.media.plugin.player;

public interface IViewPlayerControl {
    void close();
}
