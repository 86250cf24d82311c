/*
 * Callbacks for MediaPlayer preparation, completion and buffering percentage updates.
 */
package app.listener;

import android.media.MediaPlayer;

public interface MediaPlayerListener {

    void onPrepared(MediaPlayer mp);

    void onCompletion(MediaPlayer mp);

    void onBuffering(int percent);
}
