// Stand-in for the JD live player plugin's player helpers (outside SDK, not served): mobile-net
// check, audio focus, time text and control-bar animations.
package tv.jdlive.media.plugin.player;

import android.content.Context;
import android.media.AudioManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.Locale;

public class VideoPlayUtil {

    public static boolean isMobileNet() {
        return NetUtils.isMobile();
    }

    /** mute true gives up audio focus, false asks for it. */
    public static void muteAudioFocus(Context context, boolean mute) {
        if (context == null) {
            return;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return;
        }
        if (mute) {
            am.abandonAudioFocus(null);
        } else {
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    public static void clearAnimationCache() {
        // Animations are loaded fresh each time; nothing is cached.
    }

    /** Milliseconds as mm:ss, or hh:mm:ss from one hour on. */
    public static String generateTime(long millis) {
        long total = Math.max(0, millis) / 1000;
        long s = total % 60;
        long m = (total / 60) % 60;
        long h = total / 3600;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static Animation getAnimation(Context context, int animRes, Animation.AnimationListener listener) {
        Animation animation = AnimationUtils.loadAnimation(context, animRes);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        return animation;
    }
}
