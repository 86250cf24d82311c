// Stand-in for the JD live player plugin's progress listener (outside SDK, not served).
package tv.jdlive.media.plugin.player;

public interface IProgrssChangeListener {
    void onProgressChange(int progress, int max);

    void onProgressPointSelect(int index);
}
