/*
 * Callbacks fired when playback starts and when it stops.
 */
package app.listener;

public interface PlaybackListener {
    /**
     * 开始播放
     */
    void onStart();

    /**
     * 结束播放
     */
    void onStop();
}
